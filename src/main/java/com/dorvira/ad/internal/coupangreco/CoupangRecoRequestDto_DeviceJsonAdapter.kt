/*
 * Reads and writes the JSON object for CoupangRecoRequestDto.Device through Moshi, using the keys
 * id, lmt, ip and ua. fromJson makes one pass over the object, keeps each known value, and clears
 * a bit in mask0 for each optional key it finds. If every optional key was found it calls the
 * direct constructor; otherwise it calls a default-argument constructor found by reflection, which
 * is cached in constructorRef. toJson always writes all four keys in the same order.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoRequestDto_DeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupangRecoRequestDto.Device>() {
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(CoupangRecoRequestDto.Device)")
    }

    /**
     * The index order here must match the when branches in fromJson: 0 id, 1 lmt, 2 ip, 3 ua.
     */
    private val options = JsonReader.Options.of("id", "lmt", "ip", "ua")

    /**
     * This one String adapter reads and writes id, ip and ua.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val intAdapter = moshi.adapter<Int?>(Int::class.java, emptySet(), "lmt")

    @Volatile
    private var constructorRef: Constructor<CoupangRecoRequestDto.Device>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoRequestDto.Device {

        var id: String? = null
        var lmt: Int? = null
        var ip: String? = null
        var ua: String? = null
        // All bits start set, and bits 0, 2 and 3 are cleared when id, ip and ua are read. Bit 1
        // is never cleared, because lmt is required and is checked on its own.
        var mask0 = -1


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                // An explicit JSON null for lmt fails here with unexpectedNull. A missing lmt key
                // fails later with missingProperty.
                1 -> lmt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lmt",
                    "lmt",
                    reader
                )

                2 -> {
                    ip = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    ua = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value 0xfffffff2 has bits 0, 2 and 3 cleared, meaning every optional key was
        // present. For example, reading only id and lmt leaves 0xfffffffe, so the else branch
        // runs.
        return if (mask0 == 0xfffffff2.toInt()) {

            CoupangRecoRequestDto.Device(
                id = id,
                lmt = lmt ?: throw Util.missingProperty("lmt", "lmt", reader),
                ip = ip,
                ua = ua,
            )
        } else {

            // This is Kotlin's synthetic constructor, which takes the values, mask0 and a marker.
            // Each set bit makes that parameter use its declared default. If two threads race,
            // both may look it up, and the last one stored is kept.
            val localConstructor = constructorRef 
                ?: CoupangRecoRequestDto.Device::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                id,
                lmt ?: throw Util.missingProperty("lmt", "lmt", reader),
                ip,
                ua,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoupangRecoRequestDto.Device?) {
        // A null value throws NullPointerException, and nothing is written.
        value_ ?: run { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); return }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("lmt")
        intAdapter.toJson(writer, (value_.lmt))
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("ua")
        stringAdapter.toJson(writer, value_.ua)
        writer.endObject()
    }
}
