/*
 * A screen the native login host navigates to.
 */
package app.login2

abstract class LoginDestination : LoginNavEvent
