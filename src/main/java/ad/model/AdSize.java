/*
 * Immutable width and height pair with value equality: two sizes are equal when both dimensions
 * match.
 */
package ad.model;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AdSize))
            return false;
        AdSize adSize = (AdSize) o;
        if (width != adSize.width)
            return false;
        return height == adSize.height;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(width);
        // For 320 by 50 the hash is 31*320+50 = 9970, which stays consistent with equals comparing
        // both fields.
        result = 31 * result + Integer.hashCode(height);
        return result;
    }

    @Override
    public final String toString() {
        return "EstAdSize(width=" + width + ", height=" + height + ")";
    }
}
