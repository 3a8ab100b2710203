/*
 * Abstract base that implements Initializer but leaves initialize() to subclasses.
 */
package app.module;

public abstract class BaseInitializer implements Initializer {}
