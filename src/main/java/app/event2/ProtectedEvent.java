/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ProtectedEvent extends Event2 {
    protected ProtectedEvent() {
        super(null);
    }
}
