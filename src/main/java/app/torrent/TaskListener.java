package app.torrent;

/**
 * Receives the engine's text messages and the start of its session.
 */
public interface TaskListener {
    void onSessionStarted();

    void onMessage(String message);
}
