/*
 * Implements AdProvider on top of the Mobile Ads SDK, turning its callback-based loads into
 * suspending calls. Each load method wraps the caller's continuation in a
 * CancellableContinuationImpl, creates the format's adapter for the requested sdk, and hands both
 * to a load callback. It then starts the SDK load and returns either the result or
 * COROUTINE_SUSPENDED until that callback resumes it. The companion keeps a static map from
 * template type to layout, set by initialize. NativeAdAdapter reads that map through
 * getTemplateSize when it binds, so initialize must run before any native ad is bound.
 */
package ads2;

import android.app.Activity;

import app.toast.AppContext;

import ads.Logger;

import adload.AdLoadRequest;
import adload.AdLoadResult;
import adload.AdProvider;

import com.zennorex.app.torrent.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

public final class AdMobProvider implements AdProvider {
    /**
     * Maps template type to layout resource. It is static and shared by all instances, and stays
     * null until setNativeTemplateSize or initialize stores a map.
     */
    public static Map<String, Integer> nativeTemplateSize;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * When nothing is set, Intrinsics.throwUninitializedPropertyAccessException is called with
         * the field name, and null is returned if that call comes back.
         */
        public final Map<String, Integer> getNativeTemplateSize() {
            Map<String, Integer> map = nativeTemplateSize;
            if (map != null) {
                return map;
            }
            Intrinsics.throwUninitializedPropertyAccessException("nativeTemplateSize");
            return null;
        }

        public final void setNativeTemplateSize(Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            AdMobProvider.nativeTemplateSize = map;
        }

        /**
         * A missing key and a stored 0 both fall back to the small template. For example, with the
         * map {"x": 0}, both "x" and an absent "y" yield gnt_small_template_view, while a nonzero
         * entry is returned as is. If no map was set, the lookup fails inside
         * getNativeTemplateSize.
         */
        public final int getTemplateSize(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            Integer num = getNativeTemplateSize().get(type);
            return (num == null || num.intValue() == 0) ? R.layout.gnt_small_template_view : num.intValue();
        }

        /**
         * Stores the map first, so template lookups work as soon as this returns. Then it starts
         * SDK initialization with the app context, and the SDK reports completion later to
         * logInitializationStatus.
         */
        public final void initialize(Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            setNativeTemplateSize(map);
            MobileAds.initialize(AppContext.INSTANCE.getContext(), status -> logInitializationStatus(status));
        }

        /**
         * Builds one entry per adapter from its name, a separator, state, description and latency,
         * then joins the entries with commas into one log line. A limit of -1 means no truncation,
         * so every adapter appears, and with no adapters the list part is empty.
         */
        public static final void logInitializationStatus(InitializationStatus status) {
            Intrinsics.checkNotNullParameter(status, "initializationStatus");
            Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
            Intrinsics.checkNotNullExpressionValue(adapterStatusMap, "initializationStatus.adapterStatusMap");
            Collection<String> statuses = new ArrayList<>(adapterStatusMap.size());
            for (Map.Entry<String, AdapterStatus> next : adapterStatusMap.entrySet()) {
                String key = next.getKey();
                AdapterStatus adapterStatus = next.getValue();
                statuses.add(key + "\uff1a" + "state:" + adapterStatus.getInitializationState() + "_des:" + adapterStatus.getDescription() + "_latency:" + adapterStatus.getLatency());
            }
            Logger.logAll("admob initializationStatus " + CollectionsKt.joinToString(statuses, ",", "", "", -1, "...", null) + " ");
        }
    }

    @Override
    public Object loadRewardedAd(AdLoadRequest request, Continuation<? super AdLoadResult> continuation) {
        // Wrapping the intercepted continuation lets the callbacks resume the caller through its
        // dispatcher. initCancellability links it to the caller's job, so a cancelled caller shows
        // up as isCancelled inside the callbacks.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // The adapter starts empty, and RewardedLoadCallback fills it through setAd when the SDK
        // returns an ad.
        RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(request.getSdk());
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        RewardedLoadCallback callback = new RewardedLoadCallback(rewardedAdAdapter, cancellable);
        RewardedAd.load(AppContext.INSTANCE.getContext(), request.getAdUnitId(), adRequest, callback);
        // Suspends until one of the load callbacks resumes the continuation
        Object result = cancellable.getResult();
        // COROUTINE_SUSPENDED means no callback has resumed yet. In that case the debug probe
        // records the suspension and the marker is returned so the caller suspends; otherwise the
        // already available result is returned directly.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public Object loadNativeAd(AdLoadRequest request, Continuation<? super AdLoadResult> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(request.getSdk());
        // Both listeners share one adapter. AdLoadedHandler fills it and resumes with Success,
        // while AdListenerAdapter resumes with Failure and forwards clicks and impressions to the
        // adapter.
        AdLoadedHandler loadedHandler = new AdLoadedHandler(nativeAdAdapter, cancellable);
        AdListenerAdapter listenerAdapter = new AdListenerAdapter(cancellable, nativeAdAdapter);
        new AdLoader.Builder(AppContext.INSTANCE.getContext(), request.getAdUnitId()).forNativeAd(loadedHandler).withAdListener(listenerAdapter).build().loadAd(new AdRequest.Builder().build());
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public Object loadInterstitialAd(AdLoadRequest request, Continuation<? super AdLoadResult> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Follows the same flow as loadRewardedAd, with InterstitialLoadCallback filling an
        // InterstitialAdAdapter.
        InterstitialAdAdapter interstitialAdAdapter = new InterstitialAdAdapter(request.getSdk());
        InterstitialLoadCallback callback = new InterstitialLoadCallback(interstitialAdAdapter, cancellable);
        InterstitialAd.load(AppContext.INSTANCE.getContext(), request.getAdUnitId(), new AdRequest.Builder().build(), callback);
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public Object loadAppOpenAd(AdLoadRequest request, Continuation<? super AdLoadResult> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        AppOpenAdAdapter appOpenAdAdapter = new AppOpenAdAdapter(request.getSdk());
        AppOpenLoadCallback callback = new AppOpenLoadCallback(appOpenAdAdapter, cancellable);
        // Unlike the other formats, app-open ads load with the request's Activity rather than the
        // app context. A null activity fails at checkNotNull before any load starts.
        Activity activity = request.getActivity();
        Intrinsics.checkNotNull(activity);
        AppOpenAd.load(activity, request.getAdUnitId(), new AdRequest.Builder().build(), callback);
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
