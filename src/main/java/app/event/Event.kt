/*
 * A value handed once through LiveData: the first reader takes it, later readers (an observer
 * re-attached after a configuration change) get null. Missing from the first commit; written from
 * its callers (the login, join and password-reset screens and their view models).
 */
package app.event

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content on the first call, null on every later one. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
