/*
 * Converts the app object to and from JSON, reading and writing bundleId, domain and id through
 * one shared nullable string adapter. Parsing clears bit 0, 1 or 2 of a mask as each key appears.
 * It then uses the primary constructor when all three were seen, and otherwise the reflected,
 * cached default-argument constructor. Writing always emits the three keys in the same order.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoRequestDto_AppJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoupangRecoRequestDto.App>() {
  /**
   * Key order gives selectName indices 0, 1 and 2, matching the mask bits cleared below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bundleId", "domain", "id")

  /**
   * The field-name argument only labels the lookup; this one adapter also serves domain and id.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bundleId")

  @Volatile
  private var cachedConstructor: Constructor<CoupangRecoRequestDto.App>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CoupangRecoRequestDto.App").append(')')
    }

  override fun fromJson(reader: JsonReader): CoupangRecoRequestDto.App {
    var bundleId: String? = null
    var domain: String? = null
    var id: String? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bundleId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          domain = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning every key appeared.
    if (mask == 0xfffffff8.toInt()) {
          return CoupangRecoRequestDto.App(
              bundleId = bundleId,
              domain = domain,
              id = id,
      )
    }
    // 빠진 필드가 있으면 기본값을 채우는 생성자를 리플렉션으로 호출
    @Suppress("UNCHECKED_CAST")
    val constructor = this.cachedConstructor ?: CoupangRecoRequestDto.App::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@CoupangRecoRequestDto_AppJsonAdapter.cachedConstructor = this }
    // Example: input holding only domain x leaves mask 0xfffffffd; bits 0 and 2 stay set, so
    // bundleId and id take their defaults while domain keeps x.
    return constructor.newInstance(
          bundleId,
          domain,
          id,
          mask,
      null)
  }

  override fun toJson(writer: JsonWriter, value: CoupangRecoRequestDto.App?) {
    // Null input is logged and returns without writing any keys.
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        return
    }
    writer.beginObject()
    writer.name("bundleId")
    stringAdapter.toJson(writer, value.bundleId)
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
