package app.koin

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier._q

/**
 * Key of Koin's root scope ("_root_"), the scope qualifier of every definition that belongs to no
 * scope. Koin 4 keeps its own ScopeRegistry.rootScopeQualifier internal, so the modules that build
 * their BeanDefinitions by hand take it from here.
 */
val rootScopeQualifier: StringQualifier = _q("_root_")
