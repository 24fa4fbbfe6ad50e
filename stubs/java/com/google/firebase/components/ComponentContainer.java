// Stand-in for Firebase internals (no registry serves Firebase): only the members that
// app.events.MultiTypeProvider (the analytics connector registrar) uses.
package com.google.firebase.components;

/** Hands out the components a factory depends on. */
public interface ComponentContainer {
}
