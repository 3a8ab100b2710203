/*
 * Adapter built per requested type by TypeHierarchyAdapterFactory: reading goes through the
 * factory's shared delegate and then rejects any non-null result that is not an instance of the
 * requested class; writing passes straight to the delegate.
 */
package app.gson.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeHierarchyAdapter extends TypeAdapter<Object> {
  public final TypeHierarchyAdapterFactory factory;
  public final Class targetClass;

  public TypeHierarchyAdapter(
      TypeHierarchyAdapterFactory factory,
      Class targetClass) {
    this.factory = factory;
    this.targetClass = targetClass;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    Object deserialized = factory.delegate.read(in);
    // A null result passes unchecked; for example, target Integer with a delegate returning a Long
    // throws, naming the JSON path just read.
    if (deserialized != null && !targetClass.isInstance(deserialized)) {
      throw new com.google.gson.JsonSyntaxException("Expected a " + targetClass.getName()
          + " but was " + deserialized.getClass().getName()
          + "; at path " + in.getPreviousPath());
    }
    return deserialized;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    factory.delegate.write(out, value);
  }
}
