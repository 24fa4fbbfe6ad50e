/*
 * Mutable name and count pair with value equality and text such as "zip- 3".
 */
package models;

public final class NamedCount {
	public String name;
	public int count;

	public final boolean equals(final Object other) {
		if (!(other instanceof NamedCount)) {
			return false;
		} else {
			NamedCount count = (NamedCount) other;
			if (this.count != count.count) {
				return false;
			} else if (this.name.compareTo(count.name) != 0) {
				return false;
			} else {
				return true;
			}
		}
	}

	public final int hashCode() {
		return 31 * this.name.hashCode() + this.count;
	}

	public final String toString() {
		return this.name + "- " + this.count;
	}
}
