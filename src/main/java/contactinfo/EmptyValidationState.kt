/*
 * A single shared LorlaTixInfoAction instance that carries no fields.
 */
package contactinfo

object EmptyValidationState : LorlaTixInfoAction()
