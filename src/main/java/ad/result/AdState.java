/*
 * Enumerates an ad's states: idle, loading, and the success or failure of loading and of showing.
 */
package ad.result;

public enum AdState
{
    IDLE,
    LOADING,
    LOAD_FAILED,
    LOAD_SUCCEED,
    SHOW_SUCCEED,
    SHOW_FAILED;

    AdState()
    {
    }
}
