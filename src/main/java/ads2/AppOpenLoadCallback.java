/*
 * Turns the one-shot app-open load callback of the Google Mobile Ads SDK into the answer of a
 * suspended load. The suspended caller's continuation is handed in together with a fresh adapter.
 * Whichever of onAdLoaded or onAdFailedToLoad fires then resumes that continuation: Success
 * carries the adapter and Failure carries the SDK's code and message. Errors thrown while resuming
 * are caught, printed and logged under the "Lang" tag rather than thrown back into the SDK.
 */
package ads2;

import android.util.Log;

import adload.AdLoadResult;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves app-open loads. It holds an AppOpenAdAdapter and is the callback that loadAppOpenAd
 * passes.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdAdapter adapter;
    public final CancellableContinuation<AdLoadResult> cancellable;

    public AppOpenLoadCallback(AppOpenAdAdapter appOpenAdAdapter, CancellableContinuation<? super AdLoadResult> continuation) {
        this.adapter = appOpenAdAdapter;
        // Narrowed from the wildcard type so that resumeWith accepts an AdLoadResult; the object
        // itself is the same.
        this.cancellable = (CancellableContinuation<AdLoadResult>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onAdFailedToLoad(error);
        // A cancelled caller is not resumed. Any exception while resuming is only logged.
        if (!this.cancellable.isCancelled()) {
            try {
                int code = error.getCode();
                String message = error.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "error.message");
                // Passing the plain value to resumeWith completes the suspended load normally, so
                // this Failure is returned to the caller, not thrown.
                this.cancellable.resumeWith(new AdLoadResult.Failure(code, message));
            } catch (Exception e) {
                // Resuming a continuation that was already resumed throws IllegalStateException,
                // which ends up here.
                e.printStackTrace();
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                // An empty string replaces a null exception message.
                Log.e("Lang", message);
            }
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
        super.onAdLoaded(appOpenAd);
        // Stored before the cancellation check, so the adapter keeps the ad even when no one waits
        // for it.
        this.adapter.setAd(appOpenAd);
        if (!this.cancellable.isCancelled()) {
            try {
                // The caller receives this same adapter, now holding the ad, as the loaded AdData.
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
