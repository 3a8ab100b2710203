/*
 * Runs one deferred boolean action chosen by kind. Kind 0 passes flag to
 * CastPlugin.setBackgrounded; any other kind passes it to the audio dispatcher listener's
 * onSkipSilenceEnabledChanged.
 */
package cast.bridge;

public final class TaskRunnable implements Runnable {

    /**
     * Kind 0 requires target to be a CastPlugin. Any other kind requires media3's audio EventDispatcher. A mismatch
     * makes run() throw ClassCastException.
     */
    public final int kind;
    public final boolean flag;
    public final Object target;

    public TaskRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // CastPlugin.onResume posts kind 0 with false, reversing the onBackgrounded(true)
                // sent on pause and stop.
                CastPlugin.setBackgrounded((CastPlugin) target, flag);
                break;
            }
            default: {
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher function = (androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target;
                function.listener.onSkipSilenceEnabledChanged(flag);
                break;
            }
        }
    }
}
