package ads2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import adbase.BaseNativeAd;

import adresources.R;

import ads.AdType;

import com.zennorex.android.lib.ad.admob.gnativetemplates.TemplateView;

import x7.a_2;

import yd.l_2;

public final class NativeAdAdapter extends BaseNativeAd {
    public NativeAdAdapter(AdType adType) {
        super(adType);
        l_2.f(adType, "sdk");
    }

    @Override
    public void bindAd(ViewGroup viewGroup, String str) {
        l_2.f(viewGroup, "container");
        l_2.f(str, "templateType");
        Object ad = getAd();
        if (!(ad instanceof a_2)) {
            ad = null;
        }
        a_2 nativeAd = (a_2) ad;
        if (nativeAd != null) {
            // An unknown type, or one mapped to 0, falls back to the small template.
            int templateSize = AdMobProvider.Companion.getTemplateSize(str);
            // Cleared first, so the container holds only this ad's layout after inflating with
            // attach set to true.
            viewGroup.removeAllViews();
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_common_ad_native_mob, viewGroup, true);
            TemplateView templateView = (TemplateView) viewGroup.findViewById(R.id.ad_view);
            // If the inflated layout lacks R.id.ad_view, the container keeps the layout and no ad
            // is set on it.
            if (templateView != null) {
                l_2.e(templateView, "findViewById<TemplateView>(R.id.ad_view)");
                templateView.setTemplateView(templateSize);
                templateView.setNativeAd(nativeAd);
            }
        }
    }

    @Override
    public void bindListener() {
        Object ad = getAd();
        if (!(ad instanceof a_2)) {
            ad = null;
        }
        a_2 nativeAd = (a_2) ad;
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
