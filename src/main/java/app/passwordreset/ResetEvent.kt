/*
 * An event of the password reset screen (reset completed, finish).
 */
package app.passwordreset

interface ResetEvent
