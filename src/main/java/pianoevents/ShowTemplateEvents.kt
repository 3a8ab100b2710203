package pianoevents

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * The Piano module names of the two inline templates the subscription flow reacts to; the same
 * names come back as the module name of a template's login success.
 */
private const val PLUS_OFFER_TEMPLATE_MODULE = "plusOfferTemplate"
private const val REGWALL_TEMPLATE_MODULE = "regwallTemplate"

/** Whether this template is the Plus offer (purchase) module. */
fun Event<ShowTemplate>.isPlusOfferTemplate(): Boolean =
    eventModuleParams.moduleName == PLUS_OFFER_TEMPLATE_MODULE

/** Whether this template is the registration wall (login) module. */
fun Event<ShowTemplate>.isRegwallTemplate(): Boolean =
    eventModuleParams.moduleName == REGWALL_TEMPLATE_MODULE
