/*
 * Returns the first WebImage in a MediaMetadata's image list, or null when the metadata is null or
 * its list is null or empty.
 */
package cast.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

public final class MediaMetadataUtils {

    
    public MediaMetadataUtils() {
        new UtilityHolder(this);
    }

    @Deprecated
    public static WebImage getFirstImage( MediaMetadata metaData) {
        if (metaData == null) {
            return null;
        }
        List<WebImage> images = metaData.a;
        return images != null && !images.isEmpty() ? images.get(0) : null;
    }
}
