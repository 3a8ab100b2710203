package app.net;

import app.network.HttpClientFactory;
import app.network.JsonRequestFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ClientFactory {

    /**
     * Set before the first newClient call to replace the default; once defaulted, the field stays
     * on the default.
     */
    public static Class<? extends Client> clientClass;
    public static Class<? extends RequestBuilder.Builder> builderClass;

    /**
     * Creates an instance of {@link Client}.
     *
     * @return an instance
     */
    public static Client newClient() {
        // Callers must handle null: every failure is printed and swallowed rather than thrown.
        try {
            // If no clientClass is set, the default clientClass will be used!
            if (clientClass == null) {
                // By default HttpClientFactory will be used.
                clientClass = HttpClientFactory.class;
            }
            // Only the first public constructor is used, so the client class must have exactly one
            // public constructor and it must take no arguments; with none, this throws and the
            // method returns null.
            final Constructor<?> constructor = clientClass.getConstructors()[0];
            return (Client) constructor.newInstance();
        } catch (Exception e) {
            // Other exceptions, such as ArrayIndexOutOfBoundsException from a class without public
            // constructors, are not printed, but still return null.
            if (e instanceof InstantiationException
                    || e instanceof IllegalAccessException
                    || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " + Client.class.getSimpleName()).printStackTrace();
            } else if (e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to NetworkClient" + Client.class.getSimpleName()).printStackTrace();
            }
            return null;
        }

    }

    /**
     * Creates an instance of {@link RequestBuilder.Builder}.
     *
     * @return an instance
     */
    public static RequestBuilder.Builder newBuilder() {
        try {
            // If no builderClass is set, the default builderClass will be used!
            if (builderClass == null) {
                // By default JsonRequestFactory.Builder will be used.
                builderClass = JsonRequestFactory.Builder.class;
            }
            // Same rule as for clients: the builder class needs one public no-argument
            // constructor.
            final Constructor<?> constructor = builderClass.getConstructors()[0];
            return (RequestBuilder.Builder) constructor.newInstance();
        } catch (Exception e) {
            if (e instanceof InstantiationException
                    || e instanceof IllegalAccessException
                    || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " + RequestBuilder.Builder.class.getSimpleName()).printStackTrace();
            } else if (e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to " + RequestBuilder.Builder.class.getSimpleName()).printStackTrace();
            }
            return null;
        }

    }
}
