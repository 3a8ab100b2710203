package app.bites.model

/**
 * One page of the bites pager: a bite, an ad widget placed between bites, or the end marker.
 */
sealed interface CydeVoModel
