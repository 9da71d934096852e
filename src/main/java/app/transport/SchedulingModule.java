package app.transport;

import app.scheduler.SchedulerConfig;
import app.time.Config;

/** Provides the scheduler configuration built from a clock. */
public abstract class SchedulingModule {

  /**
   * The config is derived from the given clock alone.
   */
  public static SchedulerConfig provideSchedulerConfig(Config clock) {
    return SchedulerConfig.of(clock);
  }
}
