/*
 * The app versions that the update check reads from the server's version_android object: the
 * recommended and the forced one (AppSuspendLambda mode 6). Missing from the first commit; written
 * from that caller.
 */
package update

data class VersionInfo(val recommend: String, val forced: String)
