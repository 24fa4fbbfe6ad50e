/*
 * Holds the AppLovin SDK instance once AdManager.initialize has set it up, for the readers of MAX
 * ad metadata (MultiTypeProvider); null while the AppLovin backend is not initialized.
 */
package mediation;

import com.applovin.sdk.AppLovinSdk;

public final class CollationUtils {
    public static volatile AppLovinSdk appLovinSdk;

    private CollationUtils() {
    }
}
