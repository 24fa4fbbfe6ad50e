/*
 * An immutable email and password pair. The constructor throws NullPointerException on a null
 * email, but a null password is stored as given.
 */
package app.auth.social;

public final class CredentialPair {

    public final String email;
    public final String password;

    public CredentialPair(String email, String password) {
        email.getClass();
        this.email = email;
        this.password = password;
    }
}
