package sport.module

import xo0.b

/**
 * Exposes the sport definitions as a module built by handing each new module to
 * SportModuleBuilder.
 */
val sportModule: ro0.a_2 get() = b { SportModuleBuilder(this) }
