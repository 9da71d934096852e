/*
 * Renders a loaded native ad into a container for the BaseNativeAd contract. bindAd replaces the
 * container's children with an inflated ad layout, finds its TemplateView, and applies the layout
 * that AdMobProvider.getTemplateSize picks for the template type. It then hands the ad to that
 * view, and releaseAd destroys the ad.
 */
package ads2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import adbase.BaseNativeAd;

import com.zennorex.app.torrent.R;

import ads.AdType;

import com.zennorex.android.lib.ad.admob.gnativetemplates.TemplateView;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdAdapter extends BaseNativeAd {
    public NativeAdAdapter(AdType adType) {
        super(adType);
        Intrinsics.checkNotNullParameter(adType, "sdk");
    }

    @Override
    public void bindAd(ViewGroup container, String templateType) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(templateType, "templateType");
        Object ad = getAd();
        if (!(ad instanceof NativeAd)) {
            ad = null;
        }
        NativeAd nativeAd = (NativeAd) ad;
        if (nativeAd != null) {
            // The size is looked up before the container is touched. Unknown types fall back to
            // the small template, and the lookup fails if AdMobProvider was never given a map.
            int templateSize = AdMobProvider.Companion.getTemplateSize(templateType);
            // Clearing first stops a rebind from stacking a second ad layout beside the old one.
            container.removeAllViews();
            LayoutInflater.from(container.getContext()).inflate(R.layout.layout_common_ad_native_mob, container, true);
            TemplateView templateView = container.findViewById(R.id.ad_view);
            if (templateView != null) {
                Intrinsics.checkNotNullExpressionValue(templateView, "findViewById<TemplateView>(R.id.ad_view)");
                templateView.setTemplateView(templateSize);
                templateView.setNativeAd(nativeAd);
            }
        }
    }

    @Override
    public void releaseAd() {
        Object ad = getAd();
        if (!(ad instanceof NativeAd)) {
            ad = null;
        }
        NativeAd nativeAd = (NativeAd) ad;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
