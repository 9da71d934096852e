package app.scheduler;

import model.TorrentItem;

/**
 * Callbacks for a change to one item, each carrying the item and its index.
 */
public interface TorrentListener {
  void onItemUpdated(TorrentItem item, int index, boolean scroll);

  void onItemRemoved(TorrentItem item, int index);
}
