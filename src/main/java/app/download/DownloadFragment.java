/*
 * Shows the torrents that are downloading as a vertical list with gray dividers, fed by the
 * downloading stream of the DownloadTorrentManager singleton. onViewCreated builds the view model,
 * the adapter and the decorations, then subscribes to that stream with the view's lifecycle owner.
 * Each emission goes through onDownloadingChanged, which replaces the adapter's contents and tells
 * the ad helper whether any data exists. onDestroyView removes the observers that the same
 * lifecycle owner registered.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bt.viewmodel.TabDownloadingViewModule;
import app.divider.DividerItemDecoration;
import app.torrent.DownloadTorrentManager;
import app.toast.DebugFlags;
import app.ui.BindingViewHolder;
import app.ui.binding.DownloadingItemBinding;
import app.ui.overlay.EmptyViewProxy;

import com.zennorex.android.lib.torrent.core.TorrentUi;
import com.zennorex.app.bt.ui.main.AbsMainTabFragment;
import com.zennorex.app.torrent.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DownloadFragment extends AbsMainTabFragment<TorrentUi, BindingViewHolder<DownloadingItemBinding>> {
    public TabDownloadingViewModule viewModel;

    /**
     * An empty list clears the adapter and sets hasData to false on the ad helper. The list itself
     * is not null-checked, so it must be non-null before size() is called.
     */
    public static final void onDownloadingChanged(DownloadFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (DebugFlags.INSTANCE.isDebug()) {
            Log.i("Better", "ui downloading " + list.size());
        }
        fragment.getListAdapter().replaceAll(list);
        fragment.getAdNativeHelper().setHasData(!list.isEmpty());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadTorrentManager.Companion.getInstance().getDownloading().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A fresh view model is made on each view creation, and it must exist before the adapter
        // below, which receives it.
        this.viewModel = new TabDownloadingViewModule();
        EmptyViewProxy.EmptyViewDefaults.showRetry(getLoadingProxy(), null, null, 0, 7, null);
        RecyclerView list = getBinding().listView;
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        Context context = list.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        list.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_gray));
        TabDownloadingViewModule tabDownloadingViewModule = this.viewModel;
        // This is Kotlin's lateinit guard; it cannot trip here because the field was just
        // assigned.
        if (tabDownloadingViewModule == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            tabDownloadingViewModule = null;
        }
        setListAdapter(new DownloadingAdapter(tabDownloadingViewModule));
        list.setAdapter(getListAdapter());
        // Registers the base class's data observer, so that changes made through replaceAll are
        // reported to it.
        getListAdapter().registerAdapterDataObserver(getAdapterDataObserver());
        // The subscription comes last so the adapter already exists when the first emission
        // arrives.
        DownloadTorrentManager.Companion.getInstance().getDownloading().observe(getViewLifecycleOwner(), items -> onDownloadingChanged(this, items));
    }
}
