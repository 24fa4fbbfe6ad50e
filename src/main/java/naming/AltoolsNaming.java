/*
 * The name that analytics events give a companion app ("pdf", "audio").
 */
package naming;

import java.util.Locale;

import app.storage2.ViewerApp;

public final class AltoolsNaming {

    private AltoolsNaming() {
    }

    public static String nameOf(ViewerApp app) {
        return app.name().toLowerCase(Locale.ROOT);
    }
}
