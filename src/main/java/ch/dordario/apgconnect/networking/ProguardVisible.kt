package ch.dordario.apgconnect.networking

/**
 * Marks classes that travel as JSON between the SDK and its server: their field names are the
 * wire names and must survive code shrinking.
 */
interface ProguardVisible
