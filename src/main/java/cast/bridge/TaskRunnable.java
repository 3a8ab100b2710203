package cast.bridge;

public final class TaskRunnable implements Runnable {

    /**
     * Kind 0 requires target to be a CastPlugin. Any other kind requires an fp0.j.a_2. A mismatch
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
                // onResume posts kind 0 with flag false.
                CastPlugin.setBackgrounded((CastPlugin) target, flag);
                break;
            }
            default: {
                fp0.j.a_2 function = (fp0.j.a_2) target;
                function.b.onSkipSilenceEnabledChanged(flag);
                break;
            }
        }
    }
}
