/*
 * The session limits of the crash reporter's settings (app.ads.config.AdSettings.request): how many
 * custom exception events a session keeps, and how many complete sessions are kept.
 */
package app.logging;

public final class Logger {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public Logger(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
