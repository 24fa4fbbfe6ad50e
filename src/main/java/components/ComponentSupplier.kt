package components

/** Dagger's Factory (a provider body), implemented by app.holder2.AppComponent. */
typealias ComponentSupplier = dagger.internal.Factory<Any?>
