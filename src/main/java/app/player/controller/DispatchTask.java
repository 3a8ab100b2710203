/*
 * Runnable that carries a float and applies it to one of two kinds of target, chosen by an integer
 * code.
 */
package app.player.controller;

import app.playback2.PlayerSurfaceController;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final float value;

    public DispatchTask(Object target, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        float value = this.value;
        Object target = this.target;
        // Kind 0 treats target as a JavascriptPlayer and seeks its wrapped player to value; any
        // other kind treats target as a PlayerSurfaceController, sets value as the aspect ratio
        // and then resize mode 4. A target of the wrong class throws ClassCastException.
        switch (kind) {
            case 0:
                JavascriptPlayer javascriptPlayer = (JavascriptPlayer) target;
                javascriptPlayer.player.seek(value);
                return;
            default:
                PlayerSurfaceController audioFocusManager = (PlayerSurfaceController) target;
                audioFocusManager.aspectRatioLayout.setAspectRatio(value);
                audioFocusManager.aspectRatioLayout.setResizeMode(4);
                return;
        }
    }
}
