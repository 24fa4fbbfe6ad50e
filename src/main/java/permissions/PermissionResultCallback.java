package permissions;

/**
 * A callback to notify permission results.
 */
public interface PermissionResultCallback {

  /**
   * deniedPermissions lists the requested permissions that were not granted.
   */
  void onPermissionsResult(String[] deniedPermissions);
}
