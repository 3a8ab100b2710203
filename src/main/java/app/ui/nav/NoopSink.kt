package app.ui.nav

/**
 * Implements MeasurementServiceInterface with no members of its own.
 */
object NoopSink : MeasurementServiceInterface
