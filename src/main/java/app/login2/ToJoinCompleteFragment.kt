/*
 * A LoginDestination whose only argument is a name string.
 */
package app.login2

data class ToJoinCompleteArgs(
    val name: String,
) : LoginDestination()
