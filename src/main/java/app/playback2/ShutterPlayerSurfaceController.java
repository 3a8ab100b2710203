package app.playback2;

import app.render.RenderView;
import app.util3.DeferredAction;

public final class ShutterPlayerSurfaceController extends PlayerSurfaceController
{
    /**
     * Detaches the callback before releasing, so the released view no longer reaches
     * surfaceCallback; a second call skips the teardown.
     */
    public final void resetSurface()
    {
        this.hidden = false;

        if (this.surfaceView != null)
        {
            ((RenderView) this.surfaceView).setSurfaceCallback(null);

            ((RenderView) this.surfaceView).release();

            this.aspectRatioLayout.removeView(((RenderView) this.surfaceView).getView());

            this.surfaceView = null;
        }

        this.handler.post(new DeferredAction(this, 5));
    }

    protected ShutterPlayerSurfaceController()
    {
        super(null, null, null, null);
    }
}
