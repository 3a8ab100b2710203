/*
 * Lets callers register and unregister consumers that receive Android Configuration values.
 */
package app.configuration

import android.content.res.Configuration
import app.pool.ValueConsumer

public interface ConfigurationListenerRegistry {

    public fun addConfigurationListener(listener: ValueConsumer<Configuration>)

    public fun removeConfigurationListener(listener: ValueConsumer<Configuration>)

}
