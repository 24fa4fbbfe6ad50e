/*
 * Orders entries by ascending rank; index plays no part in comparison.
 */
package app.archive;

public final class Ranked implements Comparable<Ranked> {
    public int index;
    public int rank;

    @Override
    public final int compareTo(Ranked other) {
        return this.rank - other.rank;
    }
}
