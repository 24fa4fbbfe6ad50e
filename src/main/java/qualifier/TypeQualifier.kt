/*
 * Qualifies by a class's resolved type name. Value, equality and hashing all use that name, so
 * qualifiers for classes that resolve to the same name are interchangeable as keys.
 */
package qualifier

import reflection.TypeNameResolver
import kotlin.reflect.KClass

class TypeQualifier(val typeClass: KClass<*>) : Qualifier {
    /**
     * Resolved once at construction, so later reads never call the resolver.
     */
    private val typeName = TypeNameResolver.resolve(typeClass)

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeQualifier) return false
        return typeName == other.typeName
    }

    override fun hashCode(): Int = typeName.hashCode()

    override fun toString(): String = "q:'$typeName'"
}
