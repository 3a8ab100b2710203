/*
 * Lets callers register and unregister consumers that receive Int values.
 */
package app.configuration

import app.pool.ValueConsumer

public interface IntListenerRegistry {

    public fun addIntListener(listener: ValueConsumer<Int>)

    public fun removeIntListener(listener: ValueConsumer<Int>)

}
