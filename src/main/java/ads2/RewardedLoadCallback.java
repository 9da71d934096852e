package ads2;

import android.util.Log;

import adload.AdLoadResult;

import he.m_2;

import i7.j_2;

import k7.a_2;

import ld.i_2;

import yd.l_2;

/**
 * Turns one rewarded load outcome into an AdLoadResult, skipping the resume when the caller has
 * already cancelled.
 */
public final class RewardedLoadCallback extends a_2.a_3 {
    public final RewardedAdAdapter adapter;
    public final m_2<AdLoadResult> cancellable;

    public RewardedLoadCallback(RewardedAdAdapter rewardedAdAdapter, m_2<? super AdLoadResult> continuation) {
        this.adapter = rewardedAdAdapter;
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
                // Exceptions from resuming are logged and swallowed, so they never reach the load
                // callback.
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
    public void b(a_2 ad) {
        l_2.f(ad, "p0");
        super.b(ad);
        // Stored before the cancellation check, so the adapter keeps the ad even when no one waits
        // for it.
        this.adapter.setAd(ad);
        if (!this.cancellable.isCancelled()) {
            m_2<AdLoadResult> continuation = this.cancellable;
            RewardedAdAdapter fullscreenAdAdapter = this.adapter;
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
