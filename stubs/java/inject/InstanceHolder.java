/*
 * Stand-in for Dagger's InstanceFactory (not on the class path): a provider of one fixed instance.
 */
package inject;

public final class InstanceHolder implements javax.inject.Provider<Object> {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
