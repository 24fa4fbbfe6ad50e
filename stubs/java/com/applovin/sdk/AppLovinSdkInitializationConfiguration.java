/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final String mediationProvider;
    private final List<String> testDeviceAdvertisingIds;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        this.sdkKey = builder.sdkKey;
        this.mediationProvider = builder.mediationProvider;
        this.testDeviceAdvertisingIds = builder.testDeviceAdvertisingIds;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public List<String> getTestDeviceAdvertisingIds() {
        return testDeviceAdvertisingIds;
    }

    public static class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private List<String> testDeviceAdvertisingIds = new ArrayList<>();

        Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        /**
         * Only stored in this stub, while the real SDK serves test ads to the listed devices.
         */
        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            this.testDeviceAdvertisingIds = ids;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
