/*
 * Hands one shared calendar adapter to Gson for exactly Calendar and GregorianCalendar, and
 * returns null for every other type so Gson moves on to its next factory. Raw classes are compared
 * by identity, so any other Calendar subclass is not served here, while a calendar requested
 * through a generic declaration still matches on its raw class.
 */
package app.gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Returns the calendar adapter for both java.util.Calendar and java.util.GregorianCalendar.
 */
public final class CalendarAdapterFactory implements TypeAdapterFactory {
  public final Class calendarClass = Calendar.class;
  public final Class gregorianCalendarClass = GregorianCalendar.class;
  public final TypeAdapter delegate;

  public CalendarAdapterFactory(BuiltinAdapters.CalendarAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    Class<?> rawType = type.getRawType();
    if (rawType == calendarClass || rawType == gregorianCalendarClass) {
      return delegate;
    }
    return null;
  }

  @Override
  public String toString() {
    // Both matched class names are joined by a plus sign, for example
    // type=java.util.Calendar+java.util.GregorianCalendar.
    return "Factory[type=" + calendarClass.getName() + "+" + gregorianCalendarClass.getName() + ",adapter=" + delegate
        + "]";
  }
}
