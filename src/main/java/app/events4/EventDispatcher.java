/*
 * Declares registering an ImageGalleryViewModel and dispatching with an Executor and a raw
 * ResultCallback.
 */
package app.events4;

import java.util.concurrent.Executor;

import gallery.ImageGalleryViewModel;

public interface EventDispatcher {
    void register(ImageGalleryViewModel data);
    void dispatch(Executor executor, ResultCallback callback);
}
