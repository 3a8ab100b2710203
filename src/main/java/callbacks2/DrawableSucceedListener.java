/*
 * Single-method listener that receives a DrawableSucceedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface DrawableSucceedListener extends events.EventListener {
    void onDrawableSucceed(events.DrawableSucceedEvent event);
}
