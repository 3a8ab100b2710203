package app.piano.di

/**
 * DSL-Modul für Piano Composer etc.
 */
fun pianoModule(): org.koin.core.module.Module = org.koin.dsl.module(moduleDeclaration = PianoModuleDefinition)
