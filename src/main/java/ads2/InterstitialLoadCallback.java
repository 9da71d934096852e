package ads2;

import android.util.Log;

import adload.AdLoadResult;

import he.m_2;

import i7.j_2;

import ld.i_2;

import t7.a_2;

import yd.l_2;

/**
 * Turns one interstitial load outcome into an AdLoadResult. When the caller has already cancelled,
 * nothing is resumed.
 */
public final class InterstitialLoadCallback extends t7.b_2 {
    public final InterstitialAdAdapter adapter;
    public final m_2<AdLoadResult> cancellable;

    public InterstitialLoadCallback(InterstitialAdAdapter interstitialAdAdapter, m_2<? super AdLoadResult> continuation) {
        this.adapter = interstitialAdAdapter;
        this.cancellable = (m_2<AdLoadResult>) continuation;
    }

    @Override
    public void a(j_2 error) {
        l_2.f(error, "p0");
        super.a(error);
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            try {
                int code = error.a();
                String message = error.c();
                l_2.e(message, "p0.message");
                // Exceptions from resuming are logged and swallowed, so they never propagate back
                // into the load callback.
                continuation.f(i_2.a(new AdLoadResult.Failure(code, message)));
            } catch (Exception e) {
                e.printStackTrace();
                String str = e.getMessage();
                if (str == null) {
                    // Log.e is given an empty string in place of a null exception message.
                    str = "";
                }
                Log.e("Lang", str);
            }
        }
    }

    @Override
    public void b(a_2 ad) {
        l_2.f(ad, "p0");
        super.b(ad);
        // Stored before the cancellation check, so the adapter keeps the ad even when no one waits
        // for the result.
        this.adapter.setAd(ad);
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            InterstitialAdAdapter fullscreenAdAdapter = this.adapter;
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
