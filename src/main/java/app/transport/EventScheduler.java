/*
 * Takes transport events and runs their scheduling off the caller's thread. dispatch queues
 * scheduleEvent on the executor. scheduleEvent looks up the backend named by the transport context
 * and lets it decorate the event. It then persists the event and asks the WorkScheduler to run,
 * both in one TransactionRunner transaction, and reports the outcome through the callback.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import app.db.transaction.TransactionRunner;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventScheduler implements EventDispatcher {
    public static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler scheduler;
    public final EventStore eventStore;
    public final TransactionRunner guard;

    public EventScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler scheduler,
            EventStore eventStore,
            TransactionRunner guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void dispatch(
            TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        // Returns at once; errors reach the caller only through the callback, on the executor's
        // thread.
        executor.execute(() -> scheduleEvent(transportContext, callback, event));
    }

    private void scheduleEvent(
            TransportContext transportContext, TransportScheduleCallback callback, EventInternal event) {
        try {
            TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
            // An unknown backend name is reported to the callback as an IllegalArgumentException,
            // and nothing is stored.
            if (backend == null) {
                String message =
                        String.format(
                                "Transport backend '%s' is not registered",
                                transportContext.getBackendName());
                LOG.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }

            EventInternal decoratedEvent = backend.decorate(event);
            // Persisting and scheduling run in one transaction, and an exception from either
            // reaches the catch below and goes to the callback.
            guard.runInTransaction(
                    () -> {
                        persistAndSchedule(transportContext, decoratedEvent);
                        return null;
                    });
            // null tells the callback that the event was stored and scheduled.
            callback.onSchedule(null);
        } catch (Exception e) {
            LOG.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    private Object persistAndSchedule(TransportContext transportContext, EventInternal event) {
        // The event is stored before the scheduler is asked to run.
        eventStore.persist(transportContext, event);
        scheduler.schedule(transportContext, 1);
        return null;
    }
}
