/*
 * The byte sets and the percent step of ktor's URL encoder (io.ktor.http.CodecsKt), which keeps them
 * private: app.lambda.SwitchLambda case 13 is that encoder's per-byte step. alphabet is ktor's
 * URL_ALPHABET, safeSymbols its URL_PROTOCOL_PART, percentEncode its percentEncode(Byte); all are read
 * from the library itself.
 */
package app.url

object UrlCodec {
    private val codecs: Class<*> = Class.forName("io.ktor.http.CodecsKt")

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T =
        codecs.getDeclaredField(name).apply { isAccessible = true }.get(null) as T

    @JvmField
    val alphabet: Set<Byte> = field("URL_ALPHABET")

    @JvmField
    val safeSymbols: List<Byte> = field("URL_PROTOCOL_PART")

    private val percentEncodeMethod = codecs.getDeclaredMethod("percentEncode", java.lang.Byte.TYPE)
        .apply { isAccessible = true }

    @JvmStatic
    fun percentEncode(value: Byte): String = percentEncodeMethod.invoke(null, value) as String
}
