/*
 * Value key pairing an Integer with any object; two keys are equal when both parts are equal.
 */
package androidx.compose.runtime;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) obj;
        // left must not be null, because both equals and hashCode dereference it; right may be
        // null.
        if (this.left.equals(joinedKey.left) && yi.j_2.a(this.right, joinedKey.right)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, left 2 with a null right hashes to 2 * 31 + 0 = 62.
        int hashCode = this.left.hashCode() * 31;
        Object right2 = this.right;
        // An enum contributes its ordinal rather than its identity hash, so equal keys hash the
        // same from one run to the next.
        return hashCode + (right2 instanceof Enum ? ((Enum) right2).ordinal() : right2 != null ? right2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ')';
    }
}
