/*
 * A serializable pair of a process id and a uuid string; the data class compares both fields for
 * equality.
 */
package app.lambda

import kotlinx.serialization.Serializable

@Serializable
internal data class ProcessData(
    val pid: Int,
    val uuid: String,
) {
    companion object;
}
