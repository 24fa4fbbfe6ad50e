/*
 * Reads one JSON element by peeking at the lexer's next token and dispatching to a different call
 * on the wrapped a_2 for objects, lists, string tokens and other tokens; any other token fails
 * through the lexer.
 */
package app.json

import androidx.appcompat.widget.a_2
import app.descriptors.JsonLexer
import kotlinx.serialization.json.JsonElement

// Token classes as reported by the lexer.
private const val TOKEN_OTHER: Byte = 0
private const val TOKEN_STRING: Byte = 1
private const val TOKEN_BEGIN_OBJECT: Byte = 6
private const val TOKEN_BEGIN_LIST: Byte = 8

internal class JsonElementReader(private val reader: a_2) {
    /** Reads the next element; objects are read through the recursion scope. */
    val readElement: DeepRecursiveFunction<Unit, JsonElement> = DeepRecursiveFunction {
        // The cast throws ClassCastException when reader.c is not a JsonLexer.
        val lexer = reader.c as JsonLexer
        when (lexer.peekNextToken()) {
            TOKEN_BEGIN_OBJECT -> with(reader) { a() }
            TOKEN_BEGIN_LIST -> reader.c()
            TOKEN_STRING -> reader.d(true)
            TOKEN_OTHER -> reader.d(false)
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
