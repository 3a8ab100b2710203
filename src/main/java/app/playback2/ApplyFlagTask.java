/*
 * Runnable that rebuilds a controller's surface layout, with flag choosing the texture-backed
 * render view over the surface-backed one, and never starting hidden.
 */
package app.playback2;

public final class ApplyFlagTask implements Runnable
{
    public final PlayerSurfaceController controller;
    public final boolean flag;

    public ApplyFlagTask(ShutterPlayerSurfaceController controller,
                         boolean flag)
    {
        this.controller = controller;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        PlayerSurfaceController.rebuildLayout(this.controller, this.flag, false);
    }
}
