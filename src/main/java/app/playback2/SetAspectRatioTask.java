/*
 * Runnable that applies the stored aspect ratio to the controller's current frame and switches the
 * frame to fit mode. rebuildLayout must have created that frame first.
 */
package app.playback2;

public final class SetAspectRatioTask implements Runnable
{
    public final PlayerSurfaceController controller;
    public final float aspectRatio;

    public SetAspectRatioTask(PlayerSurfaceController controller,
                              float aspectRatio)
    {
        this.controller = controller;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void run()
    {
        this.controller.aspectRatioLayout.setAspectRatio(this.aspectRatio);

        // 0 is AspectRatioFrameLayout.RESIZE_MODE_FIT
        this.controller.aspectRatioLayout.setResizeMode(0);
    }
}
