/*
 * Represents a wildcard with exactly one upper bound and at most one lower bound. A lower bound
 * forces the upper bound to be Object, giving the ? super form; otherwise it is the ? extends
 * form. Each bound is stored singly and rebuilt into an array on request.
 */
package app.json.types;

import app.ui.DialogHelper;

import ih.b0_2;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType {
	public final Type lowerBound;
	public final Type upperBound;

	/// @param upperBounds
	/// an array of types representing the upper bound of this
	///                        wildcard. May not be null.
	/// @param lowerBounds
	/// an array of types representing the lower bound of this
	///                        wildcard. May not be null.
	public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
		// More than one lower bound is rejected.
		if (lowerBounds.length > 1) {
			DialogHelper.fail();
			throw null;
		}
		// Exactly one upper bound is required, even for the super form, where it must be Object.
		if (upperBounds.length != 1) {
			DialogHelper.fail();
			throw null;
		}
		if (lowerBounds.length == 1) {
			Objects.requireNonNull(lowerBounds[0]);
			JsonUtil.checkType(lowerBounds[0]);
			// A lower-bounded wildcard needs Object.class as its upper bound; for example, upper
			// Number with lower Integer fails.
			if (upperBounds[0] != Object.class) {
				DialogHelper.fail();
				throw null;
			}
			this.lowerBound = JsonUtil.normalize(lowerBounds[0]);
			this.upperBound = Object.class;
		} else {
			Objects.requireNonNull(upperBounds[0]);
			JsonUtil.checkType(upperBounds[0]);
			// A null lowerBound marks the extends form, and getLowerBounds and toString test for
			// it.
			this.lowerBound = null;
			this.upperBound = JsonUtil.normalize(upperBounds[0]);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WildcardType && b0_2.b(this, (WildcardType) other);
	}

	@Override
	public Type[] getLowerBounds() {
		// Without a lower bound, the shared empty array is returned.
		return (lowerBound != null) ? new Type[] { lowerBound } : JsonUtil.EMPTY_TYPES;
	}

	@Override
	public Type[] getUpperBounds() {
		return new Type[] { upperBound };
	}

	@Override
	public int hashCode() {
		// A missing lower bound hashes as 1, so a bare ? gives 1 ^ (31 + Object's hash).
		return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
	}

	@Override
	public String toString() {
		if (lowerBound != null) {
			return "? super " + JsonUtil.typeToString(lowerBound);
		} else if (upperBound == Object.class) {
			return "?";
		} else {
			return "? extends " + JsonUtil.typeToString(upperBound);
		}
	}
}
