/*
 * Loads a class by name, builds it through its no-argument constructor and returns it as a Module,
 * turning each reflective failure into an unchecked exception.
 */
package app.module;


import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a {@link Module} from its fully qualified class name.
 */
@Deprecated
public final class ModuleLoader {
    public static Module loadModule(String className) {
        Class<?> initializerClazz = null;
        try {
            // Class.forName also initializes the class, so its static initializers run here.
            initializerClazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try {
            // getDeclaredConstructor() needs a no-argument constructor, and because it is not made
            // accessible, a private one ends in IllegalAccessException.
            module = initializerClazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            rethrowInstantiationFailure(initializerClazz, e);
        } catch (IllegalAccessException e) {
            rethrowInstantiationFailure(initializerClazz, e);
        } catch (NoSuchMethodException e) {
            rethrowInstantiationFailure(initializerClazz, e);
        } catch (InvocationTargetException e) {
            rethrowInstantiationFailure(initializerClazz, e);
        }

        // A class that loads but does not implement Module fails here, with the built object's
        // toString in the message.
        if (!(module instanceof Module)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (Module) module;
    }

    public static void rethrowInstantiationFailure(
            Class<?> moduleClazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClazz, e);
    }
}
