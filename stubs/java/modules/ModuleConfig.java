/*
 * Stand-in for the library module type that AppComponent kind 13 holds (not identified); no member
 * is called.
 */
package modules;

public interface ModuleConfig {
}
