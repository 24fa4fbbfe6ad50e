/*
 * Told by MediaMountListener when a storage volume is mounted or removed, with the volume's
 * path; the explorer and the picker refresh their shortcuts and lists.
 */
package receiver;

public interface MediaMountCallback {
    void onMediaMounted(String path);

    void onMediaUnmounted(String path);
}
