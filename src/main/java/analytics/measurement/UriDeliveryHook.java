/*
 * Receives submitted measurements; DeliveryTask calls process once per distinct URI.
 */
package analytics.measurement;

import android.net.Uri;

public interface UriDeliveryHook {
    Uri getUri();

    void process(ImageGalleryViewModel imageGalleryViewModel);
}
