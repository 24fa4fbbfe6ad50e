/*
 * Builds AdSettings from an ads JSON object; may throw JSONException.
 */
package app.ads.config;

import app.config.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdConfigParser {
	public AdSettings parse(ParseContext context, JSONObject ads) throws JSONException;
}
