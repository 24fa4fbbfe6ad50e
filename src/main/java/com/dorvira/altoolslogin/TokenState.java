/*
 * Abstract base with no members for token states such as ValidToken.
 */
package com.dorvira.altoolslogin;

public abstract class TokenState {
}
