/*
 * Reads and writes the top-level request DTO as a JSON object, handing each property to an adapter
 * obtained from the given Moshi instance. fromJson walks the object keys once, filling local slots
 * and a bitmask that records which defaulted properties appeared. It then calls the primary
 * constructor, or the Kotlin default-argument constructor when app or affiliate was absent; that
 * constructor is found by reflection and cached. toJson writes the five keys in declaration order.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CoupangRecoRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoupangRecoRequestDto>() {
    /**
     * Key order fixes the indices selectName returns, 0 for device through 4 for affiliate; any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device",
        "imp",
        "user",
        "app",
        "affiliate"
    )

    private val deviceAdapter: JsonAdapter<CoupangRecoRequestDto.Device> =
        moshi.adapter(CoupangRecoRequestDto.Device::class.java, emptySet(), "device")

    private val impAdapter: JsonAdapter<CoupangRecoRequestDto.Imp> =
        moshi.adapter(CoupangRecoRequestDto.Imp::class.java, emptySet(), "imp")

    private val userAdapter: JsonAdapter<CoupangRecoRequestDto.User> =
        moshi.adapter(CoupangRecoRequestDto.User::class.java, emptySet(), "user")

    private val appAdapter: JsonAdapter<CoupangRecoRequestDto.App?> =
        moshi.adapter(CoupangRecoRequestDto.App::class.java, emptySet(), "app")

    private val affiliateAdapter: JsonAdapter<CoupangRecoRequestDto.Affiliate?> =
        moshi.adapter(CoupangRecoRequestDto.Affiliate::class.java, emptySet(), "affiliate")

    /**
     * Default-argument constructor, looked up on first need; volatile so other threads see the
     * stored reference, and concurrent first lookups simply store equivalent constructors.
     */
    @Volatile
    private var cachedConstructor: Constructor<CoupangRecoRequestDto>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CoupangRecoRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CoupangRecoRequestDto {
        var device: CoupangRecoRequestDto.Device? = null
        var imp: CoupangRecoRequestDto.Imp? = null
        var user: CoupangRecoRequestDto.User? = null
        var app: CoupangRecoRequestDto.App? = null
        var affiliate: CoupangRecoRequestDto.Affiliate? = null
        // All bits set means every defaulted parameter still needs its default; bit 3 stands for
        // app and bit 4 for affiliate, matching their parameter positions.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    device = deviceAdapter.fromJson(reader)
                    // A JSON null for a required property fails at once with the property name and
                    // reader path, instead of waiting for the missing-property check.
                    if (device == null) {
                        throw unexpectedNull("device", "device", reader)
                    }
                }
                1 -> {
                    imp = impAdapter.fromJson(reader)
                    if (imp == null) {
                        throw unexpectedNull("imp", "imp", reader)
                    }
                }
                2 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        throw unexpectedNull("user", "user", reader)
                    }
                }
                3 -> {
                    app = appAdapter.fromJson(reader)
                    // Clearing the bit records that app was given, even as an explicit null, so
                    // the constructor will not replace it with a default.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    affiliate = affiliateAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so both optional keys appeared, no defaults
        // are needed and the primary constructor is called directly.
        if (mask == 0xffffffe7.toInt()) {
            val device1 = device ?: throw missingProperty("device", "device", reader)
            val imp1 = imp ?: throw missingProperty("imp", "imp", reader)
            val user1 = user ?: throw missingProperty("user", "user", reader)
            return CoupangRecoRequestDto(
                device = device1,
                imp = imp1,
                user = user1,
                app = app,
                affiliate = affiliate,
            )
        }
        // 빠진 필드가 있으면 기본값을 채우는 생성자를 리플렉션으로 호출
        @Suppress("UNCHECKED_CAST")
        val constructor = this.cachedConstructor ?: CoupangRecoRequestDto::class.java.getDeclaredConstructor(
            CoupangRecoRequestDto.Device::class.java,
            CoupangRecoRequestDto.Imp::class.java,
            CoupangRecoRequestDto.User::class.java,
            CoupangRecoRequestDto.App::class.java,
            CoupangRecoRequestDto.Affiliate::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply { this@CoupangRecoRequestDtoJsonAdapter.cachedConstructor = this }
        // Required properties carry no mask bit, so they are checked here separately; a missing
        // one fails with missingProperty.
        val device1 = device ?: throw missingProperty("device", "device", reader)
        val imp1 = imp ?: throw missingProperty("imp", "imp", reader)
        val user1 = user ?: throw missingProperty("user", "user", reader)
        // Example: input with only device, imp and user leaves mask at -1, so bits 3 and 4 tell
        // the constructor to substitute defaults (null) for app and affiliate; the final null
        // fills the marker parameter.
        return constructor.newInstance(
            device1,
            imp1,
            user1,
            app,
            affiliate,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CoupangRecoRequestDto?,
    ) {
        // A null value is only logged; nothing is written for it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("imp")
        impAdapter.toJson(writer, value.imp)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("affiliate")
        affiliateAdapter.toJson(writer, value.affiliate)
        writer.endObject()
    }
}
