/*
 * Field-less event; its protected constructor always passes a null provider.
 */
package app.event2;

public final class ReservedEventB extends Event2 {
    protected ReservedEventB() {
        super(null);
    }
}
