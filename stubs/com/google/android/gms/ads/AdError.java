// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): an ad error.
package com.google.android.gms.ads;

/**
 * Has no getCode, getMessage or getDomain, unlike the SDK's AdError.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
