/*
 * Empty interface in this package; it declares no methods.
 */
package jw.media3;

public interface PlayerHook {
}
