package bites.recommendations

/**
 * An action the recommendations view model asks its view to perform.
 */
interface RecommendationsViewModelAction
