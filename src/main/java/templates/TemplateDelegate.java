/*
 * Serves as the working part of a TemplateView. setTemplateView inflates a template layout into
 * the view, replacing any earlier one, and keeps its NativeAdView. setNativeAd then writes the
 * ad's headline and call to action into the primary and cta views and registers them with that
 * NativeAdView. setTemplateView must run first, because nativeAdView stays null until a template
 * is inflated.
 */
package templates;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zennorex.android.lib.ad.admob.gnativetemplates.TemplateView;
import com.zennorex.app.torrent.R;

/**
 * Does the work of a TemplateView: inflates a gnt_* template into it and fills the template's
 * views with a native ad's headline and call to action.
 */
public final class TemplateDelegate {
    private final TemplateView view;
    private NativeAdView nativeAdView;
    private TemplateStyle styles;

    public TemplateDelegate(TemplateView view) {
        this.view = view;
    }

    public void setTemplateView(int layoutRes) {
        // Clearing the old children first means the view holds one template at a time when a
        // layout is set again.
        view.removeAllViews();
        LayoutInflater.from(view.getContext()).inflate(layoutRes, view, true);
        // This is null if the inflated layout has no view with the id native_ad_view.
        nativeAdView = view.findViewById(R.id.native_ad_view);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView headline = nativeAdView.findViewById(R.id.primary);
        Button callToAction = nativeAdView.findViewById(R.id.cta);
        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
        // The headline and call-to-action views are registered with the NativeAdView before
        // setNativeAd binds the ad to it.
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setNativeAd(nativeAd);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
    }
}
