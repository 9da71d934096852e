package ads2;

import android.util.Log;

import adload.AdLoadResult;

import he.m_2;

import ld.i_2;

import x7.a_2;

import yd.l_2;

/**
 * Success side of a native load. This is an interface, so there is no superclass call to make.
 */
public final class AdLoadedHandler implements a_2.c_2 {
    public final NativeAdAdapter adapter;
    public final m_2<AdLoadResult> cancellable;

    public AdLoadedHandler(NativeAdAdapter nativeAdAdapter, m_2<? super AdLoadResult> continuation) {
        this.adapter = nativeAdAdapter;
        this.cancellable = (m_2<AdLoadResult>) continuation;
    }

    @Override
    public final void a(a_2 ad) {
        l_2.f(ad, "p0");
        // Stored before the cancellation check, so the adapter holds the ad even after the caller
        // gave up.
        this.adapter.setAd(ad);
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            NativeAdAdapter nativeAdAdapter = this.adapter;
            try {
                i_2.a_2 resultCompanion = i_2.a;
                // Resume errors are logged under "Lang" rather than thrown.
                continuation.f(i_2.a(new AdLoadResult.Success(nativeAdAdapter)));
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
