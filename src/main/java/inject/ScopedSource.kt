package inject

/** A scoped Dagger provider (javax.inject.Provider). */
typealias ScopedSource = javax.inject.Provider<*>
