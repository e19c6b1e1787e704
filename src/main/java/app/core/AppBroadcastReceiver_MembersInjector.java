/*
 * Static setters for AppBroadcastReceiver. Each writes one @Inject field directly, which is why
 * those fields must stay public and non-final. Nothing is checked, so whatever value the caller
 * passes, null included, is stored as is.
 */
package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;

/**
 * Sets the injected fields of a AppBroadcastReceiver; DaggerAppComponent calls these for each injection.
 */
public final class AppBroadcastReceiver_MembersInjector {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private AppBroadcastReceiver_MembersInjector() {}

  public static void injectCheckMessageDuplicationUseCase(
      AppBroadcastReceiver instance, CheckMessageDuplicationUseCase checkMessageDuplicationUseCase) {
    instance.checkMessageDuplicationUseCase = checkMessageDuplicationUseCase;
  }

  public static void injectProcessMessageUseCase(
      AppBroadcastReceiver instance, ProcessMessageUseCase processMessageUseCase) {
    instance.processMessageUseCase = processMessageUseCase;
  }

  public static void injectCanProcessAppUseCase(
      AppBroadcastReceiver instance, CanProcessAppUseCase canProcessAppUseCase) {
    instance.canProcessAppUseCase = canProcessAppUseCase;
  }

  public static void injectSharedPreferenceHelper(
      AppBroadcastReceiver instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }

  /**
   * Same as the other setters; the database is stored on the receiver without being opened or
   * touched.
   */
  public static void injectAppDatabase(AppBroadcastReceiver instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
