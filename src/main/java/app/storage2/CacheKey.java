/*
 * Value key that pairs a string with a long timestamp so it can index hash-based collections. Two
 * keys are equal only when both the strings (null matching null) and the timestamps match.
 */
package app.storage2;

public final class CacheKey {

    public final String key;
    public final long timestamp;

    public CacheKey(String str, long j) {
        this.key = str;
        this.timestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        String str = this.key;
        String str2 = cacheKey.key;
        // The reference check covers identical strings and the case where both are null; otherwise
        // String.equals decides.
        if (str != str2) {
            if (str == null) {
                if (str2 != null) {
                    return false;
                }
            } else if (!str.equals(str2)) {
                return false;
            }
        }
        return this.timestamp == cacheKey.timestamp;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        long timestamp = this.timestamp;
        // The null key counts as 0 and the long is folded to an int by xoring its halves. For
        // example, a null key with timestamp 1 gives (0+31)*31+1 = 962.
        return (((str == null ? 0 : str.hashCode()) + 31) * 31) + ((int) (timestamp ^ (timestamp >>> 32)));
    }
}
