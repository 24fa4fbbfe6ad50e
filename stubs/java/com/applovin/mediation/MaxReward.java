/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
