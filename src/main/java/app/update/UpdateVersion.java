/*
 * Value object pairing a recommend version string with a forced one, with equality over both.
 */
package app.update;


public final class UpdateVersion {
    public final String recommend;
    public final String forced;

    public UpdateVersion(String recommend, String forced) {
        this.recommend = recommend;
        this.forced = forced;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdateVersion) {
                UpdateVersion version = (UpdateVersion) other;
                // Both fields are dereferenced here and in hashCode, so both must be non-null.
                if (this.recommend.equals(version.recommend) && this.forced.equals(version.forced)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The result is 31 times the recommend hash plus the forced hash.
        return this.forced.hashCode() + this.recommend.hashCode() * 31;
    }

    public final String toString() {
        return "UpdateVersion(recommend=" + this.recommend + ", forced=" + this.forced + ")";
    }
}
