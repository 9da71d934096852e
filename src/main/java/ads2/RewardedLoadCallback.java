/*
 * Completes the suspended loadRewardedAd call from the SDK's load outcome. A failure resumes the
 * caller with AdLoadResult.Failure holding the error code and message. A success stores the ad in
 * the RewardedAdAdapter and resumes with AdLoadResult.Success wrapping it. Resuming is skipped for
 * a cancelled caller, and any exception from resuming is printed and logged rather than thrown
 * into the SDK.
 */
package ads2;

import android.util.Log;

import adload.AdLoadResult;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdAdapter adapter;
    public final CancellableContinuation<AdLoadResult> cancellable;

    public RewardedLoadCallback(RewardedAdAdapter rewardedAdAdapter, CancellableContinuation<? super AdLoadResult> continuation) {
        this.adapter = rewardedAdAdapter;
        this.cancellable = (CancellableContinuation<AdLoadResult>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onAdFailedToLoad(error);
        // When the caller has been cancelled, the failure is neither reported nor logged.
        if (!this.cancellable.isCancelled()) {
            try {
                int code = error.getCode();
                String message = error.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "error.message");
                this.cancellable.resumeWith(new AdLoadResult.Failure(code, message));
            } catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                Log.e("Lang", message);
            }
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onAdLoaded(ad);
        // Storing before the check means the adapter holds the ad even if the caller has cancelled
        // and never sees it.
        this.adapter.setAd(ad);
        if (!this.cancellable.isCancelled()) {
            try {
                this.cancellable.resumeWith(new AdLoadResult.Success(this.adapter));
            } catch (Exception e) {
                // A null exception message is logged as an empty string.
                e.printStackTrace();
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                Log.e("Lang", message);
            }
        }
    }
}
