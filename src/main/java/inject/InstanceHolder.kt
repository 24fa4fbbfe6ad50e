package inject

/** Dagger's InstanceFactory: a provider of one fixed instance (AppComponent kind 3 reads it). */
typealias InstanceHolder = dagger.internal.InstanceFactory<*>

/** The held instance (InstanceFactory keeps it in a private field; get() hands it out). */
val InstanceHolder.instance: Any? get() = get()
