/*
 * Abstract settings holder: a subclass supplies both accessors, and the map holds the
 * datatransport library's ConfigValue keyed by Priority, so a priority with no entry gives null
 * from get.
 */
package app.scheduler;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * A scheduler's clock and its value per event priority.
 */
public abstract class SchedulerConfig {
  public abstract Clock clock();

  public abstract Map<Priority, ConfigValue> values();
}
