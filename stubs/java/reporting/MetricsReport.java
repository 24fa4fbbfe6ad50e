/*
 * Stand-in for the Android datatransport runtime's ClientMetrics report type (not on the class
 * path); the encoders are looked up by this class.
 */
package reporting;

public final class MetricsReport {
}
