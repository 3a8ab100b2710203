/*
 * Builds MetadataFactory with no arguments; TabBarTrackerDefinition resolves it as its metadata
 * provider.
 */
package app.di18

import app.hero.MetadataFactory

val MetadataFactoryDefinition = factory<MetadataFactory> { MetadataFactory() }
