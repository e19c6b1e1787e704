package app.core;

import dagger.internal.Factory;

/**
 * Provides the ChatNavigator that every screen is given.
 */
public final class EventBusModule implements Factory<ChatNavigator> {
  private static final EventBusModule INSTANCE = new EventBusModule();

  @Override
  public ChatNavigator get() {
    return new ChatNavigator();
  }

  public static EventBusModule provideEventBus() {
    return INSTANCE;
  }
}
