/*
 * Checked exception with no fields or constructors of its own.
 */
package app.service;

public final class CastException extends Exception {
}
