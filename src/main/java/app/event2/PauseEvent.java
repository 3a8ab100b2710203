/*
 * Event2 with no fields and a null provider, constructible only inside its package.
 */
package app.event2;

public final class PauseEvent extends Event2
{
    protected PauseEvent()
    {
        super(null);
    }
}
