/*
 * Converts the affiliate object to and from JSON, with a single nullable string property, subId.
 * Parsing tracks in a one-bit mask whether subId appeared, then picks the primary constructor or
 * the cached default-argument constructor accordingly. Writing always emits subId.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoRequestDto_AffiliateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoupangRecoRequestDto.Affiliate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subId")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subId")

  @Volatile
  private var cachedConstructor: Constructor<CoupangRecoRequestDto.Affiliate>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CoupangRecoRequestDto.Affiliate").append(')')
    }

  override fun fromJson(reader: JsonReader): CoupangRecoRequestDto.Affiliate {
    var subId: String? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subId = stringAdapter.fromJson(reader)
          // Only bit 0 is used, so setting the mask outright equals clearing that bit from -1; an
          // explicit JSON null still counts as present.
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when subId appeared, so its parsed value is passed directly.
    if (mask == 0xfffffffe.toInt()) {
          return CoupangRecoRequestDto.Affiliate(
              subId = subId,
      )
    }
    // 빠진 필드가 있으면 기본값을 채우는 생성자를 리플렉션으로 호출
    @Suppress("UNCHECKED_CAST")
    val constructor = this.cachedConstructor ?: CoupangRecoRequestDto.Affiliate::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@CoupangRecoRequestDto_AffiliateJsonAdapter.cachedConstructor = this }
    // subId was absent: mask -1 keeps bit 0 set, telling the default-argument constructor to apply
    // subId's default, and the null fills the marker parameter.
    return constructor.newInstance(
          subId,
          mask,
      null)
  }

  override fun toJson(writer: JsonWriter, value: CoupangRecoRequestDto.Affiliate?) {
    // Null input is logged and returns without writing anything.
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        return
    }
    writer.beginObject()
    writer.name("subId")
    stringAdapter.toJson(writer, value.subId)
    writer.endObject()
  }
}
