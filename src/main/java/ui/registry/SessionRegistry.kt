/*
 * Holds bean entries for one session, keyed by their definition's types and name; identity rests
 * solely on sessionId.
 */
package ui.registry

import androidx.fragment.app.e_2
import bean.BeanEntry
import definition.createKey

class SessionRegistry {

    val sessionId = e_2.d()
    val ids = hashSetOf<Any>()
    val entries = hashMapOf<String, BeanEntry>()
    val tags = hashSetOf<Any>()
    val events = arrayListOf<Any>()

    /**
     * Definitions with the same primary type, secondary types and name give the same key, so a
     * later register replaces the earlier entry.
     */
    fun register(entry: BeanEntry) {
        entries[createKey(entry.definition.primaryType, entry.definition.secondaryTypes, entry.definition.name)] = entry
    }

    /**
     * Only sessionId is compared, so registries holding different entries but the same id are
     * equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRegistry) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    override fun hashCode() = sessionId.hashCode()
}
