/*
 * Two ordered lists plus an enabled flag that starts true.
 */
package client.plugins;

import java.util.ArrayList;

public final class PluginRegistry {
    public final ArrayList entries = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public boolean enabled = true;
}
