package app.transport;

import app.events.EventCallback;
import app.runtime.Event;
import app.runtime.TransportContext;

/** Allows dispatching events to be scheduled. */
public interface EventDispatcher {

    /**
     * Persists the event so that it gets scheduled.
     *
     * @param transportContext the event target transport context
     * @param event the event with its transport-specific data
     * @param callback called with the outcome of persisting and scheduling the event
     */
    void dispatch(
            TransportContext transportContext,
            Event event,
            EventCallback callback);
}
