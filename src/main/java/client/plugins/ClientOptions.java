package client.plugins;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.text.Charsets;

/**
 * Insertion-ordered set and map, so iteration follows the order of adding. The charset is fixed to
 * Charsets.UTF_8.
 */
public final class ClientOptions {
    public final LinkedHashSet allowedNames = new LinkedHashSet();
    public final LinkedHashMap values = new LinkedHashMap();
    public final Charset charset = Charsets.UTF_8;
}
