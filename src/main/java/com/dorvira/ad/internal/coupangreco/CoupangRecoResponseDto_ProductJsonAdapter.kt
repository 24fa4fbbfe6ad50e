/*
 * Reads and writes a product record as a JSON object with seven keys, delegating each value to a
 * Moshi adapter for its type. fromJson matches keys by index against a fixed options list and
 * records which keys appeared in a bitmask. It then builds the record with its plain constructor
 * when all seven were present, or with a cached reflective defaults constructor otherwise. toJson
 * writes the same seven keys in the same order.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CoupangRecoResponseDto_ProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoupangRecoResponseDto.Product>() {
    /**
     * The order of these names fixes the indices that selectName returns, and fromJson's when
     * branches and mask bits rely on them, so all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isRocket",
                                                                    "productId",
                                                                    "productImage",
                                                                    "productName",
                                                                    "productPrice",
                                                                    "productUrl",
                                                                    "impressionUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isRocket")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "productId")

    /**
     * One string adapter serves all four nullable text fields, so a JSON null for any of them is
     * stored rather than rejected and still counts as present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productImage")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
            "productPrice")

    /**
     * Filled on the first read that has a missing key and reused after that; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CoupangRecoResponseDto.Product>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoResponseDto.Product {
        // These are placeholders; for a key missing from the JSON, the defaults constructor
        // replaces the value with the field's declared default.
        var isRocketManifest: Boolean = false
        var productIdManifest: Long = 0L
        var productImageManifest: String? = null
        var productNameManifest: String? = null
        var productPriceManifest: Float = 0F
        var productUrlManifest: String? = null
        var impressionUrlManifest: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown name without
            // consuming it, so the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // A null for this non-null field is rejected with a data error rather than
                    // defaulted.
                    isRocketManifest = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isRocket",
                            "isRocket", reader)
                    // Each branch clears its own bit, 0x1 through 0x40 in options order, to record
                    // the key as present.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    productIdManifest = longAdapter.fromJson(reader) ?: throw unexpectedNull("productId",
                            "productId", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    productImageManifest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    productNameManifest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    productPriceManifest = floatAdapter.fromJson(reader) ?: throw unexpectedNull("productPrice",
                            "productPrice", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    productUrlManifest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    impressionUrlManifest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven bits cleared only the high bits remain, giving 0xffffff80; a missing
        // productImage leaves 0x4 set, giving 0xffffff84, and takes the reflective path.
        if (mask0 == 0xffffff80.toInt()) {
            return CoupangRecoResponseDto.Product(isRocket = isRocketManifest, productId = productIdManifest,
                    productImage = productImageManifest, productName = productNameManifest,
                    productPrice = productPriceManifest, productUrl = productUrlManifest,
                    impressionUrl = impressionUrlManifest)
        }
        // Some fields were missing: use the synthetic defaults constructor so their default values apply.
        val localConstructor: Constructor<CoupangRecoResponseDto.Product> = this.constructorRef
                ?: CoupangRecoResponseDto.Product::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        Float::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, one per set
        // bit, and the trailing null fills its marker parameter.
        return localConstructor.newInstance(isRocketManifest, productIdManifest, productImageManifest,
                productNameManifest, productPriceManifest, productUrlManifest, impressionUrlManifest, mask0, null)
    }

    /**
     * A null record is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CoupangRecoResponseDto.Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRocket")
        booleanAdapter.toJson(writer, value_.isRocket)
        writer.name("productId")
        longAdapter.toJson(writer, value_.productId)
        writer.name("productImage")
        stringAdapter.toJson(writer, value_.productImage)
        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("productPrice")
        floatAdapter.toJson(writer, value_.productPrice)
        writer.name("productUrl")
        stringAdapter.toJson(writer, value_.productUrl)
        writer.name("impressionUrl")
        stringAdapter.toJson(writer, value_.impressionUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoupangRecoResponseDto.Product"})"
}
