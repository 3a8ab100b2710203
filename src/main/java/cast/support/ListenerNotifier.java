/*
 * Sets the shared controller state to connection state 3, then tells every registered
 * StateListener it was suspended, passing the stored index.
 */
package cast.support;

import java.util.List;

public final class ListenerNotifier implements Runnable {
    public final ControllerRef owner;
    public final int index;

    public ListenerNotifier(ControllerRef owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        ControllerRef ref = this.owner;
        int value = this.index;
        ControllerState state = ref.state;
        // The state is set before the loop, so listeners already see it. The loop holds the list's
        // lock, so changes to the list wait until every listener has been called.
        state.connectionState = 3;
        synchronized(state.listeners) {
            for(StateListener listener : (List<StateListener>)ref.state.listeners) {
                listener.onSuspended(value);
            }

            return;
        }
    }
}
