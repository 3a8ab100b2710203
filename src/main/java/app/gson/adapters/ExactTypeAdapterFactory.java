package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * {@code TypeAdapterFactory} that wraps a delegate {@code TypeAdapter} and allows only for the exact type
 * it was constructed for.
 */
public final class ExactTypeAdapterFactory implements TypeAdapterFactory {

  public final TypeToken exactType;

  public final TypeAdapter delegate;

  public ExactTypeAdapterFactory(TypeToken exactType, TypeAdapter delegate) {
    this.exactType = exactType;
    this.delegate = delegate;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    // TypeToken equality includes generic arguments, so List<String> and List<Integer> are
    // different here. Any other type gets null, which lets Gson try other factories.
    if (type.equals(exactType)) {
      return delegate;
    }
    return null;
  }
}
