/*
 * Lists torrent files as rows, each with a checkbox showing the file name and its formatted size.
 * Whether a row is selected is kept in an int array parallel to the item list, where 1 means
 * selected. Clicking a checkbox flips that row's entry and rebinds every row, and callers read the
 * final choice from getChecked.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.identity.FileItemActions;
import app.torrent.FileInfo;
import app.ui.binding.TorrentSelectItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileSelectAdapter extends BaseListAdapter<FileInfo, BindingViewHolder<TorrentSelectItemBinding>> {
  public FileSelectAdapter(List<FileInfo> init) {
    super(init);
    Intrinsics.checkNotNullParameter(init, "init");
    // Every file starts selected. For three files the array is {1, 1, 1}.
    int[] flags = new int[init.size()];
    int size = flags.length;
    for (int i = 0; i < size; i++) {
      flags[i] = 1;
    }
    checked = flags;
  }

  /**
   * Its length is fixed at the size of the initial list, and each index is a row position.
   */
  public final int[] checked;

  @Override
  public void onBindViewHolder(BindingViewHolder<TorrentSelectItemBinding> holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    FileInfo item = getItem(position);
    holder.getBinding().size.setText(FileItemActions.formatSize(item.getSize()));
    CheckBox checkBox = holder.getBinding().select;
    checkBox.setText(item.getName());
    boolean isChecked = true;
    // Any value other than 1 shows the box as unchecked.
    if (checked[position] != 1) {
      isChecked = false;
    }
    checkBox.setChecked(isChecked);

    // The listener captures this bind's position, and each rebind replaces it.
    checkBox.setOnClickListener(v -> toggleChecked(this, position, v));
  }

  @Override
  public BindingViewHolder<TorrentSelectItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    TorrentSelectItemBinding binding = TorrentSelectItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
    );
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
    return new BindingViewHolder<>(binding);
  }

  public final int[] getChecked() {
    return checked;
  }

  public static final void toggleChecked(FileSelectAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");

    // Flips the entry for the row. For example, {1, 1, 1} with position 1 becomes {1, 0, 1}.
    boolean wasChecked = adapter.checked[position] == 1;
    if (wasChecked) {
      adapter.checked[position] = 0;
    }
    if (!wasChecked) {
      adapter.checked[position] = 1;
    }
    // Rebinding all rows makes every checkbox match the array again.
    adapter.notifyDataSetChanged();
  }
}
