/*
 * Single-method interface whose a maps an m0.h_2 of scopes to a result.
 */
package androidx.compose.runtime;

public interface r2_2 {
    Object a(PersistentCompositionLocalMap scopes);
}
