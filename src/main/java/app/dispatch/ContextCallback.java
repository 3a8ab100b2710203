package app.dispatch;

import android.content.Context;

import androidx.fragment.app.n_2;

import context.ContextListener;

public final class ContextCallback implements ContextListener {
    public final MelteTiaViewModelAction host;
    public final int kind;

    public ContextCallback(final MelteTiaViewModelAction host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kind 0 passes the host through; any other kind requires the host to also be an n_2
        // instance.
        switch (kind) {
            case 0:
                MelteTiaViewModelAction.handleContext(host, context);
                return;
            default:
                n_2.h0((n_2) host, context);
        }
    }
}
