/*
 * Serves one delegate adapter for two exact classes fixed at construction. create compares the
 * requested raw type by identity with both classes and returns null otherwise, so subclasses fall
 * through to other factories while either listed class gets the same delegate instance.
 */
package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * {@code TypeAdapterFactory} that wraps a delegate {@code TypeAdapter} and allows only for two
 * exact classes.
 */
public final class ExactClassPairAdapterFactory implements TypeAdapterFactory {

  public final Class firstClass;
  public final Class secondClass;
  public final TypeAdapter delegate;

  public ExactClassPairAdapterFactory(Class firstClass, Class secondClass, TypeAdapter delegate) {
    this.firstClass = firstClass;
    this.secondClass = secondClass;
    this.delegate = delegate;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    Class<?> rawType = type.getRawType();
    if (rawType == firstClass || rawType == secondClass) {
      return delegate;
    }
    return null;
  }

  @Override
  public String toString() {
    // The second class is named before the first in this text.
    return "Factory[type=" + secondClass.getName() + "+" + firstClass.getName() + ",adapter=" + delegate + "]";
  }
}
