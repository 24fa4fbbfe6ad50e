package provide

/** A Dagger provider (javax.inject.Provider). */
typealias ValueSource = javax.inject.Provider<*>
