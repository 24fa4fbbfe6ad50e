/*
 * Immutable width and height pair with value equality: two sizes are equal exactly when both
 * dimensions match, and the hash is built from the same two fields.
 */
package ad.data;


public final class EstAdSize
{
    public final int width;

    public final int height;

    public EstAdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof EstAdSize))
        {
            return false;
        }
        EstAdSize o = (EstAdSize) other;
        if (this.width != o.width)
        {
            return false;
        }
        if (this.height != o.height)
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = Integer.hashCode(this.width);
        // Combines as width*31+height; for 320 by 50 that gives 320*31+50 = 9970, so equal sizes
        // always hash alike.
        result = result * 31 + Integer.hashCode(this.height);
        return result;
    }

    @Override
    public final String toString()
    {
        return "EstAdSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
