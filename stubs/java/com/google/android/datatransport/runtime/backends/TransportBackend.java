/*
 * Stand-in for Google datatransport's TransportBackend (no registry serves the transport runtime): the
 * backend that app.backend.BackendRegistry builds and keeps by name; the app calls none of its members.
 */
package com.google.android.datatransport.runtime.backends;

public interface TransportBackend {
}
