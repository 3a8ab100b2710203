/*
 * Data-free singleton recommendations action; every reference is the same instance.
 */
package bites.recommendations

object NoAnimationAction : RecommendationsViewModelAction
