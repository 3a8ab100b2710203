/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventK extends Event2 {
    protected ReservedEventK() {
        super(null);
    }
}
