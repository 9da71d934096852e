package app.transport;

import app.scheduler.SchedulerConfig;
import app.time.Config;

import kd.a_2;

import z5.b_2;

public final class SchedulerConfigFactory implements b_2<SchedulerConfig> {
  public final a_2<Config> configProvider;

  public SchedulerConfigFactory(a_2<Config> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * Each call queries configProvider and builds a new SchedulerConfig; nothing is cached here.
   */
  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(configProvider.get());
  }

  public static SchedulerConfigFactory create(a_2<Config> configProvider) {
    return new SchedulerConfigFactory(configProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Config config) {
    return z5.d_2.c(SchedulingModule.provideSchedulerConfig(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
