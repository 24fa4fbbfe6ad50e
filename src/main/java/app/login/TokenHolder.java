/*
 * Holds a single TokenSource in a final field, fixed at construction.
 */
package app.login;

public final class TokenHolder {
    public final tokens.TokenSource delegate;

    public TokenHolder(tokens.TokenSource tokenSource) {
        this.delegate = tokenSource;
    }
}
