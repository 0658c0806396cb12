/*
 * Creates DateParser objects, which need no dependencies; create() returns one shared factory kept
 * in a lazily loaded holder class, while get() builds a new parser each time.
 */
package ru.dramerex.android.core.converters;

import dagger.internal.Factory;

public final class DateParser_Factory implements Factory<DateParser> {
  @Override
  public DateParser get() {
    return newInstance();
  }

  public static DateParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateParser newInstance() {
    return new DateParser();
  }

  private static final class InstanceHolder {
    private static final DateParser_Factory INSTANCE = new DateParser_Factory();
  }
}
