/*
 * The arguments of a dialog the login form shows (link or replace an existing account).
 */
package app.login2

interface DialogArgs
