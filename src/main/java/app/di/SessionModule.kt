/*
 * Registers DataSyncManager, built from one dependency resolved by type.
 */
package app.di

import session.DataSyncManager

val SessionModule = module {
    single(
        DataSyncManager::class,
    ) { DataSyncManager(get()) }
}
