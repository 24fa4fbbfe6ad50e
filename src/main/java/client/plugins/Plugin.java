/*
 * Plugin contract: exposes an AttributeKey, installs with an object into an HttpClient, and
 * transforms from a Function1 callback.
 */
package client.plugins;

import io.ktor.client.HttpClient;
import io.ktor.util.AttributeKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract interface Plugin {
    public abstract AttributeKey getKey();

    public abstract void install(Object obj, HttpClient pathUtils);

    public abstract Object transform(Function1<Object, Unit> function1);
}
