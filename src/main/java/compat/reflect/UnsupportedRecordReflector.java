/*
 * Implements the record-reflection helper for a runtime without records. isRecord answers false
 * for every class. The accessor, constructor and component-name lookups each throw
 * UnsupportedOperationException, so a caller must check isRecord before using any of them.
 */
package compat.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflection.RecordHelper;

public final class UnsupportedRecordReflector extends RecordHelper
{
    @Override
    public final Method getRecordAccessor(Class type, Field field)
    {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor getRecordConstructor(Class type)
    {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class type)
    {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final boolean isRecord(Class type)
    {
        return false;
    }
}
