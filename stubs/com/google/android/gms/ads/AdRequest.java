/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry that this project can use
 * serves. A request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
