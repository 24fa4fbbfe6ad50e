/*
 * Catch-all login error: every instance compares equal and has the same hash, so any two
 * UnspecifiedError objects are interchangeable in equality checks.
 */
package app.login4;

import com.dorvira.tortedor.R;

public final class UnspecifiedError implements LoginError {
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof UnspecifiedError;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(R.string.al_unspecified_error);
    }

    @Override
    public String toString() {
        return "UnspecifiedException(resId=2131951757)";
    }
}
