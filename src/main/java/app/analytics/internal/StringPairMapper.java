/*
 * Single-method contract that maps two strings to one string.
 */
package app.analytics.internal;

public interface StringPairMapper {
    String combine(String first, String second);
}
