/*
 * An event of the login form's view model (loading, SNS login command and state).
 */
package app.login4

interface LoginEvent
