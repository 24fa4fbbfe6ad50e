/*
 * Stand-in for Coil's target (Target) (the image loader's request classes; the app names them in package target).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package target;

public interface DisplayTarget {
}
