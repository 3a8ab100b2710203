/*
 * Callback that receives a configuration after its stored entry changes.
 */
package app.settings3

import ch.dordario.apgconnect.service.IServiceConfiguration

interface ConfigurationChangeListener<T : IServiceConfiguration> {

    fun onConfigurationChanged(newConfiguration: T)
}
