// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
