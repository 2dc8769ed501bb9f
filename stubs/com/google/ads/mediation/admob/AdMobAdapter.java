// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// The AdMob adapter's class, used only as the key of its network extras in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}
