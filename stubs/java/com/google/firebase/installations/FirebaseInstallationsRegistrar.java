// Stand-in for Firebase Installations (no registry serves Firebase; a device sign-in service, not rebuilt):
// the component factory that okio.a_2 kind 8 runs. The stand-in registers no installation.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    /** The installations component built from the container; none without a Firebase app. */
    public static Object create(ComponentContainer container) {
        return null;
    }
}
