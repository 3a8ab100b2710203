/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventC extends Event2 {
    protected ReservedEventC() {
        super(null);
    }
}
