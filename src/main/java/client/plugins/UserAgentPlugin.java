/*
 * Creates the UserAgent plugin component once at class load, along with the logger that
 * UserAgentHeaderAdder writes to.
 */
package client.plugins;

import app.holder2.AppComponent;
import logging.Logger;
import logging.LoggerFactory;

public abstract class UserAgentPlugin {
    public static final Logger LOGGER;
    public static final AppComponent PLUGIN;

    static {
        Logger logger;
        logger = LoggerFactory.getLogger("io.ktor.client.plugins.UserAgent");
        LOGGER = logger;
        UserAgentOptions userAgentOptions = UserAgentOptions.INSTANCE;
        JobNode jobNode = new JobNode(0);
        // getClass throws NullPointerException if the options singleton is null, which fails class
        // initialization.
        userAgentOptions.getClass();
        PLUGIN = new AppComponent("UserAgent", userAgentOptions, jobNode);
    }
}
