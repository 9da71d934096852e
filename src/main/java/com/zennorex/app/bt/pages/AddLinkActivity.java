/*
 * Screen where the user enters a torrent link by hand or from the clipboard and sends it to the
 * rest of the app. The binding and the native ad helper are both created lazily, and the ad helper
 * reads the binding's ad container, so using it also inflates the layout. Whenever the window
 * regains focus, the clipboard is checked again and a matching link is copied into the field. The
 * save menu trims the field and either shows a toast or posts the link on the default EventBus and
 * closes the screen.
 */
package com.zennorex.app.bt.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zennorex.app.bt.support.AdNativeHelper;
import com.zennorex.app.bt.ui.BaseActivity;
import com.zennorex.app.torrent.R;

import app.ui.binding.AddLinkBinding;

import app.dialog.UiHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.ClipboardUtils;
import app.util.UiUtils;

public final class AddLinkActivity extends BaseActivity {

    /**
     * Inflated on the first getBinding call, which onCreate makes before setContentView, so every
     * later use gets the same view tree.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new Function0<AddLinkBinding>() {
        @Override
        public final AddLinkBinding invoke() {
            return AddLinkBinding.inflate(getLayoutInflater());
        }
    });
    /**
     * Built on first use. It reads getBinding().adLay, so it inflates the binding if that has not
     * happened yet. It uses the activity's hashCode as its code and the lifecycle scope for its
     * work.
     */
    public final Lazy adHelperLazy = LazyKt.lazy(new Function0<AdNativeHelper>() {
        @Override
        public final AdNativeHelper invoke() {
            int code = AddLinkActivity.this.hashCode();
            FrameLayout frameLayout = AddLinkActivity.this.getBinding().adLay;
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(AddLinkActivity.this);
            return new AdNativeHelper("native_add_link", "ca-app-pub-0000000000000000/1111111111", code, frameLayout, lifecycleScope);
        }
    });
    /**
     * Kept in a field so onDestroy can remove the same listener instance that onCreate added.
     */
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> onLinkFieldFocusChanged(this, hasFocus);

    /**
     * Runs on every focus gain, so returning from another app refreshes the field. Any exception
     * from the clipboard read is printed and logged with an empty message when it has none, so it
     * never reaches the caller.
     */
    public static final void onLinkFieldFocusChanged(AddLinkActivity activity, boolean hasFocus) {
        if (hasFocus) {
            try {
                activity.readSharedLink();
            } catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
                Log.e("Lang", message == null ? "" : message);
            }
        }
    }

    public final AddLinkBinding getBinding() {
        return (AddLinkBinding) this.bindingLazy.getValue();
    }

    public final AdNativeHelper getAdHelper() {
        return (AdNativeHelper) this.adHelperLazy.getValue();
    }

    // Puts the first clipboard text into the link field when it is an http or magnet link.
    public final void readSharedLink() {
        List readClipboardTexts = ClipboardUtils.getClipboardTexts(this);
        if (!readClipboardTexts.isEmpty()) {
            String firstText = readClipboardTexts.get(0).toString();
            if (!StringsKt.startsWith(firstText, "http", true) && !StringsKt.startsWith(firstText, "magnet", true)) {
                return;
            }
            // Sets the original clipboard item rather than its string copy. An empty clipboard
            // list leaves the field untouched.
            getBinding().linkContent.setText((CharSequence) readClipboardTexts.get(0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        final Toolbar toolBar = getBinding().includeTool.toolbar;
        toolBar.setTitle(R.string.add_link);
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        toolBar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        toolBar.inflateMenu(R.menu.save);
        toolBar.setOnMenuItemClickListener(item -> onToolbarMenuClick(this, item));
        getBinding().linkContent.getViewTreeObserver().addOnWindowFocusChangeListener(this.focusListener);
        // Flags the helper as having data from the start, because this screen has no list to wait
        // for.
        getAdHelper().setHasData(true);
        getLifecycle().addObserver(getAdHelper());
    }

    public static final void onNavigationClick(AddLinkActivity activity, View view) {
        activity.finish();
    }

    /**
     * Only the add-link item acts, but true is returned for every item, so each click counts as
     * handled. For example, "  magnet:?xt=abc  " is trimmed before sending, and a field of only
     * spaces trims to length 0 and shows the empty-link toast.
     */
    public static final boolean onToolbarMenuClick(AddLinkActivity activity, MenuItem item) {
        if (item.getItemId() == R.id.menu_add_link) {
            String link = StringsKt.trim(UiUtils.getText(activity.getBinding().linkContent)).toString();
            if (link.length() == 0) {
                UiHelper.INSTANCE.showToast(R.string.toast_empty_torrent_link);
            } else {
                // Event code 9 carries the trimmed link. finish runs only after the post.
                EventBus.getDefault().post(new MessageEvent(9, link));
                activity.finish();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBinding().linkContent.getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
    }
}
