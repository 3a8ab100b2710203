package app.parser

/**
 * Marker for every widget DTO a page, chunk or tab can hold; the widget parsers return it and
 * the widget mappers turn it into its model.
 */
interface WidgetDto
