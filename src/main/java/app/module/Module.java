/*
 * Joins Initializer and Configurable, so a module supplies initialize() and configure().
 */
package app.module;

@Deprecated
public interface Module extends Initializer, Configurable {}
