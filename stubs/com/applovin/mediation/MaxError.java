// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served by any registry): a MAX error (no member is read by the app).
package com.applovin.mediation;

/**
 * Declares no getters, unlike the SDK's MaxError (getCode, getMessage).
 */
public interface MaxError {}
