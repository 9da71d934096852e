/*
 * Dependency-injection factory for EventScheduler. It holds one Provider per constructor argument,
 * and each get() call draws a value from every provider and builds a new EventScheduler through
 * newInstance. create is the static entry point that wires in the providers, and newInstance
 * builds an EventScheduler directly from values already in hand.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import app.db.transaction.TransactionRunner;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class EventSchedulerFactory implements Factory<EventScheduler> {
  /**
   * Supplies the executor that EventScheduler.dispatch uses to run scheduling off the caller's
   * thread.
   */
  public final Provider<Executor> executorProvider;

  public final Provider<BackendRegistry> registryProvider;

  public final Provider<WorkScheduler> schedulerProvider;

  public final Provider<EventStore> storeProvider;

  public final Provider<TransactionRunner> guardProvider;

  public EventSchedulerFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider, Provider<WorkScheduler> schedulerProvider,
      Provider<EventStore> storeProvider, Provider<TransactionRunner> guardProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public EventScheduler get() {
    // No instance is cached here; whether dependencies are shared depends on the providers passed
    // in.
    return newInstance(executorProvider.get(), registryProvider.get(), schedulerProvider.get(), storeProvider.get(), guardProvider.get());
  }

  public static EventSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider, Provider<WorkScheduler> schedulerProvider,
      Provider<EventStore> storeProvider, Provider<TransactionRunner> guardProvider) {
    return new EventSchedulerFactory(executorProvider, registryProvider, schedulerProvider, storeProvider, guardProvider);
  }

  public static EventScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
      WorkScheduler scheduler, EventStore eventStore, TransactionRunner guard) {
    // Arguments go straight to the constructor in the same order: executor, backend registry, work
    // scheduler, event store, transaction runner.
    return new EventScheduler(executor, backendRegistry, scheduler, eventStore, guard);
  }
}
