/*
 * Packs many unrelated small actions into one zero-argument function object: each SwitchedThunk
 * carries a case number and two untyped slots, and invoke casts those slots to the types that case
 * expects and runs it. The cases cover feeding a set to a fragment, enum descriptors, bridge
 * calls, WebView back navigation, JSON alternative-name maps, regex matching, slot-table searches,
 * DataStore creation, scope lookups and ad cache checks. Instances share no state; target and
 * payload must match caseIndex, or the casts throw ClassCastException.
 */
package androidx.compose.runtime

import ad.data.NativeAd
import ad.data.NativeAdType
import ads.cache.AdCache
import ads.cache.NativeCache
import android.webkit.WebView
import androidx.collection.ScatterSet
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.json.JsonNameValidator
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import solsavia.web.JsBridge

/**
 * All three fields are read-only, so one instance can be invoked any number of times.
 */
class SwitchedThunk(
    val caseIndex: Int,
    val target: Any?,
    val payload: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0 -> run {
            val set = target as ScatterSet<*>
            val receiver = payload as BrowseFragment
            // Elements reach receiver.accept in the set's iteration order, and forEach's Unit
            // becomes the result.
            set.forEach {
                receiver.accept(it)
            }
        }

        1 -> run {
            val carrier = target as serializers.EnumHolder
            val name = payload as String
            // A non-null cached descriptor is returned as is; otherwise a new one gets one
            // non-optional element per entry of values, in order.
            carrier.cached ?: descriptors.EnumSerialDescriptor(
                serialName = name,
                elementsCount = carrier.values.size
            ).also {
                carrier.values.forEach { name ->
                    it.addElement(name = name.name, isOptional = false)
                }
            }
        }

        2 -> run {
            val holder = target as JsBridge
            val value = payload as String
            holder.handler.invoke(value)
            Unit
        }

        3 -> run {
            val function = target as () -> Any?
            val webViewState = payload as WebViewStateImpl
            // goBack runs only when a WebView exists and has history; a null view or empty history
            // runs the fallback function instead.
            if ((webViewState.value as WebView?)?.canGoBack() == true) (webViewState.value as WebView?)?.goBack()
            else function()
            Unit
        }

        4 -> run {
            val descriptor = target as SerialDescriptor
            val context = payload as Json
            val builder = LinkedHashMap<String, Int>()
            val config = context.configuration
            JsonNameValidator.validate(context, descriptor)
            // Only names from JsonNames annotations are entered, mapped to their element index.
            repeat(times = descriptor.elementsCount) { index ->
                val annotations = descriptor.getElementAnnotations(index)
                // Zero or several JsonNames annotations give null, so that element adds no names.
                val name = annotations.filterIsInstance<JsonNames>().singleOrNull()

                name?.names?.forEach { suggestName ->
                    val kind = if (descriptor.kind == SerialKind.ENUM) "enum value"
                    else "property"

                    // Example: element 0 suggests "a" and "b", element 1 suggests "b"; at element
                    // 1, "b" already maps to 0, so this throws.
                    if (builder.containsKey(suggestName))
                        throw serializers.DuplicateNameException(
                            "The suggested name '$suggestName' for $kind " +
                                    "${descriptor.getElementName(index)} is already one of the names for $kind " +
                                    "${descriptor.getElementName(builder.getValue(suggestName))} in $descriptor"
                        )

                    builder[suggestName] = index
                }
            }
            // With no suggested names the shared empty map is returned rather than the builder.
            if (builder.isEmpty()) emptyMap<String, Int>() else builder
        }

        5 -> run {
            val holder = target as patterns.PatternHolder
            val value = payload as String
            val matcher = holder.pattern.matcher(value)
            // find(0) scans from the start of the string; no match gives null.
            if (matcher.find(0)) patterns.RegexMatch(matcher, value)
            else null
        }

        6 -> run {
            val owner = target as slots.ScopeRef
            val scope = owner.scope
            val table = scope.table
            val isInvalid = scope.isInvalid
            // A valid scope skips the slot-table scan entirely.
            if (!isInvalid) return@run emptyList<Any?>()

            val match = table.openReader().let { reader ->
                try {
                    (0 until table.groupsSize).firstNotNullOfOrNull { group ->
                        if (reader.isNode(group) && reader.node(group).let { it === payload || (it as? KeyHolder)?.key === payload })
                            slots.SlotRef(group, null)
                        else {
                            val groups = reader.groups
                            // Example: anchor 10 and a next-group anchor of 14 give size 4, so
                            // slots 0 to 3; the last group ends at dataEnd.
                            val anchor = GroupLayout.dataStart(group, groups)
                            // Groups take 5 ints each; the data anchor sits at offset 4.
                            val size = (if (group + 1 < reader.groupCount) groups[(group + 1) * 5 + 4] else reader.dataEnd) - anchor
                            (0 until size).firstNotNullOfOrNull {
                                val value = reader.slot(group, it)
                                if (value === payload || (value as? KeyHolder)?.key === payload)
                                    slots.SlotRef(group, it)
                                else null
                            }
                        }
                    }
                } finally {
                    // Closing in finally releases the reader even when a slot read throws.
                    reader.close()
                }
            }
            val indices = match?.let {
                // Validity is read again, so owners are searched only if the scope is still
                // invalid.
                val owners: Collection<Any?> = if (scope.isInvalid) {
                    val ownerReader = table.openReader()
                    try {
                        slotsearch.OwnerSearch.find(ownerReader, match.group, match.index)
                    } finally {
                        ownerReader.close()
                    }
                } else emptyList()

                // Invalidations come first, then owners; no match gives an empty list.
                scope.invalidations() + owners
            } ?: emptyList<Any?>()
            indices
        }

        7 -> run {
            val scope = target as CoroutineScope
            val receiver = payload as storage.FileSource
            // The file comes from receiver.get when the store asks for it.
            PreferenceDataStoreFactory.create(
                scope = scope,
                produceFile = receiver::get
            )
        }

        8 -> run {
            val holder = target as scopes.ScopeHolder
            val value = payload as owners.Owner
            val decreaseResolver = holder.parent
            // Falls back to value when there is no parent or resolve returns null.
            decreaseResolver?.resolve() ?: value
        }

        9 -> run {
            val holder = target as scopes.ScopeHolder
            val serviceName = payload as String
            val registryIterator = holder.registry().lookup(serviceName)
            scopes.ResultWrapper(registryIterator)
        }

        10 -> run {
            val cache = target as AdCache
            val type = payload as NativeAdType
            // A pending request for this type shows a toast and yields null; otherwise Unit.
            if (cache.requests[type] != null) {
                toasts.ToastHelper.show()
                null
            } else Unit
        }

        else -> run {
            val ad = target as NativeAd
            val list = payload as CopyOnWriteArrayList<*>
            // Identity comparison: true only when this exact list instance is cached for ad.
            NativeCache.cache[ad] === list
        }
    }
}
