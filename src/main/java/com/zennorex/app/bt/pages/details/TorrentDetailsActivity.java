/*
 * Shows one torrent's files. onCreate builds the screen from the view binding, reads the torrent
 * passed in the launching Intent, and gets a DetailsViewModel for it through
 * TorrentViewModelFactory. A list adapter and two observers tie the view model to the screen. Each
 * file list emission goes to onFilesChanged, which fills the adapter and writes a selected/total
 * summary. Each priority flag goes to onPrioritiesChanged, which shows or hides the apply button;
 * pressing that button calls applyPriority and shows a tooltip. The static handlers read the
 * binding, viewModule and loadingProxy fields, so onCreate must set those fields first.
 */
package com.zennorex.app.bt.pages.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.details.FileListAdapter;
import app.dialog.ExtraKeys;
import app.dialog.UiHelper;
import app.ui.binding.TorrentDetailsBinding;
import app.identity.FileItemActions;
import app.model.DetailFileBean;
import app.ui.overlay.EmptyViewProxy;
import app.ui.overlay.MessageHost;
import app.bt.viewmodel.DetailsViewModel;

import com.zennorex.android.lib.torrent.core.TorrentUi;
import com.zennorex.app.bt.ui.BaseActivity;
import com.zennorex.app.torrent.R;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TorrentDetailsActivity extends BaseActivity {

    /**
     * Set at the start of onCreate. Every handler reaches the views through it, and reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    public TorrentDetailsBinding binding;
    /**
     * Only assigned when the Intent carries a torrent. When onCreate returns early it stays unset,
     * but no listener or observer that reads it has been registered by then.
     */
    public DetailsViewModel viewModule;
    /**
     * Built in onCreate by wrapping the file RecyclerView. onCreate shows loading or retry through
     * it, and onFilesChanged dismisses it.
     */
    public MessageHost loadingProxy;


    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the torrent under the ExtraKeys key, and onCreate reads it back with
         * getParcelableExtra under that same key, so both sides must use it. A null context or
         * torrent fails the parameter checks with NullPointerException.
         */
        public final Intent createIntent(Context context, TorrentUi torrentUi) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(torrentUi, "torrent");
            Intent intent = new Intent(context, TorrentDetailsActivity.class);
            intent.putExtra(ExtraKeys.instance.getExtraKey(), torrentUi);
            return intent;
        }

    }

    // The static form Kotlin callers use.
    public static Intent createIntent(Context context, TorrentUi torrentUi) {
        return Companion.createIntent(context, torrentUi);
    }

    /**
     * Hands the torrent to DetailsViewModel through its constructor, which the default
     * ViewModelProvider factory cannot do because it needs a no-argument constructor.
     */
    public static final class TorrentViewModelFactory implements ViewModelProvider.Factory {
        public final TorrentUi torrent;

        public TorrentViewModelFactory(TorrentUi torrentUi) {
            torrent = torrentUi;
        }

        /**
         * Builds a DetailsViewModel whatever class is asked for, so this factory must only be used
         * to get DetailsViewModel.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new DetailsViewModel(torrent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and stored before setContentView and before any listener is set,
        // because every later step and handler reaches the views through this.binding.
        TorrentDetailsBinding inflatedBinding = TorrentDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        setContentView(inflatedBinding.getRoot());
        TorrentDetailsBinding torrentDetailsBinding = this.binding;
        if (torrentDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding = null;
        }
        torrentDetailsBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                TorrentDetailsActivity.onNavigationClick(TorrentDetailsActivity.this, view);
            }
        });
        MessageHost.Companion companion = MessageHost.Companion;
        TorrentDetailsBinding torrentDetailsBinding2 = this.binding;
        if (torrentDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding2 = null;
        }
        RecyclerView recyclerView = torrentDetailsBinding2.detailList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.detailList");
        MessageHost host = companion.wrap(recyclerView);
        this.loadingProxy = host;
        if (host == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProxy");
            host = null;
        }
        // The loading state stays up until the first list emission reaches onFilesChanged.
        EmptyViewProxy.EmptyViewDefaults.showLoading(host, null, 0, 3, null);
        // A missing torrent extra switches the overlay to retry and returns. No view model, apply
        // listener, adapter or observer is set up, while the back navigation set above still
        // works.
        TorrentUi torrentUi = (TorrentUi) getIntent().getParcelableExtra(ExtraKeys.instance.getExtraKey());
        if (torrentUi == null) {
            MessageHost messageHost = this.loadingProxy;
            if (messageHost == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingProxy");
                messageHost = null;
            }
            EmptyViewProxy.EmptyViewDefaults.showRetry(messageHost, null, null, 0, 7, null);
            return;
        }
        // ViewModelProvider keeps the view model across configuration changes. After a rotation
        // the existing instance comes back, and the factory with this Intent's torrent is used
        // only when no instance exists yet.
        this.viewModule = new ViewModelProvider(this, new TorrentViewModelFactory(torrentUi)).get(DetailsViewModel.class);
        TorrentDetailsBinding torrentDetailsBinding3 = this.binding;
        if (torrentDetailsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding3 = null;
        }
        torrentDetailsBinding3.toolBar.setTitle(torrentUi.getName());
        TorrentDetailsBinding torrentDetailsBinding4 = this.binding;
        if (torrentDetailsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding4 = null;
        }
        torrentDetailsBinding4.detailApplyPriority.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                TorrentDetailsActivity.onApplyPriorityClick(TorrentDetailsActivity.this, view);
            }
        });
        DetailsViewModel detailsViewModel = this.viewModule;
        if (detailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModule");
            detailsViewModel = null;
        }
        // The adapter gets the same view model instance that the observers below listen to.
        final FileListAdapter fileListAdapter = new FileListAdapter(this, detailsViewModel);
        TorrentDetailsBinding torrentDetailsBinding5 = this.binding;
        if (torrentDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding5 = null;
        }
        RecyclerView fileList = torrentDetailsBinding5.detailList;
        // The layout manager and adapter are set before the observers are attached, so the first
        // list emission already has an adapter to fill.
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setAdapter(fileListAdapter);
        DetailsViewModel detailsViewModel2 = this.viewModule;
        if (detailsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModule");
            detailsViewModel2 = null;
        }
        // Every emission, a null one included, goes to onFilesChanged together with the adapter
        // that this lambda captures.
        detailsViewModel2.getTorrentList().observe(this, list -> onFilesChanged(this, fileListAdapter, list));
        DetailsViewModel detailsViewModel3 = this.viewModule;
        if (detailsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModule");
            detailsViewModel3 = null;
        }
        // The apply button keeps the visibility the layout gave it until the first value of this
        // flag arrives.
        detailsViewModel3.getPrioritiesChanged().observe(this, changed -> onPrioritiesChanged(this, changed));
    }

    public static final void onNavigationClick(TorrentDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Toolbar navigation takes the same path as the back key.
        activity.onBackPressed();
    }

    public static final void onApplyPriorityClick(TorrentDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DetailsViewModel detailsViewModel = activity.viewModule;
        TorrentDetailsBinding torrentDetailsBinding = null;
        if (detailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModule");
            detailsViewModel = null;
        }
        // The tooltip follows this call every time, anchored on the apply button itself.
        detailsViewModel.applyPriority();
        UiHelper uiHelperInstance = UiHelper.INSTANCE;
        TorrentDetailsBinding torrentDetailsBinding2 = activity.binding;
        if (torrentDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            torrentDetailsBinding = torrentDetailsBinding2;
        }
        FloatingActionButton floatingActionButton = torrentDetailsBinding.detailApplyPriority;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.detailApplyPriority");
        uiHelperInstance.showTooltip(floatingActionButton, R.string.detail_priority_change);
    }

    /**
     * Runs on each list emission. A null list counts as no files: the adapter gets an empty list and all
     * four summary figures are zero.
     */
    public static final void onFilesChanged(TorrentDetailsActivity activity, FileListAdapter fileListAdapter, List list) {
        int selectedCount;
        long totalSize;
        long selectedSize = 0;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fileListAdapter, "fileListAdapter");
        MessageHost messageHost = activity.loadingProxy;
        TorrentDetailsBinding torrentDetailsBinding = null;
        if (messageHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProxy");
            messageHost = null;
        }
        // The overlay is dismissed on every emission, a null one included, so a torrent with no
        // files shows an empty list rather than staying in the loading state.
        messageHost.dismiss();
        fileListAdapter.replaceAll(list == null ? CollectionsKt.emptyList() : list);
        int size = list != null ? list.size() : 0;
        if (list != null) {
            selectedCount = 0;
            totalSize = 0;
            // Example: sizes 100, 200 and 300 with the first and last files selected give
            // selectedCount 2, size 3, selectedSize 400 and totalSize 600. Only a selected value
            // of exactly 1 counts as selected. A file with any other value still adds to the
            // total, and long sums keep large totals from overflowing int.
            for (DetailFileBean detailFileBean : (List<DetailFileBean>) list) {
                if (detailFileBean.getSelected() == 1) {
                    selectedCount++;
                    selectedSize += detailFileBean.getSize();
                }
                totalSize += detailFileBean.getSize();
            }
        } else {
            selectedCount = 0;
            totalSize = 0;
        }
        TorrentDetailsBinding torrentDetailsBinding2 = activity.binding;
        if (torrentDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            torrentDetailsBinding = torrentDetailsBinding2;
        }
        // The string resource takes its four arguments in this order: selected count, file count,
        // formatted selected size and formatted total size.
        torrentDetailsBinding.detailDescription.setText(activity.getString(R.string.detail_file_status, Integer.valueOf(selectedCount),
                Integer.valueOf(size), FileItemActions.formatSize(selectedSize), FileItemActions.formatSize(totalSize)));
    }

    /**
     * True shows the apply button; false hides it with GONE, so it takes no layout space.
     */
    public static final void onPrioritiesChanged(TorrentDetailsActivity activity, Boolean changed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        TorrentDetailsBinding torrentDetailsBinding = activity.binding;
        if (torrentDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            torrentDetailsBinding = null;
        }
        FloatingActionButton floatingActionButton = torrentDetailsBinding.detailApplyPriority;
        // A null value fails this check with NullPointerException before the visibility changes.
        Intrinsics.checkNotNullExpressionValue(changed, "changed");
        floatingActionButton.setVisibility(changed.booleanValue() ? View.VISIBLE : View.GONE);
    }

}
