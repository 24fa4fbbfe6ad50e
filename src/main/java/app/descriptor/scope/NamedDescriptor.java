/*
 * Descriptor contract: a name, its original, substitution, and visitor dispatch with
 * caller-supplied data.
 */
package app.descriptor.scope;

import com.google.android.gms.internal.ads.fk_2;

public interface NamedDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated {
    NamedDescriptor getOriginal();

    kotlin.reflect.jvm.internal.impl.name.Name getName();

    NamedDescriptor substitute();

    Object accept(fk_2 visitor, Object data);
}
