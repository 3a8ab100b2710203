package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * {@code TypeAdapterFactory} that wraps a delegate {@code TypeAdapter} and allows only for the exact class
 * it was constructed for.
 */
public final class ExactClassAdapterFactory implements TypeAdapterFactory {

  public final Class rawClass;

  public final TypeAdapter delegate;

  public ExactClassAdapterFactory(Class rawClass, TypeAdapter delegate) {
    this.rawClass = rawClass;
    this.delegate = delegate;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    // Raw classes are compared by identity. Generic arguments are ignored, so List<String> and
    // List<Integer> both match List. A subclass of rawClass gets null.
    if (type.getRawType() == rawClass) {
      return delegate;
    }
    return null;
  }

  @Override
  public String toString() {
    return "Factory[type=" + rawClass.getName() + ",adapter=" + delegate + "]";
  }
}
