/*
 * Gathers mutable client settings, with a retry limit starting at 3; the constructor builds the
 * engine first and then the execute function.
 */
package client.plugins;

import app.di.DefinitionFactory2;
import app.ui.callbacks.SwitchedFunction2;
import com.dorvira.splunk.db.EventQueryFunction;
import functions.Function2;

public final class ClientConfig {
    public HttpEngine engine;
    public final HookRegistry pluginRegistry = new HookRegistry(2, null);
    public Function2 interceptors = new DefinitionFactory2(20);
    public SwitchedFunction2 execute;
    public EventQueryFunction attributes = new EventQueryFunction(2);
    public int retryLimit = 3;

    public ClientConfig() {
        HttpEngine httpEngine = new HttpEngine(false);
        this.engine = httpEngine;
        // The config passes itself to the factory before the constructor returns, so execute is
        // tied to this very instance.
        DefinitionFactory2 definitionFactory2 = new DefinitionFactory2(this);
        this.execute = new SwitchedFunction2(definitionFactory2, 17);
    }
}
