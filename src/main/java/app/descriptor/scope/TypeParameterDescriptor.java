/*
 * Type parameter contract: position index, variance as an int, upper bounds list, reified and
 * recursive-bound flags, and a storage manager.
 */
package app.descriptor.scope;

import java.util.List;

public interface TypeParameterDescriptor extends HistoryClickListener {
    storage.StorageManager getContainingDeclaration();

    int getIndex();

    TypeParameterDescriptor getOriginal();

    List getUpperBounds();

    int getVariance();

    boolean hasRecursiveBounds();

    boolean isReified();
}
