/*
 * Two-state value telling whether a connection is up or down.
 */
package connection;

public enum ConnectionState {
  CONNECTED,
  DISCONNECTED,
}
