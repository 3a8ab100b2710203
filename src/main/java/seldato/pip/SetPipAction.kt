/*
 * Stateless singleton marker with no fields; identity is its only content.
 */
package seldato.pip

object SetPipAction
