/*
 * An immutable email and password pair. The constructor throws NullPointerException on a null
 * email, but a null password is kept.
 */
package app.auth.social;

public final class EmailPasswordPair {
    public final String email;
    public final String password;

    public EmailPasswordPair(String email, String password) {
        email.getClass();
        this.email = email;
        this.password = password;
    }
}
