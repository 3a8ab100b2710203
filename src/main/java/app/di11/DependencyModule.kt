/*
 * Builds the Koin module for the comment feature from the registrations in ModuleConfig, with no
 * creation at start.
 */
@file:JvmName("DependencyModule")

package app.di11

import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module =
    module(
        createdAtStart = false,
        moduleDeclaration = ModuleConfig.configuration,
    )
