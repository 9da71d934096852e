/*
 * Holds a scheduling clock and a map of config values keyed by priority, both fixed when the
 * object is built. Equality, hashing and the string form are all derived from these two values, so
 * two instances built from equal clocks and equal maps compare equal and hash alike.
 */
package app.scheduler;

import com.google.android.datatransport.Priority;

import java.util.Map;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Immutable {@link SchedulerConfig} holding a clock and a value per event type.
 */
public final class ClockedSchedulerConfig extends SchedulerConfig {
  public final Clock clock;
  public final Map<Priority, ConfigValue> values;

  /**
   * Both arguments are rejected when null, so the accessors and equals never see a null field.
   */
  public ClockedSchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SchedulerConfig can match, since the other side is read through its accessors rather
    // than its fields.
    if (o instanceof SchedulerConfig) {
      SchedulerConfig other = (SchedulerConfig) o;
      return clock.equals(other.clock()) && values.equals(other.values());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The clock hash is mixed with a constant before the map hash is folded in by xor.
    return (clock.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
  }

  @Override
  public Clock clock() {
    return clock;
  }

  @Override
  public Map<Priority, ConfigValue> values() {
    return values;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }
}
