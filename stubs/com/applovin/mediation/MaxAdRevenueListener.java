// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served by any registry): the revenue listener.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
