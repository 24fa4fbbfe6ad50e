/*
 * Wraps a Java Class as a d_2 for use without full Kotlin reflection. getJClass and hashCode come
 * from the wrapped class, and equals accepts only another t_2 whose class passes l.a. getMembers
 * always throws NotSupportedException, and toString appends a notice, e.g. "class java.lang.String
 * (Kotlin reflection is not available)".
 */
package kotlin.jvm.internal;

import java.util.Collection;

import reflection.NotSupportedException;

public final class t_2 implements d_2 {
    public final Class<?> a;

    public t_2(Class<?> jClass, String name) {
        // Dereferencing jClass makes a null argument throw NullPointerException here; name is
        // never stored.
        jClass.getClass();
        this.a = jClass;
    }

    @Override
    public final boolean equals(Object what) {
        if (what instanceof t_2) {
            Class otherClass = ((t_2) what).a;
            if (l.a(this.a, otherClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Class getJClass() {
        return this.a;
    }

    @Override
    public final Collection getMembers() {
        NotSupportedException notSupportedException = new NotSupportedException();
        throw notSupportedException;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        Class iClass = this.a;
        String repr = " (Kotlin reflection is not available)";
        return iClass + repr;
    }
}
