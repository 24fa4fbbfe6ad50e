/*
 * A function object that casts its argument to Iterable and returns its iterator; any other input
 * fails the cast.
 */
package app.reflect

private typealias Items = Iterable<*>

class IteratorFunction : (Any?) -> Iterator<Any?> {
    override fun invoke(p1: Any?): Iterator<Any?> {
        return (p1 as Items).iterator()
    }

    companion object {
        val INSTANCE = IteratorFunction()
    }
}
