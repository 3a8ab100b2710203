/*
 * Controller subclass whose resetSurface tears down the current render view and then posts a
 * DeferredAction with code 5 to the controller's handler.
 */
package app.playback2;

import android.content.Context;
import android.os.Handler;

import app.player5.PlaybackState;
import app.render.RenderView;
import app.util3.DeferredAction;
import app.view.EventRegistry;

public final class ShutterPlayerSurfaceController extends PlayerSurfaceController
{
    public final void resetSurface()
    {
        this.hidden = false;

        // The callback is detached before release, so the released view no longer reaches this
        // controller's onSurfaceReady. The frame and the shutter stay in place.
        if (this.surfaceView != null)
        {
            ((RenderView) this.surfaceView).setSurfaceCallback(null);

            ((RenderView) this.surfaceView).release();

            this.aspectRatioLayout.removeView(((RenderView) this.surfaceView).getView());

            this.surfaceView = null;
        }

        // This is posted whether or not a render view existed.
        this.handler.post(new DeferredAction(this, 5));
    }

    public ShutterPlayerSurfaceController(Context context,
                                          EventRegistry eventListener,
                                          Handler handler,
                                          PlaybackState analytics)
    {
        super(context, eventListener, handler, analytics);
    }
}
