// Stand-in for Firebase internals (no registry serves Firebase): only the members that
// app.events.MultiTypeProvider (the analytics connector registrar) uses.
package com.google.firebase.components;

/** Builds one component from its container. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
