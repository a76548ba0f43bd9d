// Stand-in for the ad service's SDK (no ad service here): a plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        // The ad and expandable are ignored, unlike the SDK's view.
        super(context);
        setText("AdChoices");
        setTextColor(Color.DKGRAY);
    }
}
