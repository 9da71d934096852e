package app.torrent;

/**
 * Receives the engine's text messages and the start of its session.
 */
public interface TaskListener {
    void onSessionStarting();

    void onMessage(String message);
}
