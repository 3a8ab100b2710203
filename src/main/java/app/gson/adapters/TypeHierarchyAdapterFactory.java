/*
 * Serves one delegate for a base class and every class or interface assignable to it. For each
 * matching raw type it builds a new TypeHierarchyAdapter bound to that type, so reads are checked
 * against the class asked for; unrelated types get null.
 */
package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * {@code TypeAdapterFactory} that wraps a delegate {@code TypeAdapter} and only allows for:
 *   - Current class (the exact class)
 *   - Subclasses
 */
public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {

  public final Class baseClass;
  public final TypeAdapter delegate;

  public TypeHierarchyAdapterFactory(Class baseClass, TypeAdapter delegate) {
    this.baseClass = baseClass;
    this.delegate = delegate;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    Class<?> rawType = type.getRawType();
    // Example: with base Number, Integer gets an adapter while String returns null.
    if (!baseClass.isAssignableFrom(rawType)) {
      return null;
    }
    return new TypeHierarchyAdapter(this, rawType);
  }

  @Override
  public String toString() {
    return "Factory[typeHierarchy=" + baseClass.getName() + ",adapter=" + delegate + "]";
  }
}
