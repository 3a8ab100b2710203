/*
 * Exposes the sport Koin module, rebuilt by its getter on every access.
 */
package sport.module

import org.koin.dsl.module

val sportModule: org.koin.core.module.Module get() = module { SportModuleBuilder(this) }
