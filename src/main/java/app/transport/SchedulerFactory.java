/*
 * Factory that supplies the WorkScheduler. Each get() draws a context, event store, scheduler
 * config and clock from its providers and passes them to SchedulerModule.createScheduler, which
 * picks the implementation by API level; a null result is rejected.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<WorkScheduler> {
  public final Provider<Context> contextProvider;

  public final Provider<EventStore> storeProvider;

  /**
   * The SchedulerConfig comes through its own provider, such as SchedulerConfigFactory.
   */
  public final Provider<SchedulerConfig> schedulerConfigProvider;

  public final Provider<Clock> clockProvider;

  public SchedulerFactory(Provider<Context> contextProvider, Provider<EventStore> storeProvider,
      Provider<SchedulerConfig> schedulerConfigProvider, Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public WorkScheduler get() {
    // Every provider is queried on each call, including the clock, though only the scheduler used
    // below API 21 takes it.
    return newInstance(contextProvider.get(), storeProvider.get(), schedulerConfigProvider.get(), clockProvider.get());
  }

  public static SchedulerFactory create(Provider<Context> contextProvider,
      Provider<EventStore> storeProvider, Provider<SchedulerConfig> schedulerConfigProvider,
      Provider<Clock> clockProvider) {
    return new SchedulerFactory(contextProvider, storeProvider, schedulerConfigProvider, clockProvider);
  }

  public static WorkScheduler newInstance(Context context, EventStore eventStore,
      SchedulerConfig config, Clock clock) {
    // checkNotNull throws with the given message if createScheduler yields null.
    return Preconditions.checkNotNull(SchedulerModule.createScheduler(context, eventStore, config, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
