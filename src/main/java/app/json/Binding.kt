/*
 * Pairs a JSON name with its Moshi adapter, Kotlin property, optional constructor parameter and
 * index.
 */
package app.json

import com.squareup.moshi.JsonAdapter as l
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

data class Binding(
    val jsonName: String,
    val adapter: l<*>,
    val property: KProperty1<*, *>,
    val parameter: KParameter?,
    val propertyIndex: Int,
)
