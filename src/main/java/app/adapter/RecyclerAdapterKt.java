package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.AppDialog;

/**
 * 获取{@link AppDialog}列表适配器。
 * @return
 *   {@link RecyclerView.Adapter}
 *     RecyclerView列表适配器
 *   {@code null}
 *     如果RecyclerView为{@code null}，则返回{@code null}
 */
public final class RecyclerAdapterKt {
  public static final RecyclerView.Adapter<?> getListAdapter(final AppDialog dialog) {
    final RecyclerView recyclerView = dialog.getView().getContentLayout().getRecyclerView();
    // Null if the content layout has no RecyclerView or no adapter has been set on it.
    return recyclerView == null ? null : recyclerView.getAdapter();
  }
}
