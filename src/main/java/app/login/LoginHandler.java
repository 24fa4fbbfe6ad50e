package app.login;

import melbera.login.model.SocialProvider;

import listeners.AdListener;

/**
 * A social login flow whose provider is given by getProvider().
 */
public interface LoginHandler {
    void setCallback(AdListener callback);

    SocialProvider getProvider();

    void onCancel();

    void onStart();
}
