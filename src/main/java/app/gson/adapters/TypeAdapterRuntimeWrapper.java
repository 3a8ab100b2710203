package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** {@code TypeAdapter} wrapper used to dynamically find adapter based on runtime type. */
public final class TypeAdapterRuntimeWrapper<T> extends TypeAdapter<T> {

  public final Gson gson;
  public final TypeAdapter<T> delegate;
  public final Type type;

  public TypeAdapterRuntimeWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
    this.gson = gson;
    this.delegate = delegate;
    this.type = type;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    // Reading has no value to inspect, so it always goes to the declared-type delegate; runtime
    // type selection applies only to write.
    return delegate.read(in);
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {
    // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type (if it is a subclass of the declared type)
        // Fourth preference: reflective type adapter for the declared type
    Type runtimeType = getRuntimeTypeIfMoreSpecific(type, value);
    TypeAdapter chosen = delegate;
    // Reference comparison works here because the helper returns the same object when the value is
    // null or the type is not narrowed. Class objects are unique, so a value of exactly the
    // declared class also skips the lookup.
    if (runtimeType != type) {
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      if (!(runtimeTypeAdapter instanceof ReflectiveAdapterFactory.Adapter)) {
                // The user registered a type adapter for the runtime type, so we will use that
        chosen = runtimeTypeAdapter;
      } else {
        // Unwrap delegating adapters to find the adapter that actually handles the declared type
        TypeAdapter declaredAdapter = delegate;
        // Stops when an adapter reports itself as its own delegate, so a self-referencing wrapper
        // cannot loop forever.
        while (declaredAdapter instanceof DelegatingAdapter) {
          TypeAdapter next = ((DelegatingAdapter) declaredAdapter).getDelegate();
          if (next == declaredAdapter) {
            break;
          }
          declaredAdapter = next;
        }
        if (declaredAdapter instanceof ReflectiveAdapterFactory.Adapter) {
                // Use the type adapter for runtime type
          chosen = runtimeTypeAdapter;
        }
                // Otherwise the user registered a type adapter for Base class, so we prefer it over the
                // reflective type adapter for the runtime type
      }
    }
    chosen.write(out, value);
  }

  /**
   * Finds a compatible runtime type if it is more specific
   */
  private static Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
    // Only a Class or TypeVariable is narrowed. A parameterized type such as List<String> keeps
    // its type arguments, and a null value keeps the declared type.
    if (value != null
        && (type instanceof Class || type instanceof TypeVariable)) 
    {
      type = value.getClass();
    }
    return type;
  }
}
