package app.imagesize;


import sizing.SizeDimension;

/**
 * Dimension with a fixed, strictly positive pixel count. Two instances are equal when their px
 * values match. The hash code is px itself, and toString prints only the number, so 120 prints as
 * "120".
 */
public final class PixelDimension extends SizeDimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
        // Zero or negative sizes are rejected.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PixelDimension) {
            int otherPX = ((PixelDimension) other).px;
            if (px == otherPX) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return px;
    }

    @Override
    public final String toString() {
        return String.valueOf(px);
    }
}
