package app.player3

/**
 * Marks the events a form view (reader reporter, community, news content) sends to its host.
 */
interface FormEvent
