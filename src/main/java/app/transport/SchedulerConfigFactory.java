/*
 * Factory that builds a SchedulerConfig from a Clock drawn from its provider, handing the work to
 * SchedulingModule.
 */
package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
  public final Provider<Clock> clockProvider;

  public SchedulerConfigFactory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  /**
   * Each call queries clockProvider and builds a new SchedulerConfig; nothing is cached here.
   */
  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(clockProvider.get());
  }

  /**
   * create only wraps the provider; no clock is read until get().
   */
  public static SchedulerConfigFactory create(Provider<Clock> clockProvider) {
    return new SchedulerConfigFactory(clockProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Clock clock) {
    // Preconditions.checkNotNull throws with this message if SchedulingModule returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(SchedulingModule.provideSchedulerConfig(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
