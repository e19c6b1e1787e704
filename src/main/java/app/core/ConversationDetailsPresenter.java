/*
 * Builds the conversation screen's view model from seven dependencies fixed at construction. The
 * constructor stores them unchanged, and create() passes the stored instances to each new
 * ConversationDetailsViewModel, so every view model from one presenter shares the same use cases,
 * preference helper and scheduler provider. Any class that ConversationDetailsViewModel cannot be
 * assigned to is rejected with IllegalArgumentException, so a screen asking this factory for a
 * different view model fails at once.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.chat.GetChatIdUseCase;
import io.evravio.domain.usecases.chat.GetChatInfoUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsViewModel;

/**
 * Creates the ConversationDetailsViewModel of the conversation screen; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class ConversationDetailsPresenter extends ViewModelFactory {
  private final FetchConversationDetailsUseCase fetchDetailsUseCase;
  private final SaveUserUseCase saveUserUseCase;
  private final GetChatIdUseCase getChatIdUseCase;
  private final GetChatInfoUseCase getChatInfoUseCase;
  private final SharedPreferenceHelper preferenceHelper;
  private final ReplyUsingActionUseCase replyUseCase;
  /**
   * DaggerAppComponent passes a new SchedulerProvider here, so that type must be assignable to
   * SchedulerProvider2.
   */
  private final SchedulerProvider2 schedulerProvider;

  public ConversationDetailsPresenter(
      FetchConversationDetailsUseCase fetchDetailsUseCase,
      SaveUserUseCase saveUserUseCase,
      GetChatIdUseCase getChatIdUseCase,
      GetChatInfoUseCase getChatInfoUseCase,
      SharedPreferenceHelper preferenceHelper,
      ReplyUsingActionUseCase replyUseCase,
      SchedulerProvider2 schedulerProvider) {
    this.fetchDetailsUseCase = fetchDetailsUseCase;
    this.saveUserUseCase = saveUserUseCase;
    this.getChatIdUseCase = getChatIdUseCase;
    this.getChatInfoUseCase = getChatInfoUseCase;
    this.preferenceHelper = preferenceHelper;
    this.replyUseCase = replyUseCase;
    this.schedulerProvider = schedulerProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // This matches the exact class or any supertype, such as ViewModel.class. A sibling ViewModel
    // subclass does not match and falls through to the exception.
    if (modelClass.isAssignableFrom(ConversationDetailsViewModel.class)) {
      // The arguments go in the same order the constructor received them. Every call creates a new
      // view model around the same seven objects.
      return (T) new ConversationDetailsViewModel(
          fetchDetailsUseCase, saveUserUseCase, getChatIdUseCase, getChatInfoUseCase,
          preferenceHelper, replyUseCase, schedulerProvider);
    }
    // The message carries the requested class's name, which identifies the screen that asked the
    // wrong factory.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
