// Stand-in for Facebook Audience Network's InterstitialAd: not the library. The screens only
// declare it, so it does nothing; no ad is ever loaded or shown.
package com.facebook.ads;

public class InterstitialAd {
}
