/*
 * Stand-in for Coil's default request options (DefaultRequestOptions) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

public final class RequestDefaults {
}
