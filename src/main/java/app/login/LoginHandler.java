/*
 * Contract for a social login provider: callback registration, provider identity, and start and
 * cancel hooks.
 */
package app.login;

import melbera.login.model.SocialProvider;

import melbera.login.model.JsonMapper;

public interface LoginHandler {
    void setCallback(JsonMapper callback);

    SocialProvider getProvider();

    void onCancel();

    void onStart();
}
