package inject

/** A Dagger provider body (javax.inject.Provider), implemented by app.holder2.AppComponent. */
typealias ObjectFactory = javax.inject.Provider<Any?>
