/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventI extends Event2 {
    protected ReservedEventI() {
        super(null);
    }
}
