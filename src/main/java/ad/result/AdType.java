/*
 * Enumerates three ad kinds, banner, badge and none, carrying no extra data.
 */
package ad.result;

public enum AdType
{
    BANNER,
    BADGE,
    NONE;

    AdType()
    {
    }
}
