/*
 * Receives the loaded native ad from the Mobile Ads loader and stores it in the NativeAdAdapter it
 * shares with AdListenerAdapter. It then resumes the caller's coroutine with AdLoadResult.Success
 * wrapping that adapter.
 */
package ads2;

import android.util.Log;

import adload.AdLoadResult;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdAdapter adapter;
    public final CancellableContinuation<AdLoadResult> cancellable;

    public AdLoadedHandler(NativeAdAdapter nativeAdAdapter, CancellableContinuation<? super AdLoadResult> continuation) {
        this.adapter = nativeAdAdapter;
        this.cancellable = (CancellableContinuation<AdLoadResult>) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The ad is stored before resuming so the adapter inside Success already holds it. This
        // happens even when the caller has cancelled.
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
