/*
 * An event of the sign-up screen (join completed, state marker).
 */
package join

interface JoinEvent
