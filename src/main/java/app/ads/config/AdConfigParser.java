/*
 * Builds AdSettings from an ads JSON object; may throw JSONException.
 */
package app.ads.config;

import remote.ConfigRequest;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdConfigParser {
	public AdSettings parse(ConfigRequest context, JSONObject ads) throws JSONException;
}
