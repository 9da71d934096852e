package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base adapter
 *
 */
public abstract class BaseListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
  public BaseListAdapter() {
    this.items = new ArrayList<T>();
  }

  /**
   * When built from a list, this is the caller's own list rather than a copy. Outside edits change
   * what is shown.
   */
  public List<T> items;

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Get entire list
   *
   * @return List<T> list
   */
  public final List<T> getItems() {
    return items;
  }

  /**
   * Get single item
   *
   * @param position position
   * @return T
   */
  public final T getItem(int position) {
    return items.get(position);
  }

  /**
   * add entire list to list
   *
   * @param list list
   */
  public final void addAll(List<? extends T> list) {
    // A null list is ignored and triggers no redraw.
    if (list != null) {
      items.addAll(list);
      // Every change redraws the whole list.
      notifyDataSetChanged();
    }
  }

  /**
   * clear items
   */
  public final void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public final void replaceAll(List<? extends T> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  public BaseListAdapter(List<T> data) {
    this();
    Intrinsics.checkNotNullParameter(data, "data");
    // Replaces the empty list made by this().
    items = data;
  }
}
