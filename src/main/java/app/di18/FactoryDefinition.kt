package app.di18

import org.koin.core.definition.Definition

/**
 * Names a definition meant for a factory registration (a new instance on every lookup): the
 * module registers it with `factory(definition = X)`.
 */
fun <T> factory(definition: Definition<T>): Definition<T> = definition
