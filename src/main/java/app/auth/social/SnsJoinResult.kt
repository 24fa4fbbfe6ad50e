/*
 * The outcome of an SNS join or login step that the login form handles (LoginViewModel.handleEvent).
 */
package app.auth.social

abstract class SnsJoinResult
