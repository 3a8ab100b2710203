/*
 * Named event with no provider, whose index is always fixed at -1.
 */
package app.event2;

public final class SimpleMessageEvent extends NamedEvent {
    public SimpleMessageEvent(String message) {
        super(null, message, -1);
    }
}
