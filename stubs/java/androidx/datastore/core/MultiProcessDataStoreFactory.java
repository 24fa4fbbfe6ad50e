/*
 * Stand-in for DataStore 1.1's MultiProcessDataStoreFactory (the build has DataStore 1.0, which has
 * no multi-process store). Called member only: create, which builds the store through the
 * single-process DataStoreFactory on the same file.
 */
package androidx.datastore.core;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class MultiProcessDataStoreFactory {
    private MultiProcessDataStoreFactory() {
    }

    public static <T> DataStore<T> create(Serializer<T> serializer, ReplaceFileCorruptionHandler<T> corruptionHandler,
            List<? extends DataMigration<T>> migrations, CoroutineScope scope, Function0<? extends File> produceFile) {
        return DataStoreFactory.INSTANCE.create(serializer, corruptionHandler, migrations, scope, produceFile);
    }
}
