/*
 * Converts a Prebid ad size into a Google ad size with the same width and height.
 */
package prebid

import org.prebid.mobile.AdSize
import com.google.android.gms.ads.AdSize as GoogleAdSize

internal fun AdSize.toGoogleAdSize(): GoogleAdSize {
    return GoogleAdSize(width, height)
}
