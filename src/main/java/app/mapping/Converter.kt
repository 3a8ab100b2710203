/*
 * Declares a generic conversion contract from T to R with no members.
 */
package app.mapping

interface Converter<T, R>
