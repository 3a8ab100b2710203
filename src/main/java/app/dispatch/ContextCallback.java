package app.dispatch;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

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
        // Kind 0 passes the host through; any other kind requires the host to also be an FragmentActivity
        // instance.
        switch (kind) {
            case 0:
                MelteTiaViewModelAction.handleContext(host, context);
                return;
            default:
                FragmentActivity.h0((FragmentActivity) host, context);
        }
    }
}
