package startup

/** A Dagger provider of the delivery runtime's work initializer (javax.inject.Provider). */
typealias InitProvider = javax.inject.Provider<*>
