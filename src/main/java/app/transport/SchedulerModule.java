package app.transport;

import android.content.Context;
import android.os.Build;

import app.persistence.EventStore;
import app.scheduler.AlarmScheduler;
import app.scheduler.JobInfoScheduler;
import app.scheduler.SchedulerConfig;
import app.scheduler.TorrentListener;
import app.time.Config;

/** Picks the {@link TorrentListener} implementation by API level. */
public abstract class SchedulerModule {

  /**
   * API 21 and above use JobInfoScheduler, which ignores clock; only AlarmScheduler below API 21
   * uses it.
   */
  public static TorrentListener createScheduler(
      Context context, EventStore eventStore, SchedulerConfig config, Config clock) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return new JobInfoScheduler(context, eventStore, config);
    }

    // below API 21
    return new AlarmScheduler(context, eventStore, clock, config);
  }
}
