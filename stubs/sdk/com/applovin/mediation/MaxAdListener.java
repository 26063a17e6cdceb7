// Stand-in for the AppLovin MAX SDK's ad listener, package com.applovin.mediation; not the real SDK.
// Java, so the app's listeners may take the arguments as nullable or not.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
