/*
 * A FrameLayout that shows a native ad by handing layout choice, ad binding and styling to a
 * TemplateDelegate. The two constructors that take an AttributeSet call initAttributes. It reads
 * the template layout id from XML, creates the delegate, and inflates that layout only when an id
 * was given. Every public method after that forwards to the delegate. The Context-only constructor
 * leaves delegate null until initAttributes is called.
 */
package com.zennorex.android.lib.ad.admob.gnativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import res.Styleable;

import templates.TemplateDelegate;
import templates.TemplateStyle;

import com.google.android.gms.ads.nativead.NativeAd;

/** A view that shows a native ad in a template layout chosen by resource id. */
public class TemplateView extends FrameLayout {

  /**
   * Set only in initAttributes; each forwarding method below reads it.
   */
  public TemplateDelegate delegate;

  public final void initAttributes(Context context, AttributeSet attrs) {
    TypedArray styledAttributes =
        context.getTheme().obtainStyledAttributes(attrs, Styleable.TemplateView, 0, 0);
    int templateType = 0;
    try {
      // A default of 0 means the gnt_template_type attribute was absent from the XML.
      templateType = styledAttributes.getResourceId(Styleable.TemplateView_gnt_template_type, 0);
    } finally {
      // Recycle runs in finally, after the read, so the TypedArray is released even if reading
      // throws.
      styledAttributes.recycle();
    }
    delegate = new TemplateDelegate(this);
    // With no layout id the delegate exists but holds no template until setTemplateView is called.
    if (templateType != 0) {
      delegate.setTemplateView(templateType);
    }
  }

  public TemplateView(Context context) {
    super(context);
  }

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  public NativeAdView getNativeAdView() {
    return delegate.getNativeAdView();
  }

  public void setNativeAd(NativeAd nativeAd) {
    delegate.setNativeAd(nativeAd);
  }

  public void setStyles(TemplateStyle styles) {
      delegate.setStyles(styles);
  }

  public void setTemplateView(int layoutRes) {
      delegate.setTemplateView(layoutRes);
  }

}
