/*
 * Relays Mobile Ads listener events for a native ad load into the app's types. Clicks and
 * impressions go to the shared NativeAdAdapter, and a load failure resumes the waiting coroutine
 * with AdLoadResult.Failure. AdMobProvider.loadNativeAd builds it alongside AdLoadedHandler with
 * the same continuation.
 */
package ads2;

import android.util.Log;

import adload.AdLoadResult;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
    public final CancellableContinuation<AdLoadResult> cancellable;
    public final NativeAdAdapter adapter;

    public AdListenerAdapter(CancellableContinuation<? super AdLoadResult> continuation, NativeAdAdapter nativeAdAdapter) {
        this.cancellable = (CancellableContinuation<AdLoadResult>) continuation;
        this.adapter = nativeAdAdapter;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.adapter.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onAdFailedToLoad(error);
        // A cancelled caller is no longer waiting, so the failure is dropped rather than resumed.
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
    public void onAdImpression() {
        super.onAdImpression();
        this.adapter.onAdImpression();
    }
}
