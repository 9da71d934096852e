package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

/** Provides the scheduler configuration built from a clock. */
public abstract class SchedulingModule {

  /**
   * The config is derived from the given clock alone.
   */
  public static SchedulerConfig provideSchedulerConfig(Clock clock) {
    return SchedulerConfig.getDefault(clock);
  }
}
