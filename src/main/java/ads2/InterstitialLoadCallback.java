/*
 * Completes the suspended loadInterstitialAd call from the SDK's load outcome. A failure resumes
 * the caller with AdLoadResult.Failure carrying the error code and message. A success stores the
 * ad in the InterstitialAdAdapter and resumes with AdLoadResult.Success wrapping that adapter.
 * Both paths skip resuming when the caller has cancelled, and both catch and log any exception
 * from resuming instead of letting it reach the SDK.
 */
package ads2;

import android.util.Log;

import adload.AdLoadResult;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdAdapter adapter;
    public final CancellableContinuation<AdLoadResult> cancellable;

    public InterstitialLoadCallback(InterstitialAdAdapter interstitialAdAdapter, CancellableContinuation<? super AdLoadResult> continuation) {
        this.adapter = interstitialAdAdapter;
        this.cancellable = (CancellableContinuation<AdLoadResult>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onAdFailedToLoad(error);
        if (!this.cancellable.isCancelled()) {
            try {
                int code = error.getCode();
                String message = error.getMessage();
                // If the SDK message were null, this check's exception would be caught below and
                // only logged, leaving the caller unresumed.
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
    public void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onAdLoaded(ad);
        // The ad is stored before the cancellation check, so the adapter holds it even when no
        // caller receives the Success.
        this.adapter.setAd(ad);
        if (!this.cancellable.isCancelled()) {
            try {
                this.cancellable.resumeWith(new AdLoadResult.Success(this.adapter));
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
}
