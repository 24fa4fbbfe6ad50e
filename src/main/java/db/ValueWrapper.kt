/*
 * Wraps one value and takes equality, hash and text from it; two wrappers of null are equal and
 * hash to 0.
 */
package db

class ValueWrapper(val value: Any?) : Helper {

    override fun equals(other: Any?): Boolean {
        return when{
            other is ValueWrapper && value == other.value -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return when{
            value != null -> value.hashCode()
            else -> 0
        }
    }

    override fun toString(): String {
        return "Value(value=$value)"
    }
}
