/*
 * Stand-in for the Android datatransport runtime's Scheduler type (not on the class path); no
 * member is called.
 */
package scheduling;

public interface TaskScheduler {
}
