package appdata

/** A Dagger provider (javax.inject.Provider). */
typealias ValueProvider = javax.inject.Provider<*>
