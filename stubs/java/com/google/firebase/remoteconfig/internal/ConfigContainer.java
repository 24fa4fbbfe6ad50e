// Stand-in for a Firebase Remote Config internal class (Firebase Remote Config is not served by Maven
// Central; see ../FirebaseRemoteConfig.java): only the constructor that its builder lambda, merged into
// app.ad.collect.AdController.a(), calls. It keeps the fetched values as it is given them.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersionNumber;
    public final JSONArray rolloutMetadata;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata, long templateVersionNumber, JSONArray rolloutMetadata)
            throws JSONException {
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersionNumber = templateVersionNumber;
        this.rolloutMetadata = rolloutMetadata;
    }
}
