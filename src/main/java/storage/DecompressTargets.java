/*
 * The decompress targets that callers name (DecompressTargets.DEFAULT).
 */
package storage;

public final class DecompressTargets {
    public static final DecompressTarget DEFAULT = DecompressTarget.DEFAULT;

    private DecompressTargets() {
    }
}
