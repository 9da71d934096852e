package app.transport;

import app.backends.BackendRegistry;
import app.db.transaction.TransactionRunner;
import app.persistence.EventStore;
import app.scheduler.TorrentListener;

import java.util.concurrent.Executor;

import kd.a_2;

import z5.b_2;

/**
 * Every get() builds a new EventScheduler, querying each provider once in constructor order.
 */
public final class EventSchedulerFactory implements b_2<EventScheduler> {
  public final a_2<Executor> executorProvider;

  public final a_2<BackendRegistry> registryProvider;

  public final a_2<TorrentListener> schedulerProvider;

  public final a_2<EventStore> storeProvider;

  public final a_2<TransactionRunner> guardProvider;

  public EventSchedulerFactory(a_2<Executor> executorProvider,
      a_2<BackendRegistry> registryProvider, a_2<TorrentListener> schedulerProvider,
      a_2<EventStore> storeProvider, a_2<TransactionRunner> guardProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public EventScheduler get() {
    return newInstance(executorProvider.get(), registryProvider.get(), schedulerProvider.get(), storeProvider.get(), guardProvider.get());
  }

  /**
   * Only stores the providers; none is queried until get().
   */
  public static EventSchedulerFactory create(a_2<Executor> executorProvider,
      a_2<BackendRegistry> registryProvider, a_2<TorrentListener> schedulerProvider,
      a_2<EventStore> storeProvider, a_2<TransactionRunner> guardProvider) {
    return new EventSchedulerFactory(executorProvider, registryProvider, schedulerProvider, storeProvider, guardProvider);
  }

  /**
   * Takes already resolved dependencies so callers can build one without providers.
   */
  public static EventScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
      TorrentListener scheduler, EventStore eventStore, TransactionRunner guard) {
    return new EventScheduler(executor, backendRegistry, scheduler, eventStore, guard);
  }
}
