/*
 * Single-method callback interface that receives a ConfigHolder through onResult.
 */
package app.listener;

import config.ConfigHolder;

public interface ResultListener {
    void onResult(ConfigHolder config);
}
