package ads2;

import android.util.Log;

import adload.AdLoadResult;

import he.m_2;

import i7.j_2;

import ld.i_2;

import yd.l_2;

/**
 * Native loads report failure here and success through AdLoadedHandler. Clicks and impressions go
 * straight to the adapter, whatever state the load result is in.
 */
public final class AdListenerAdapter extends i7.c_2 {
    public final m_2<AdLoadResult> cancellable;
    public final NativeAdAdapter adapter;

    public AdListenerAdapter(m_2<? super AdLoadResult> continuation, NativeAdAdapter nativeAdAdapter) {
        this.cancellable = (m_2<AdLoadResult>) continuation;
        this.adapter = nativeAdAdapter;
    }

    @Override
    public void X() {
        super.X();
        this.adapter.onAdClicked();
    }

    @Override
    public void g(j_2 error) {
        l_2.f(error, "p0");
        super.g(error);
        // A cancelled caller is skipped, and resume errors are only logged under "Lang".
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            try {
                int code = error.a();
                String message = error.c();
                l_2.e(message, "p0.message");
                continuation.f(i_2.a(new AdLoadResult.Failure(code, message)));
            } catch (Exception e) {
                e.printStackTrace();
                String str = e.getMessage();
                if (str == null) {
                    str = "";
                }
                Log.e("Lang", str);
            }
        }
    }

    @Override
    public void i() {
        super.i();
        this.adapter.onAdImpression();
    }
}
