/*
 * Builds GetChatInfoUseCase from four providers. get() delegates to provideInstance, which calls
 * each provider once and passes the results to the constructor in its parameter order. Because
 * that constructor writes Constants.CURRENT_USER_ID, every get() call also resets that static from
 * preferences. create builds this factory, and newGetChatInfoUseCase builds the use case from
 * ready instances.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;

import javax.inject.Provider;

import app.core.Factory;

public final class GetChatInfoUseCase_Factory implements Factory<GetChatInfoUseCase> {
  /**
   * Each provider field matches one constructor argument, and they are assigned in the same order
   * in the constructor below.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  private final Provider<ProcessMessageUseCase> processMessageUseCaseProvider;

  private final Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider;

  public GetChatInfoUseCase_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<ProcessMessageUseCase> processMessageUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
    this.processMessageUseCaseProvider = processMessageUseCaseProvider;
    this.checkMessageDuplicationUseCaseProvider = checkMessageDuplicationUseCaseProvider;
  }

  @Override
  public GetChatInfoUseCase get() {
    // Returns a new instance on every call; the factory does not cache it.
    return provideInstance(contextProvider, sharedPreferenceHelperProvider, processMessageUseCaseProvider, checkMessageDuplicationUseCaseProvider);
  }

  public static GetChatInfoUseCase_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<ProcessMessageUseCase> processMessageUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider) {
    // Only stores the providers; no provider is called until get().
    return new GetChatInfoUseCase_Factory(contextProvider, sharedPreferenceHelperProvider, processMessageUseCaseProvider, checkMessageDuplicationUseCaseProvider);
  }

  public static GetChatInfoUseCase newGetChatInfoUseCase(Context context,
      SharedPreferenceHelper sharedPreferenceHelper, ProcessMessageUseCase processMessageUseCase,
      CheckMessageDuplicationUseCase checkMessageDuplicationUseCase) {
    // Builds the use case from ready instances, so the CURRENT_USER_ID write happens here as well.
    return new GetChatInfoUseCase(context, sharedPreferenceHelper, processMessageUseCase, checkMessageDuplicationUseCase);
  }

  public static GetChatInfoUseCase provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<ProcessMessageUseCase> processMessageUseCaseProvider,
      Provider<CheckMessageDuplicationUseCase> checkMessageDuplicationUseCaseProvider) {
    // Provider values are passed in the order context, preferences helper, message processor,
    // duplication checker, matching the constructor.
    return new GetChatInfoUseCase(contextProvider.get(), sharedPreferenceHelperProvider.get(), processMessageUseCaseProvider.get(), checkMessageDuplicationUseCaseProvider.get());
  }
}
