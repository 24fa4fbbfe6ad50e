/*
 * Name-and-index pair meant as a hash key; two pairs are equal only when the indexes match and the
 * names compare equal.
 */
package app.storage2;

public final class NameAndIndex {
    public int index;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NameAndIndex) {
            NameAndIndex nameAndIndex = (NameAndIndex) obj;
            // name must be non-null on both sides, or equals and hashCode throw
            // NullPointerException.
            if (this.index == nameAndIndex.index && this.name.compareTo(nameAndIndex.name) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, name "a" with index 2 gives 97*31+2 = 3009.
        return this.name.hashCode() * 31 + this.index;
    }

    @Override
    public final String toString() {
        return this.name + "- " + this.index;
    }
}
