/*
 * Immutable key pairing a name with a size. It equals only another object of exactly this class
 * with the same name (null matches null) and the same size.
 */
package models;

public final class NameSizeKey {
	public final String name;

	public final long size;

	public NameSizeKey(final long size, final String name) {
		this.name = name;
		this.size = size;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (NameSizeKey.class != o.getClass()) {
			return false;
		}
		final NameSizeKey nameSizeKey = (NameSizeKey) o;
		if (this.name == null) {
			if (nameSizeKey.name != null) {
				return false;
			}
		} else if (!this.name.equals(nameSizeKey.name)) {
			return false;
		}
		if (this.size != nameSizeKey.size) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes the name hash with the long folded to an int; a null name with size 5 gives 31 *
		// 31 + 5 = 966.
		return (31 * (31 + ((this.name == null) ? 0 : this.name.hashCode())))
			+ ((int) (this.size ^ this.size >>> 32));
	}
}
