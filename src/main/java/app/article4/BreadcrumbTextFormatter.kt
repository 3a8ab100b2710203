package app.article4

/**
 * The article module's breadcrumb formatter binding. No class of this version resolves it: the
 * breadcrumb text the trackers use comes from [BreadcrumbTextExtractor], so the class carries no
 * members.
 */
class BreadcrumbTextFormatter
