/*
 * An event of the sign-up and login screens that the app's MelberaLoginEventLogger receives.
 */
package melbera.login.model

interface AuthEvent
