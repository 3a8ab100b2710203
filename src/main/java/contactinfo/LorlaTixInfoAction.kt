/*
 * Sealed base type for every action the contact-info view model emits to its observers.
 */
package contactinfo

sealed class LorlaTixInfoAction
