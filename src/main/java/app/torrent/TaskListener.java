package app.torrent;

/**
 * Receives a task's text messages and its completion signal.
 */
public interface TaskListener {
    void onDone();

    void onMessage(String str);
}
