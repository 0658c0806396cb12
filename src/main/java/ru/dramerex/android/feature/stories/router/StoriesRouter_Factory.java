/*
 * Supplies StoriesRouter objects, which need no dependencies; create returns one lazily built
 * shared factory, and each get builds a new router through newInstance.
 */
package ru.dramerex.android.feature.stories.router;

import dagger.internal.Factory;

public final class StoriesRouter_Factory implements Factory<StoriesRouter> {
  @Override
  public StoriesRouter get() {
    return newInstance();
  }

  public static StoriesRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoriesRouter newInstance() {
    return new StoriesRouter();
  }

  private static final class InstanceHolder {
    static final StoriesRouter_Factory INSTANCE = new StoriesRouter_Factory();
  }
}
