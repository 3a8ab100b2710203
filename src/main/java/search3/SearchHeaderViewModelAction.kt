package search3

/**
 * What the search header view model asks its view to do.
 */
interface SearchHeaderViewModelAction
