/*
 * Adapts AppModule.provideContactCache to a Factory: each get() asks the module again and passes
 * the result through Preconditions.checkNotNull. The static provideContactCache only builds a new
 * factory.
 */
package app.core;

import dagger.internal.Factory;

/**
 * Provides the ContactCache from AppModule.
 */
public final class ContactCacheModule implements Factory<ContactCache> {
  private final AppModule module;

  public ContactCacheModule(AppModule module) {
    this.module = module;
  }

  @Override
  public ContactCache get() {
    return Preconditions.checkNotNull(
        module.provideContactCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContactCacheModule provideContactCache(AppModule module) {
    return new ContactCacheModule(module);
  }
}
