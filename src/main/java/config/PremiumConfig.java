/*
 * The one premium-state controller of the settings screen (app.dispatch.ForwardingCallback reads it).
 * Missing from the first commit; written from its caller.
 */
package config;

import premium.PremiumController;

public final class PremiumConfig {
    public static final PremiumController controller = new PremiumController();

    private PremiumConfig() {
    }
}
