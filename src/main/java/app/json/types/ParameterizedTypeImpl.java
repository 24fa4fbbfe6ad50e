/*
 * Builds a ParameterizedType from an owner, a raw type and type arguments. It checks the owner
 * against the raw class's enclosing class, then copies, checks and normalizes each argument.
 * Equality, hashing and printing all work on the normalized values.
 */
package app.json.types;

import app.ui.DialogHelper;
import app.util.Checks;

import ih.b0_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
	public final Type ownerType;
	public final Type rawType;
	public final Type[] typeArguments;

	/// @param ownerType
	/// Provide {@code null} if the raw type does not have an owner type.
	public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... arguments) {
		// The owner check runs only for Class raw types; other raw types accept any owner.
		if (rawType instanceof Class) {
			Class<?> enclosingClass = ((Class<?>) rawType).getEnclosingClass();
			if (ownerType != null) {
				// A given owner must map through b0_2.d to exactly the raw class's enclosing
				// class, so a top-level raw class cannot have one.
				if (enclosingClass == null || b0_2.d(ownerType) != enclosingClass) {
					DialogHelper.failWith("unexpected owner type for ", rawType, ": ", ownerType);
					// throw null ends the branch; if failWith returned, a NullPointerException
					// would be thrown instead.
					throw null;
				}
			} else if (enclosingClass != null) {
				// A nested raw class given with no owner is rejected too.
				Checks.failWith("unexpected owner type for ", rawType, ": null");
				throw null;
			}
		}
		// The owner stays null when absent, so getOwnerType can return null.
		this.ownerType = (ownerType == null) ? null : JsonUtil.normalize(ownerType);
		this.rawType = JsonUtil.normalize(rawType);
		// Cloning means later changes to the caller's array cannot alter this type.
		this.typeArguments = arguments.clone();
		for (var i = 0; i < typeArguments.length; i++) {
			// A null argument throws NullPointerException before it is checked or normalized.
			Objects.requireNonNull(typeArguments[i]);
			JsonUtil.checkType(typeArguments[i]);
			typeArguments[i] = JsonUtil.normalize(typeArguments[i]);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ParameterizedType && b0_2.b(this, (ParameterizedType) other);
	}

	@Override
	public Type[] getActualTypeArguments() {
		// Returns a copy, so callers cannot modify the stored arguments.
		return typeArguments.clone();
	}

	@Override
	public Type getOwnerType() {
		return ownerType;
	}

	@Override
	public Type getRawType() {
		return rawType;
	}

	@Override
	public int hashCode() {
		// XOR combines the argument, raw and owner hashes, with a null owner counting as 0.
		return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ (ownerType != null ? ownerType.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Reserves about 30 characters per type; two arguments, for example, reserve 90.
		var stringBuilder = new StringBuilder((typeArguments.length + 1) * 30);
		stringBuilder.append(JsonUtil.typeToString(rawType));
		// With no arguments only the raw type prints, with no angle brackets.
		if (typeArguments.length == 0) {
			return stringBuilder.toString();
		}
		stringBuilder.append("<").append(JsonUtil.typeToString(typeArguments[0]));
		// Arguments are separated by ", ", so raw M with arguments A and B prints as M<A, B>.
		for (var i = 1; i < typeArguments.length; i++) {
			stringBuilder.append(", ").append(JsonUtil.typeToString(typeArguments[i]));
		}
		return stringBuilder.append(">").toString();
	}
}
