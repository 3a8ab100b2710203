/*
 * A stateless singleton Effect whose one instance every reference shares.
 */
package common.noop

object NoOp : Effect
