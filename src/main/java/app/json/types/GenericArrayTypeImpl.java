/*
 * Represents an array type whose component is normalized at construction. Equality, hashing and
 * printing all use that normalized component.
 */
package app.json.types;

import ih.b0_2;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
	public final Type componentType;

	/// @param componentType the component type of the array.
	public GenericArrayTypeImpl(Type componentType) {
		this.componentType = JsonUtil.normalize(componentType);
	}

	@Override
	public boolean equals(Object o) {
		// Equality accepts any GenericArrayType implementation, compared through b0_2.b.
		return o instanceof GenericArrayType && b0_2.b(this, (GenericArrayType) o);
	}

	@Override
	public Type getGenericComponentType() {
		return componentType;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the component type.
		return componentType.hashCode();
	}

	@Override
	public String toString() {
		// For example, a component printed as X prints here as X[].
		return JsonUtil.typeToString(componentType) + "[]";
	}
}
