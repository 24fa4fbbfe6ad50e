/*
 * The clock a settings parse reads "now" from (app.ads.config.AdConfigParser, whose implementation
 * in app.events.MultiTypeProvider builds the crash reporter's settings with an expiry from now).
 */
package remote;

public interface ConfigRequest {
    long getCurrentTimeMillis();
}
