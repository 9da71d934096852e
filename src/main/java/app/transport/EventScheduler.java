package app.transport;

import app.backends.BackendRegistry;
import app.backends.TransportBackend;
import app.db.transaction.TransactionRunner;
import app.events.EventCallback;
import app.persistence.EventStore;
import app.runtime.Event;
import app.runtime.TransportContext;
import app.runtime.TransportRuntime;
import app.scheduler.TorrentListener;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Each dispatch runs on the executor; the callback gets null on success or the exception.
 */
public class EventScheduler implements EventDispatcher {
    public static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final TorrentListener scheduler;
    public final EventStore eventStore;
    public final TransactionRunner guard;

    public EventScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            TorrentListener scheduler,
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
            TransportContext transportContext, Event event, EventCallback callback) {
        // Returns at once; lookup, persistence and the callback all happen on the executor.
        executor.execute(() -> scheduleEvent(transportContext, callback, event));
    }

    private void scheduleEvent(
            TransportContext transportContext, EventCallback callback, Event event) {
        try {
            TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name is reported as IllegalArgumentException and nothing is
            // stored.
            if (backend == null) {
                String message =
                        String.format(
                                "Transport backend '%s' is not registered",
                                transportContext.getBackendName());
                LOG.warning(message);
                callback.onResult(new IllegalArgumentException(message));
                return;
            }

            // The decorated event, not the original, is what gets persisted.
            Event decoratedEvent = backend.decorate(event);
            // Success is reported only after the transaction returns.
            guard.runInTransaction(
                    () -> {
                        persistAndSchedule(transportContext, decoratedEvent);
                        return null;
                    });
            callback.onResult(null);
        } catch (Exception e) {
            LOG.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }

    /**
     * Runs inside the caller's transaction; the event is persisted before the scheduler is called.
     */
    private Object persistAndSchedule(TransportContext transportContext, Event event) {
        eventStore.persist(transportContext, event);
        scheduler.onItemRemoved(transportContext, 1);
        return null;
    }
}
