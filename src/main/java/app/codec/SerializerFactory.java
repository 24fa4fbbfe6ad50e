/*
 * Declares one method that produces a value from a class and its type arguments.
 */
package app.codec;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerFactory {
    Object create(KClass clazz, ArrayList typeArgs);
}
