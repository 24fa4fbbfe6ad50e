/*
 * Stand-in for Firebase Remote Config's config container (not served by Maven Central): the
 * values of one fetched config, its rollouts metadata and the time it was fetched.
 */
package configstore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigSnapshot {
    public JSONObject values = new JSONObject();
    public JSONArray rolloutsMetadata = new JSONArray();
    public long fetchTime;
}
