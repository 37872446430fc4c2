// Stand-in for Google Mobile Ads' AdView: not the library. The screens only declare it, so it
// does nothing; no ad is ever loaded or shown.
package com.google.android.gms.ads;

public class AdView {
}
