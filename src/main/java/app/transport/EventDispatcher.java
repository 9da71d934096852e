package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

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
            EventInternal event,
            TransportScheduleCallback callback);
}
