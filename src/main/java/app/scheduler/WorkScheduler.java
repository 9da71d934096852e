package app.scheduler;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Callbacks for a change to one item, each carrying the item and its index.
 */
public interface TorrentListener {
  void onItemUpdated(TransportContext item, int index, boolean scroll);

  void onItemRemoved(TransportContext item, int index);
}
