/*
 * Stateless singleton marker with no fields and no supertype.
 */
package seldato.pip

object ClosePipAction
