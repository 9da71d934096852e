package ads2;

import android.app.Activity;

import app.toast.AppContext;

import ads.Logger2;

import adload.AdLoadRequest;
import adload.AdLoadResult;
import adload.AdProvider;

import adresources.R;

import com.google.android.gms.ads.MobileAds;

import he.n_2;

import i7.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import md.v_2;

import rd.h_2;

import yd.l_2;

public final class AdMobProvider implements AdProvider {
    /**
     * Static and shared by every caller. initialize must set it before any getTemplateSize call,
     * because that call reads from the returned map directly.
     */
    public static Map<String, Integer> nativeTemplateSize;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(yd.g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * When nothing is set, l_2.t is called with the field name, and null is returned if that
         * call comes back.
         */
        public final Map<String, Integer> getNativeTemplateSize() {
            Map<String, Integer> map = nativeTemplateSize;
            if (map != null) {
                return map;
            }
            l_2.t("nativeTemplateSize");
            return null;
        }

        public final void setNativeTemplateSize(Map<String, Integer> map) {
            l_2.f(map, "<set-?>");
            AdMobProvider.nativeTemplateSize = map;
        }

        /**
         * A missing key and a stored 0 both fall back to the small template, since 0 is never a
         * valid resource ID. With {"medium": 0}, both "medium" and "large" give
         * R.layout.gnt_small_template_view.
         */
        public final int getTemplateSize(String str) {
            l_2.f(str, "type");
            Integer num = (Integer) getNativeTemplateSize().get(str);
            return (num == null || num.intValue() == 0) ? R.layout.gnt_small_template_view : num.intValue();
        }

        public final void initialize(Map<String, Integer> map) {
            l_2.f(map, "map");
            // The map is stored before the MobileAds call, so template lookups do not wait on its
            // callback.
            setNativeTemplateSize(map);
            MobileAds.a(AppContext.Companion.getContext(), status -> logInitializationStatus$lambda$1$lambda$0(status));
        }

        public static final void logInitializationStatus$lambda$1$lambda$0(o7.b_2 status) {
            l_2.f(status, "initializationStatus");
            Map<String, o7.a_2> adapterStatusMap = status.a();
            l_2.e(adapterStatusMap, "initializationStatus.adapterStatusMap");
            // Sized to the map, so the list does not grow while it is filled.
            Collection arrayList = new ArrayList<>(adapterStatusMap.size());
            for (Map.Entry<String, o7.a_2> next : adapterStatusMap.entrySet()) {
                String key = next.getKey();
                o7.a_2 adapterStatus = next.getValue();
                // An adapter keyed "Foo" gives "Foo：state:X_des:Y_latency:Z", with a full-width
                // colon after the key.
                arrayList.add(key + "\uff1a" + "state:" + adapterStatus.b() + "_des:" + adapterStatus.a() + "_latency:" + adapterStatus.c());
            }
            Logger2.logAll("admob initializationStatus " + v_2.B(arrayList, ",", null, null, 0, null, null, 62, null) + " ");
        }
    }

    @Override
    public Object loadRewardedAd(AdLoadRequest request, pd.d_2<? super AdLoadResult> continuation) {
        n_2 cancellable = new n_2<>(qd.b_2.b(continuation), 1);
        cancellable.C();
        // The adapter and the callback share one instance, so a success result carries the same
        // object that received setAd.
        RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(request.getSdk());
        i7.f_2 adRequest = new i7.f_2.a_2().c();
        l_2.e(adRequest, "Builder().build()");
        RewardedLoadCallback callback = new RewardedLoadCallback(rewardedAdAdapter, cancellable);
        k7.a_2.b(AppContext.Companion.getContext(), request.getAdUnitId(), adRequest, 1, callback);
        // Suspends until one of the load callbacks resumes the continuation
        Object result = cancellable.z();
        if (result == qd.c_2.c()) {
            h_2.c(continuation);
        }
        return result;
    }

    @Override
    public Object loadNativeAd(AdLoadRequest request, pd.d_2<? super AdLoadResult> continuation) {
        n_2 cancellable = new n_2<>(qd.b_2.b(continuation), 1);
        cancellable.C();
        NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(request.getSdk());
        // Success and failure arrive through two different objects, and both are given the same
        // cancellable.
        AdLoadedHandler loadedHandler = new AdLoadedHandler(nativeAdAdapter, cancellable);
        AdListenerAdapter listenerAdapter = new AdListenerAdapter(cancellable, nativeAdAdapter);
        new e.a_2(AppContext.Companion.getContext(), request.getAdUnitId()).c(loadedHandler).e(listenerAdapter).a().a(new i7.f_2.a_2().c());
        Object result = cancellable.z();
        if (result == qd.c_2.c()) {
            h_2.c(continuation);
        }
        return result;
    }

    @Override
    public Object loadInterstitialAd(AdLoadRequest request, pd.d_2<? super AdLoadResult> continuation) {
        n_2 cancellable = new n_2<>(qd.b_2.b(continuation), 1);
        cancellable.C();
        InterstitialAdAdapter interstitialAdAdapter = new InterstitialAdAdapter(request.getSdk());
        InterstitialLoadCallback callback = new InterstitialLoadCallback(interstitialAdAdapter, cancellable);
        t7.a_2.b(AppContext.Companion.getContext(), request.getAdUnitId(), new i7.f_2.a_2().c(), callback);
        Object result = cancellable.z();
        if (result == qd.c_2.c()) {
            h_2.c(continuation);
        }
        return result;
    }

    @Override
    public Object loadAppOpenAd(AdLoadRequest request, pd.d_2<? super AdLoadResult> continuation) {
        n_2 cancellable = new n_2<>(qd.b_2.b(continuation), 1);
        cancellable.C();
        AppOpenAdAdapter appOpenAdAdapter = new AppOpenAdAdapter(request.getSdk());
        NativeLoadCallback callback = new NativeLoadCallback(appOpenAdAdapter, cancellable);
        // This is the only load here that uses the request's activity. The others pass the
        // application context.
        Activity activity = request.getActivity();
        l_2.c(activity);
        a8.c_2.b(activity, request.getAdUnitId(), new i7.f_2.a_2().c(), callback);
        Object result = cancellable.z();
        if (result == qd.c_2.c()) {
            h_2.c(continuation);
        }
        return result;
    }
}
