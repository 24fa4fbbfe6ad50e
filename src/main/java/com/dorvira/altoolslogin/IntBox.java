/*
 * Immutable holder for a single int that is set once in the constructor.
 */
package com.dorvira.altoolslogin;

public final class IntBox {
    public final int value;

    public IntBox(int i) {
        this.value = i;
    }
}
