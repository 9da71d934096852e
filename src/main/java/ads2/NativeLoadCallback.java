package ads2;

import android.util.Log;

import adload.AdLoadResult;

import he.m_2;

import i7.j_2;

import ld.i_2;

import yd.l_2;

/**
 * Serves app-open loads. It holds an AppOpenAdAdapter and is the callback that loadAppOpenAd
 * passes.
 */
public final class NativeLoadCallback extends a8.d_2 {
    public final AppOpenAdAdapter adapter;
    public final m_2<AdLoadResult> cancellable;

    public NativeLoadCallback(AppOpenAdAdapter appOpenAdAdapter, m_2<? super AdLoadResult> continuation) {
        this.adapter = appOpenAdAdapter;
        this.cancellable = (m_2<AdLoadResult>) continuation;
    }

    @Override
    public void a(j_2 error) {
        l_2.f(error, "p0");
        super.a(error);
        // A cancelled caller is not resumed. Any exception while resuming is only logged.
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
                // An empty string replaces a null exception message.
                Log.e("Lang", str);
            }
        }
    }

    @Override
    public void b(a8.c_2 appOpenAd) {
        l_2.f(appOpenAd, "p0");
        super.b(appOpenAd);
        // Stored before the cancellation check, so the adapter keeps the ad even when no one waits
        // for it.
        this.adapter.setAd(appOpenAd);
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            AppOpenAdAdapter fullscreenAdAdapter = this.adapter;
            try {
                i_2.a_2 resultCompanion = i_2.a;
                continuation.f(i_2.a(new AdLoadResult.Success(fullscreenAdAdapter)));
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
}
