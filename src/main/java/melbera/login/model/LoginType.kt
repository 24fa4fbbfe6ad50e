/*
 * How a member signed in: NoLoginType or SocialLogin with its provider.
 */
package melbera.login.model

abstract class LoginType
