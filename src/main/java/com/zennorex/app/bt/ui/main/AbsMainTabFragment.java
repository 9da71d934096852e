/*
 * Base for list tabs that show a RecyclerView with a loading or empty overlay and a native ad
 * slot. A lazily inflated FragmentBinding supplies the views, and onViewCreated wraps the list in
 * a MessageHost. The same method registers a receiver that clears the ad slot and adds the lazily
 * built AdNativeHelper as a lifecycle observer. Subclasses must call setListAdapter before
 * anything reads the adapter, and the loading proxy exists only after onViewCreated. Lifecycle
 * callbacks log in debug builds, and onStop marks the fragment stopped.
 */
package com.zennorex.app.bt.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.ui.BaseListAdapter;
import app.download.DownloadFragment;
import app.ui.binding.FragmentBinding;
import app.ui.overlay.EmptyViewProxy;
import app.ui.overlay.MessageHost;
import app.toast.DebugFlags;
import app.util.UiUtils;
import permission.PermissionHelper;

import com.zennorex.app.bt.support.AdNativeHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbsMainTabFragment<T, H extends RecyclerView.ViewHolder> extends BaseFragment {

    public final PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Once registered with the adapter, every data change toggles the overlay: an empty item list
     * shows the default empty message, and any item hides it. onDestroyView unregisters it.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            // Throws if no adapter has been set yet.
            if (getListAdapter().getItems().isEmpty()) {
                EmptyViewProxy.EmptyViewDefaults.showMessage(getLoadingProxy(), null, null, 0, 7, null);
            } else {
                getLoadingProxy().dismiss();
            }
        }
    };
    /**
     * Created on the first getAdNativeHelper call, which onViewCreated makes, so the binding and
     * lifecycle scope already exist. A DownloadFragment gets the "native_downloading" format, and
     * any other subclass gets "native_downloaded".
     */
    public final Lazy adNativeHelperLazy = LazyKt.lazy(new Function0<AdNativeHelper>() {
        @Override
        public final AdNativeHelper invoke() {
            String format = AbsMainTabFragment.this instanceof DownloadFragment ? "native_downloading" : "native_downloaded";

            String adID = AbsMainTabFragment.this instanceof DownloadFragment ? "YOUR_AD_UNIT_ID_DOWNLOADING"
                    : "YOUR_AD_UNIT_ID_DOWNLOADED";

            int hashCode = AbsMainTabFragment.this.hashCode();

            FrameLayout frameLayout = AbsMainTabFragment.this.getBinding().adLay;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adLay");
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(AbsMainTabFragment.this);

            return new AdNativeHelper(format, adID, hashCode, frameLayout, lifecycleScope);
        }
    });
    /**
     * Inflated once with the fragment's own inflater. onCreateView returns its root, and every
     * later access reuses the same views.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new Function0<FragmentBinding>() {
        @Override
        public final FragmentBinding invoke() {
            return FragmentBinding.inflate(getLayoutInflater());
        }
    });
    /**
     * Set in onStop. Nothing in this class resets it.
     */
    public boolean stopped;
    /**
     * Holds the last page index passed to selectPage.
     */
    public int position;


    /**
     * Assigned in onViewCreated. getLoadingProxy throws if it is read before then.
     */
    public MessageHost loadingProxy;
    public BaseListAdapter<T, H> listAdapter;
    /**
     * Empties the ad container when the local "action_remove_ad" broadcast arrives. It is
     * registered in onViewCreated and unregistered in onDestroyView.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBinding().adLay.removeAllViews();
        }
    };

    public final AdNativeHelper getAdNativeHelper() {
        return (AdNativeHelper) adNativeHelperLazy.getValue();
    }

    public final RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return this.adapterDataObserver;
    }

    public final FragmentBinding getBinding() {
        return (FragmentBinding) bindingLazy.getValue();
    }

    public final int getPosition() {
        return position;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public final BaseListAdapter<T, H> getListAdapter() {
        BaseListAdapter<T, H> adapter = listAdapter;
        if (adapter != null) {
            return adapter;
        }
        // This call always throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        return null;
    }

    public final MessageHost getLoadingProxy() {
        MessageHost messageHost = loadingProxy;
        if (messageHost != null) {
            return messageHost;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingProxy");
        return null;
    }

    public final PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each cleanup step has its own try, so a failure here does not skip unregistering the
        // receiver. For example, an adapter that was never set makes getListAdapter throw, and the
        // receiver is still unregistered.
        try {
            logLifecycle("onDestroyView");
            getListAdapter().unregisterAdapterDataObserver(this.adapterDataObserver);
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            // Log.e does not accept a null message, so a missing exception message is logged as an
            // empty string.
            Log.e("Lang", message == null ? "" : message);
        }
        try {
            UiUtils.unregisterLocalReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("Lang", message == null ? "" : message);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the helper after the base handling, so requests started through
        // permissionHelper get their answers.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
        stopped = true;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The resource comes from the torrent package's R class, not from this module's package.
        getBinding().container.setBackgroundResource(com.zennorex.app.torrent.R.color.bg);
        MessageHost.Companion companion = MessageHost.Companion;
        RecyclerView recyclerView = getBinding().listView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listView");
        // Must come before any adapter change reaches adapterDataObserver, which reads the loading
        // proxy.
        setLoadingProxy(companion.wrap(recyclerView));
        try {
            UiUtils.registerLocalReceiver(receiver, new IntentFilter("action_remove_ad"));
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("Lang", message == null ? "" : message);
        }
        // Reading the helper here triggers its lazy creation, which needs binding.adLay. That is
        // safe because the binding was already inflated in onCreateView.
        getLifecycle().addObserver(getAdNativeHelper());
    }

    @Override
    public void selectPage(int position) {
        this.position = position;
    }

    /**
     * Writes "ClassName:event" under the tag "Better", and only when debug mode is on. For
     * example, a subclass Foo pausing logs "Foo:onPause".
     */
    public final void logLifecycle(String event) {
        if (DebugFlags.INSTANCE.isDebug()) {
            Log.e("Better", getClass().getSimpleName() + ":" + event);
        }
    }

    public final void setListAdapter(BaseListAdapter<T, H> adapter) {
        // Rejects a null adapter by throwing.
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        listAdapter = adapter;
    }

    public final void setLoadingProxy(MessageHost messageHost) {
        // Rejects a null host by throwing.
        Intrinsics.checkNotNullParameter(messageHost, "<set-?>");
        loadingProxy = messageHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container and the saved state are unused, because the binding inflates its own root.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        logLifecycle("onCreateView");
        return getBinding().getRoot();
    }
}
