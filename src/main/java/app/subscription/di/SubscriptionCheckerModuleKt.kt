package app.subscription.di

/**
 * Builds the module that holds every subscription, billing and offer-page binding declared in
 * SubscriptionCheckerModuleDefinition.
 */
fun subscriptionCheckerModule(): ro0.a_2 {
    return xo0.b_2.b(false, false, SubscriptionCheckerModuleDefinition.INSTANCE);
}
