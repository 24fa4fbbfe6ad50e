/*
 * Declares one callback that takes a node and may throw JSONException.
 */
package melbera.login.model;

import org.json.JSONException;

public interface JsonMapper {
    void map(Object node) throws JSONException;
}
