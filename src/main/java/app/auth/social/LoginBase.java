/*
 * An empty abstract base type that declares no members or behaviour.
 */
package app.auth.social;

public abstract class LoginBase {
}
