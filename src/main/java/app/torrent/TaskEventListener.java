package app.torrent;

/**
 * Per-torrent events, each carrying the torrent's id (its info hash); onError also carries a message.
 */
public interface TaskEventListener {
    void onAdded(String id);

    void onFinished(String id);

    void onResumed(String id);

    void onPaused(String id);

    void onRemoved(String id);

    void onError(String id, String message);

    void onUpdated(String id);
}
