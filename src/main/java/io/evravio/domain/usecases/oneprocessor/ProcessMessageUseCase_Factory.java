/*
 * Supplies ProcessMessageUseCase instances from nine providers. The constructor stores them, and
 * each get() passes them to provideInstance, which reads every provider once and hands the nine
 * values to the use case in constructor order. Building a ProcessMessageUseCase therefore also
 * asks the providers for the CanProcessAppUseCase, CheckMessageDuplicationUseCase, SaveUserUseCase
 * and SaveMessageUseCase it works with, at that moment. The static create and
 * newProcessMessageUseCase mirror the two constructors for callers without a factory instance.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.chat.SyncChatUserUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds ProcessMessageUseCase from providers. Every get() creates a new instance.
 */
public final class ProcessMessageUseCase_Factory implements Factory<ProcessMessageUseCase> {
  /**
   * There is one provider field per constructor parameter of ProcessMessageUseCase, and none is
   * read until a use case is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SaveMessageUseCase> saveMessageUseCaseProvider;

  private final Provider<SyncChatUserUseCase> syncChatUserUseCaseProvider;

  private final Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider;

  private final Provider<CanProcessAppUseCase> canProcessAppUseCaseProvider;

  private final Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  /**
   * Only stores the providers, so the factory can be built before any of the nine dependencies is
   * resolved.
   */
  public ProcessMessageUseCase_Factory(Provider<Context> contextProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SaveMessageUseCase> saveMessageUseCaseProvider,
      Provider<SyncChatUserUseCase> syncChatUserUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider,
      Provider<CanProcessAppUseCase> canProcessAppUseCaseProvider,
      Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.saveMessageUseCaseProvider = saveMessageUseCaseProvider;
    this.syncChatUserUseCaseProvider = syncChatUserUseCaseProvider;
    this.checkMessageDuplicationUseCaseProvider = checkMessageDuplicationUseCaseProvider;
    this.canProcessAppUseCaseProvider = canProcessAppUseCaseProvider;
    this.textToSpeechUseCaseProvider = textToSpeechUseCaseProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  /**
   * Each call reads all nine providers again through provideInstance, so a provider that returns
   * new objects gives each use case its own.
   */
  @Override
  public ProcessMessageUseCase get() {
    return provideInstance(contextProvider, saveUserUseCaseProvider, appDatabaseProvider, saveMessageUseCaseProvider, syncChatUserUseCaseProvider, checkMessageDuplicationUseCaseProvider, canProcessAppUseCaseProvider, textToSpeechUseCaseProvider, sharedPreferenceHelperProvider);
  }

  /**
   * Takes the providers in the same order as the constructor and returns a factory that holds
   * them.
   */
  public static ProcessMessageUseCase_Factory create(Provider<Context> contextProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SaveMessageUseCase> saveMessageUseCaseProvider,
      Provider<SyncChatUserUseCase> syncChatUserUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider,
      Provider<CanProcessAppUseCase> canProcessAppUseCaseProvider,
      Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new ProcessMessageUseCase_Factory(contextProvider, saveUserUseCaseProvider, appDatabaseProvider, saveMessageUseCaseProvider, syncChatUserUseCaseProvider, checkMessageDuplicationUseCaseProvider, canProcessAppUseCaseProvider, textToSpeechUseCaseProvider, sharedPreferenceHelperProvider);
  }

  /**
   * The parameter order matches the ProcessMessageUseCase constructor exactly. Since all nine
   * types differ, a swapped argument fails to compile rather than wiring the wrong object.
   */
  public static ProcessMessageUseCase newProcessMessageUseCase(Context context,
      SaveUserUseCase saveUserUseCase,
      AppDatabase appDatabase,
      SaveMessageUseCase saveMessageUseCase,
      SyncChatUserUseCase syncChatUserUseCase,
      CheckMessageDuplicationUseCase checkMessageDuplicationUseCase,
      CanProcessAppUseCase canProcessAppUseCase,
      TextToSpeechUseCase textToSpeechUseCase,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new ProcessMessageUseCase(context, saveUserUseCase, appDatabase, saveMessageUseCase, syncChatUserUseCase, checkMessageDuplicationUseCase, canProcessAppUseCase, textToSpeechUseCase, sharedPreferenceHelper);
  }

  /**
   * Providers are read left to right, as Java evaluates arguments. If one throws, the later ones
   * are not read and no use case is built.
   */
  public static ProcessMessageUseCase provideInstance(Provider<Context> contextProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SaveMessageUseCase> saveMessageUseCaseProvider,
      Provider<SyncChatUserUseCase> syncChatUserUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider,
      Provider<CanProcessAppUseCase> canProcessAppUseCaseProvider,
      Provider<TextToSpeechUseCase> textToSpeechUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new ProcessMessageUseCase(contextProvider.get(), saveUserUseCaseProvider.get(), appDatabaseProvider.get(), saveMessageUseCaseProvider.get(), syncChatUserUseCaseProvider.get(), checkMessageDuplicationUseCaseProvider.get(), canProcessAppUseCaseProvider.get(), textToSpeechUseCaseProvider.get(), sharedPreferenceHelperProvider.get());
  }
}
