/*
 * Moshi adapter methods read JSON ints, booleans and doubles as boxed values, so a JSON null
 * becomes 0, false or 0.0 instead of failing on a primitive field.
 */
package ch.dordario.apgconnect.networking;

import com.squareup.moshi.FromJson;

/**
 * Replaces null fields for primitive data types with default values.
 */
class NullPrimitiveAdapter {

  public NullPrimitiveAdapter() {}

  @FromJson
  public int intFromJson(Integer input) {
    if (input == null) {
      return 0;
    } else {
      return input;
    }
  }

  @FromJson
  public boolean booleanFromJson(Boolean input) {
    if (input == null) {
      return false;
    } else {
      return input;
    }
  }

  @FromJson
  public double doubleFromJson(Double input) {
    if (input == null) {
      // The int literal 0 widens to 0.0.
      return 0;
    } else {
      return input;
    }
  }
}
