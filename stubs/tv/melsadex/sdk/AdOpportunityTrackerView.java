// Stand-in for tv.melsadex.sdk.AdOpportunityTrackerView (the in-read video ad SDK): the invisible view placed in the slot to measure whether the ad opportunity was seen.
package tv.melsadex.sdk;

import android.content.Context;
import android.view.View;

public class AdOpportunityTrackerView extends View {
    public AdOpportunityTrackerView(Context context) {
        super(context);
    }
}
