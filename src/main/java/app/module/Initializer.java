/*
 * Type that is started through a single initialize() call.
 */
package app.module;

@Deprecated
public interface Initializer {

    void initialize();
}
