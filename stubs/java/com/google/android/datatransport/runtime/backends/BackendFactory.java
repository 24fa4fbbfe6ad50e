/*
 * Stand-in for Google datatransport's BackendFactory (no registry serves the transport runtime): what a
 * backend named in the manifest is built by (app.backend.BackendRegistry). Called members only.
 */
package com.google.android.datatransport.runtime.backends;

public interface BackendFactory {
    TransportBackend create(CreationContext creationContext);
}
