/*
 * The ad kinds a caller can pick: banner, badge or none.
 */
package ads.result;

public enum AdType {
    BANNER,
    BADGE,
    NONE
}
