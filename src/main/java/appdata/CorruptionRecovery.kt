package appdata

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

/**
 * The settings store's corruption handler body: kind 0 replaces an unreadable file with the
 * serializer's default value.
 */
class CorruptionRecovery(@JvmField val target: Any?, @JvmField val kind: Int) : (CorruptionException) -> Any? {
    override fun invoke(exception: CorruptionException): Any? {
        return (target as Serializer<*>).defaultValue
    }
}
