/*
 * Fills the four injected fields of a NotificationReceiver: three message-processing use cases and
 * the app database. Each method sets exactly one field and reads nothing, so the calls may come in
 * any order.
 */
package app.core;

import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.receiver.NotificationReceiver;

/**
 * Sets the injected fields of a NotificationReceiver; DaggerAppComponent calls these for each injection.
 */
public final class NotificationReceiver_MembersInjector {
  private NotificationReceiver_MembersInjector() {}

  /**
   * Here each method name matches the field it writes, unlike the analytics and presenter methods
   * of the other members injectors.
   */
  public static void injectProcessMessageUseCase(
      NotificationReceiver instance, ProcessMessageUseCase processMessageUseCase) {
    instance.processMessageUseCase = processMessageUseCase;
  }

  public static void injectCheckMessageDuplicationUseCase(
      NotificationReceiver instance, CheckMessageDuplicationUseCase checkMessageDuplicationUseCase) {
    instance.checkMessageDuplicationUseCase = checkMessageDuplicationUseCase;
  }

  public static void injectCanProcessAppUseCase(
      NotificationReceiver instance, CanProcessAppUseCase canProcessAppUseCase) {
    instance.canProcessAppUseCase = canProcessAppUseCase;
  }

  /**
   * The database goes straight into the receiver's appDatabase field, the same way the use cases
   * are set.
   */
  public static void injectAppDatabase(NotificationReceiver instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
