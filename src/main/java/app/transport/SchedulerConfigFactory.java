package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
  public final Provider<Clock> configProvider;

  public SchedulerConfigFactory(Provider<Clock> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * Each call queries configProvider and builds a new SchedulerConfig; nothing is cached here.
   */
  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(configProvider.get());
  }

  public static SchedulerConfigFactory create(Provider<Clock> configProvider) {
    return new SchedulerConfigFactory(configProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Clock config) {
    return Preconditions.checkNotNull(SchedulingModule.provideSchedulerConfig(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
