/*
 * Runnable that delivers an integer value to one of two targets, chosen by kind. For kind 0 it
 * records the result of a controller connection attempt in the shared ControllerState and notifies
 * that state's listeners; for any other kind it forwards the value as a window-visibility change.
 */
package cast.support;

import com.google.android.gms.internal.ads.g90_2;
import com.google.android.gms.internal.ads.h90_2;
import com.google.android.gms.internal.ads.o90_2;

import java.util.List;

public final class VisibilityTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order differs from the field order: value comes first, then kind, then target.
     */
    public VisibilityTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0:{
                ControllerRef controllerRef = (ControllerRef) this.target;
                int i = this.value;
                // Zero means the connection succeeded; any other value is handed to listeners as
                // the failure code.
                if (i == 0) {
                    ControllerState controllerState = controllerRef.state;
                    controllerState.connectionState = 2;
                    controllerState.connected = true;
                    controllerState.ready = true;
                    // The list's own monitor is held during iteration, so code locking the same
                    // list cannot modify it mid-loop.
                    synchronized (controllerState.listeners) {
                        for (StateListener stateListener : (List<StateListener>) controllerRef.state.listeners) {
                            stateListener.onConnected();
                        }
                    }
                    return;
                }
                ControllerState controllerState2 = controllerRef.state;
                controllerState2.connectionState = 1;
                synchronized (controllerState2.listeners) {
                    for (StateListener stateListener2 : (List<StateListener>) controllerRef.state.listeners) {
                        stateListener2.onConnectionFailed(i);
                    }
                }
                // Runs after the lock is released and after every listener has received the
                // failure code.
                controllerRef.state.cleanUp();
                return;
            }
            default:{
                // For any kind other than 0 the target must be a g90_2, or this cast throws
                // ClassCastException.
                g90_2 host = (g90_2) this.target;
                h90_2 view = host.p;
                // When the p field is null the value is silently dropped.
                if (view != null) {
                    ((o90_2) view).onWindowVisibilityChanged(this.value);
                    return;
                }
                return;
            }
        }
    }
}
