// Stand-in for the AppLovin MAX SDK's rewarded ad listener, package com.applovin.mediation; not the
// real SDK. Java, so the app's listeners may take the arguments as nullable or not.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
