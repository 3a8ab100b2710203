// Stand-in for tv.melsadex.sdk.renderer.InReadAdView (the in-read video ad SDK): the view an in-read ad is shown in; clean releases what it shows.
package tv.melsadex.sdk.renderer;

import android.content.Context;
import android.widget.FrameLayout;

public class InReadAdView extends FrameLayout {
    public InReadAdView(Context context) {
        super(context);
    }

    public void clean() {
        removeAllViews();
    }
}
