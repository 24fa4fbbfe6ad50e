/*
 * Three lifetimes, in ordinal order Singleton, Factory, Scoped.
 */
package di.core;

public enum Lifetime {
    Singleton,
    Factory,
    Scoped
}
