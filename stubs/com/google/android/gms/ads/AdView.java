// Stand-in for the ad SDK's banner view (not served here): it shows nothing and only counts the
// banners it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** How many banners loadAd was asked for. */
    public int requests;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        requests++;
    }
}
