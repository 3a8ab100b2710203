/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventE extends Event2 {
    protected ReservedEventE() {
        super(null);
    }
}
