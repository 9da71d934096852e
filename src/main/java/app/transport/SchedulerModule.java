/*
 * Chooses a WorkScheduler by API level: JobInfoScheduler from API 21 on, and AlarmManagerScheduler
 * below it.
 */
package app.transport;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.time.Clock;

/** Picks the {@link WorkScheduler} implementation by API level. */
public abstract class SchedulerModule {

  /**
   * Each call builds a new scheduler, and the event store and config go to whichever one is
   * chosen.
   */
  public static WorkScheduler createScheduler(
      Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
    // Only the branch below API 21 uses clock; the JobInfoScheduler branch ignores it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return new JobInfoScheduler(context, eventStore, config);
    }

    // below API 21
    return new AlarmManagerScheduler(context, eventStore, clock, config);
  }
}
