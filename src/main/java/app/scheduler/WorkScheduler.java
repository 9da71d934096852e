/*
 * Contract for queuing one transport context's work; the three-argument form adds a force flag,
 * and what it and attemptNumber change is left to each implementation.
 */
package app.scheduler;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Schedules the work of one transport context, with its attempt number.
 */
public interface WorkScheduler {
  void schedule(TransportContext transportContext, int attemptNumber, boolean force);

  void schedule(TransportContext transportContext, int attemptNumber);
}
