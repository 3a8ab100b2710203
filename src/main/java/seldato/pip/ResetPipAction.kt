/*
 * Stateless singleton marker; equal only to itself, carrying no data.
 */
package seldato.pip

object ResetPipAction
