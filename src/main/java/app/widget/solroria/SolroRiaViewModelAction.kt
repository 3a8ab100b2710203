package app.widget.solroria

/**
 * What the Blick Bites presenter asks its view to do, such as scrolling the carousel.
 */
interface SolroRiaViewModelAction
