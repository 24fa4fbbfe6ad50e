/*
 * Builds or reuses a ViewModel of the given class through a ViewModelProvider over the store,
 * using a ViewModelFactory for the scope, qualifier and parameter.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import function.NoArgAction
import qualifier.Qualifier
import scope.Scope
import viewmodelfactory.ViewModelFactory
import kotlin.reflect.KClass

object ViewModelCreator {
    @JvmStatic
    fun <T : ViewModel> createViewModel(kClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, qualifier: Qualifier?, scope: Scope, vmParam: NoArgAction?): T {
        val jClass = kClass.java
        val factory = ViewModelFactory(kClass, scope, qualifier, vmParam)
        val provider = ViewModelProvider(store, factory, extras)
        // With a qualifier, its value becomes the provider key, so each qualifier gets a separate
        // instance in the same store.
        return if (qualifier != null) {
            provider.get(qualifier.value.toString(), jClass.kotlin)
        } else {
            provider[jClass]
        }
    }
}
