/*
 * Stand-in for the Android datatransport runtime's Clock (not on the class path): one time reading
 * in milliseconds. clock.WallTimeSource and uptime.UptimeSource implement it.
 */
package x5;

public interface Clock {
    long getTime();
}
