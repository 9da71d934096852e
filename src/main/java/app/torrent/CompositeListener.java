package app.torrent;

/**
 * Joins engine-wide messages and per-torrent events into one listener type that an implementer can
 * take on.
 */
public interface CompositeListener extends TaskListener, TaskEventListener {
}
