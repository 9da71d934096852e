package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.identity.FileItemActions;
import app.torrent.FileInfo;
import app.ui.binding.TorrentSelectItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileSelectAdapter extends BaseListAdapter<FileInfo, BindingViewHolder<TorrentSelectItemBinding>> {
  public FileSelectAdapter(List<FileInfo> init) {
    super(init);
    Intrinsics.checkNotNullParameter(init, "init");
    // Holds one flag per item given at construction, where 1 means selected and 0 means not. Every
    // item starts selected. The length is fixed here and does not follow later list changes.
    int[] iArr = new int[init.size()];
    int size = iArr.length;
    for (int i = 0; i < size; i++) {
      iArr[i] = 1;
    }
    checked = iArr;
  }

  public final int[] checked;

  @Override
  public void onBindViewHolder(BindingViewHolder<TorrentSelectItemBinding> holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    FileInfo item = getItem(position);
    View view = holder.itemView;
    TextView sizeView = holder.getBinding().size;
    holder.getBinding().size.setText(FileItemActions.formatSize(item.getSize()));
    CheckBox checkBox = holder.getBinding().select;
    checkBox.setText(item.getName());
    boolean z = true;
    // Any value other than 1 shows as unchecked.
    if (checked[position] != 1) {
      z = false;
    }
    checkBox.setChecked(z);

    checkBox.setOnClickListener(v -> toggleChecked(this, position, v));
  }

  @Override
  public BindingViewHolder<TorrentSelectItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    TorrentSelectItemBinding inflate = TorrentSelectItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
    );
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026      false\n            )");
    return new BindingViewHolder<>(inflate);
  }

  /**
   * Returns the live array, so callers read the current selection from it.
   */
  public final int[] getChecked() {
    return checked;
  }

  public static final void toggleChecked(FileSelectAdapter this$0, int position, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");

    // Both branches test the value read before writing, so exactly one of them runs and the flag
    // flips between 0 and 1.
    boolean wasChecked = this$0.checked[position] == 1;
    if (wasChecked) {
      this$0.checked[position] = 0;
    }
    if (!wasChecked) {
      this$0.checked[position] = 1;
    }
    // Rebinds every row so each checkbox shows the array again.
    this$0.notifyDataSetChanged();
  }
}
