/*
 * Turns a set of LibraryVersion entries into one summary string and keeps it with the
 * MultiTypeCallback passed in. The summary is built once, in the constructor.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final MultiTypeCallback owner;
    public final String versionSummary;

    public LibraryVersionSet(Set versions, MultiTypeCallback owner) {
        // The summary is fixed here, so later changes to the set are not reflected. Entry order
        // follows the set's iterator.
        this.versionSummary = joinVersions(versions);
        this.owner = owner;
    }

    /**
     * Joins the entries as "name/version", separated by single spaces.
     */
    public static String joinVersions(Set versions) {
        StringBuilder sb = new StringBuilder();
        Iterator it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The space is written only when another entry follows. So {a/1, b/2} gives "a/1 b/2"
            // with no trailing space, and an empty set gives an empty string.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
