/*
 * Declares a single method a that takes a Kotlin Continuation and returns an Object; c_2
 * implements it.
 */
package x;

public interface g {
    Object a(kotlin.coroutines.Continuation continuation);
}
