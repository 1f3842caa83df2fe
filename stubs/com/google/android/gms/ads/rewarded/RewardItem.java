// Stand-in for the Google Mobile Ads reward item handed to a rewarded ad's listener.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
