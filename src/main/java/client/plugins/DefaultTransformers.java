/*
 * Provides one shared SLF4J logger, created once when the class is first loaded.
 */
package client.plugins;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DefaultTransformers {
    public static final Logger LOGGER;

    static {
        Logger logger;
        logger = LoggerFactory.getLogger("io.ktor.client.plugins.defaultTransformers");
        LOGGER = logger;
    }
}
