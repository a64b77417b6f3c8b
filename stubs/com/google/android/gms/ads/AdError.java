// Stand-in for the ad SDK's AdError (not served here).
package com.google.android.gms.ads;

public class AdError {
}
