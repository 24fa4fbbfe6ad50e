/*
 * An error the login form shows (wrong credentials, restricted, link completed, unspecified).
 */
package app.login4

interface LoginError
