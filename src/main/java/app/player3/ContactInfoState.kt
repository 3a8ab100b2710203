package app.player3

/**
 * Marks the events a story content form (contact info, form validation) sends to its host.
 */
interface ContactInfoState
