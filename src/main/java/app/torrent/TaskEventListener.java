package app.torrent;

/**
 * Per-item lifecycle events, each carrying one string; onRenamed carries two.
 */
public interface TaskEventListener {
    void onAdded(String str);

    void onCancelled(String str);

    void onFinished(String str);

    void onPaused(String str);

    void onRemoved(String str);

    void onRenamed(String str, String str2);

    void onResumed(String str);
}
