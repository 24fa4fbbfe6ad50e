/*
 * Stand-in for the image library's display options type that AppComponent kind 5 holds (its
 * library is not identified); no member is called.
 */
package display;

public interface DisplayOptions {
}
