/*
 * Implements PathChangedListener so that a returns null for any container; instance and
 * defaultInstance are two distinct shared objects.
 */
package app.descriptors;

import app.descriptor.scope.m0_2;

import uj.a0_2;

public final class NoOpResolver implements PathChangedListener {

    public static final NoOpResolver instance = new NoOpResolver();
    public static final NoOpResolver defaultInstance = new NoOpResolver();

    @Override
    public m0_2 a(a0_2 container) {
       return null;
    }
}
