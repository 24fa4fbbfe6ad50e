package ui

/**
 * A holder whose snapshot state ResumableTask case 21 watches: each new snapshot value is mapped
 * (an unfinished mapping is cancelled) and the result handed back.
 */
interface StateWatcher {
    fun snapshot(): Any?

    suspend fun map(value: Any?): Any?

    fun update(value: Any?)
}
