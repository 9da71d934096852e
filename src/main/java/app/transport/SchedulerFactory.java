package app.transport;

import android.content.Context;

import app.persistence.EventStore;
import app.scheduler.SchedulerConfig;
import app.scheduler.TorrentListener;
import app.time.Config;

import kd.a_2;

import z5.b_2;

public final class SchedulerFactory implements b_2<TorrentListener> {
  public final a_2<Context> contextProvider;

  public final a_2<EventStore> storeProvider;

  public final a_2<SchedulerConfig> schedulerConfigProvider;

  public final a_2<Config> clockProvider;

  public SchedulerFactory(a_2<Context> contextProvider, a_2<EventStore> storeProvider,
      a_2<SchedulerConfig> schedulerConfigProvider, a_2<Config> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * All four providers are queried on every call, even though the clock is only used below API 21.
   */
  @Override
  public TorrentListener get() {
    return newInstance(contextProvider.get(), storeProvider.get(), schedulerConfigProvider.get(), clockProvider.get());
  }

  public static SchedulerFactory create(a_2<Context> contextProvider,
      a_2<EventStore> storeProvider, a_2<SchedulerConfig> schedulerConfigProvider,
      a_2<Config> clockProvider) {
    return new SchedulerFactory(contextProvider, storeProvider, schedulerConfigProvider, clockProvider);
  }

  /**
   * The choice of implementation by API level is made in SchedulerModule.createScheduler.
   */
  public static TorrentListener newInstance(Context context, EventStore eventStore,
      SchedulerConfig config, Config clock) {
    return z5.d_2.c(SchedulerModule.createScheduler(context, eventStore, config, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
