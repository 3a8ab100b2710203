package app.piano.di

/**
 * DSL-Modul für Piano Composer etc.
 */
fun pianoModule(): ro0.a_2 = xo0.b(moduleDeclaration = PianoModuleDefinition)
