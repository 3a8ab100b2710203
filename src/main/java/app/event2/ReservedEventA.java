/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventA extends Event2 {
    protected ReservedEventA() {
        super(null);
    }
}
