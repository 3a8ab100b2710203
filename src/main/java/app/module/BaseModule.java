/*
 * Abstract base whose subclasses must supply both initialize() and configure().
 */
package app.module;

public abstract class BaseModule extends BaseInitializer implements Configurable {}
