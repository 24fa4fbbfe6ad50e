/*
 * Stand-in for Dagger's Factory (not on the class path): a provider that AppComponent's provider
 * bodies implement.
 */
package components;

public interface ComponentSupplier extends javax.inject.Provider<Object> {
}
