package app.core;

import com.google.gson.Gson;

/**
 * Provides the one Gson that the API clients and the use cases share.
 */
public final class GsonModule implements Factory<Gson>
{
   public GsonModule(DataModule dataModule)
   {
      this.module = dataModule;
   }

   public static GsonModule provideGson(DataModule dataModule)
   {
      return new GsonModule(dataModule);
   }

   @Override
   public Gson get()
   {
      return new Gson();
   }

   public final DataModule module;
}
