package providers

/** A Dagger provider (javax.inject.Provider). */
typealias ProviderHandle = javax.inject.Provider<*>
