/*
 * Owns the views that show video. rebuildLayout replaces an AspectRatioFrameLayout inside the
 * EventRegistry view group with a new render view and a black shutter view stacked over it. The
 * render view reports readiness through surfaceCallback, which waits on the surfaceReady latch and
 * then gives the view's Surface to the current player. The fields are public and are read and
 * written by the task classes in this package that post layout, aspect ratio and shutter changes.
 */
package app.playback2;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.AspectRatioFrameLayout;

import jw.media3.ExoPlayerEngine;
import jw.media3.MediaPlayer2;
import app.player.PlaybackManager;
import app.player5.PlaybackState;
import app.render.RenderView;
import app.render.SurfaceRenderView;
import app.render.TextureRenderView;
import app.view.EventRegistry;

import java.util.concurrent.CountDownLatch;

public class PlayerSurfaceController implements PlaybackManager.PlaybackHost
{
    public View surfaceView;

    public MediaPlayer2 player;

    public View shutterView;

    public CountDownLatch surfaceReady;

    public int resizeMode = -1;
    /**
     * hidden only affects how rebuildLayout treats startHidden, and resetSurface sets it back to
     * false.
     */
    public boolean hidden = false;

    public final Handler handler;
    public final Context context;
    public final PlaybackState analytics;
    public final SurfaceCallback surfaceCallback;
    public final EventRegistry eventListener;

    public AspectRatioFrameLayout aspectRatioLayout;

    public boolean attached;

    public PlayerSurfaceController(Context context,
                                   EventRegistry eventListener,
                                   Handler handler,
                                   PlaybackState analytics)
    {
        this.context = context;
        this.eventListener = eventListener;
        this.handler = handler;
        this.analytics = analytics;

        this.surfaceCallback = new SurfaceCallback()
        {
            @Override
            public final void onSurfaceReady()
            {
                try
                {
                    if (surfaceReady != null)
                    {
                        // While the latch is null the callback does nothing. Otherwise it blocks
                        // whichever thread calls it until the latch reaches zero, and an interrupt
                        // skips setting the surface and only prints the stack trace.
                        surfaceReady.await();

                        // The player is read after the wait, so a player assigned during the wait
                        // is the one that receives the surface.
                        MediaPlayer2 player = PlayerSurfaceController.this.player;
                        if (player != null)
                        {
                            Surface surface = ((RenderView) surfaceView).getSurface();

                            ((ExoPlayerEngine) player).setSurface(surface);
                        }
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        };
    }

    public static void rebuildLayout(PlayerSurfaceController controller,
                                     boolean useTextureView,
                                     boolean startHidden)
    {
        // -1 is MATCH_PARENT for both width and height, and gravity 17 is Gravity.CENTER. The same
        // params object is given to the frame, the render view and the shutter.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);

        params.gravity = 17;
        int insertIndex = -1;

        // Remove the previous layout before building a new one
        controller.eventListener.removeView(controller.aspectRatioLayout);

        // The old frame was detached just before this, so the search below sees only the other
        // AspectRatioFrameLayout children.
        controller.aspectRatioLayout = new AspectRatioFrameLayout(controller.context, null);
        controller.aspectRatioLayout.setLayoutParams(params);

        if (useTextureView)
        {
            TextureRenderView texture;

            // surfaceView holds the render view itself, which is cast to RenderView wherever its
            // surface or its view is needed.
            controller.surfaceView = texture = new TextureRenderView(controller.context);

            texture.getView().setLayoutParams(params);
        }
        else
        {
            SurfaceRenderView surface;

            controller.surfaceView = surface = new SurfaceRenderView(controller.context);

            surface.getView().setLayoutParams(params);
        }

        ((RenderView) controller.surfaceView).setSurfaceCallback(controller.surfaceCallback);

        controller.shutterView = new View(controller.context);
        // -16777216 is opaque black (0xFF000000). Because the shutter is added after the render
        // view, it draws on top and hides the video while visible.
        controller.shutterView.setBackgroundColor(-16777216);
        controller.shutterView.setLayoutParams(params);
        controller.aspectRatioLayout.addView(((RenderView) controller.surfaceView).getView());
        controller.aspectRatioLayout.addView(controller.shutterView);

        ViewGroup _layout = controller.eventListener;
        // Finds the last AspectRatioFrameLayout child. For example, children [frame, B, C] give
        // insertIndex 0, so the new frame goes in at 1; with no such child it goes in at 0, below
        // every other child.
        for (int j = 0; j < _layout.getChildCount(); ++j)
        {
            View child = _layout.getChildAt(j);

            if (child instanceof AspectRatioFrameLayout)
                insertIndex = j;
        }

        // Hide the new layout when requested, unless the hidden flag is already set
        if (startHidden && !controller.hidden)
            controller.aspectRatioLayout.setVisibility(View.GONE);

        _layout.addView(controller.aspectRatioLayout, insertIndex + 1);
    }
}
