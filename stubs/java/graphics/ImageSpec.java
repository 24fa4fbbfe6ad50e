/*
 * Stand-in for the image library type that AppComponent kind 5 holds (its library is not
 * identified); no member is called.
 */
package graphics;

public interface ImageSpec {
}
