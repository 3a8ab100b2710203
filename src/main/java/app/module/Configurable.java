/*
 * Type that is set up through a single configure() call.
 */
package app.module;

@Deprecated
public interface Configurable {

    void configure();
}
