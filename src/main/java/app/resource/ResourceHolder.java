/*
 * Pairs a required name and an enabled flag with a state holder and a lazily computed loader.
 */
package app.resource;

import app.crash.MultiTaskFunction0;

import lambdas.IndexedFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ResourceHolder {
    public final Lazy stateFlow;
    public final Lazy loader;
    public final String name;
    public final boolean enabled;

    public ResourceHolder(String name, boolean enabled) {
        // Throws NullPointerException at once when name is null, before any field is set.
        name.getClass();
        this.name = name;
        this.enabled = enabled;
        Lazy state = LazyKt.lazy(new IndexedFunction(12));
        MultiTaskFunction0 multiTaskFunction0 = new MultiTaskFunction0(this, 14);
        this.stateFlow = state;
        // The loader is built from a function holding this instance, so the work is deferred until
        // the lazy value is first read.
        this.loader = LazyKt.lazy(multiTaskFunction0);
    }
}
