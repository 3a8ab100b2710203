/*
 * Builds a fresh Koin module from the shared definition, not created at start.
 */
package app.subscription.di

fun subscriptionCheckerModule(): org.koin.core.module.Module {
    return org.koin.dsl.module(false, SubscriptionCheckerModuleDefinition.INSTANCE);
}
