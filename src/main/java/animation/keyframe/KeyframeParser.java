/*
 * Contract for turning one JSON entry, within a parse context, into a GradientKeyframe.
 */
package animation.keyframe;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseContext;

public interface KeyframeParser {

  GradientKeyframe parse(ParseContext composition, JSONObject entry) throws JSONException;
}
