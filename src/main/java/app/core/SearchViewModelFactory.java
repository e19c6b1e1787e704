/*
 * ViewModelProvider factory that builds a SearchViewModel from four injected dependencies. Each
 * create call makes a new view model, but every view model receives the same dependency instances
 * held in the public fields.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.search.SearchEventUseCase;
import io.evravio.ui.search.SearchViewModel;

import javax.inject.Inject;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
  public FetchConversationDetailsUseCase fetchConversationDetailsUseCase;
  public ReplyUsingActionUseCase replyUsingActionUseCase;
  public SearchEventUseCase searchEventUseCase;
  public SchedulerProvider2 schedulers;

  /**
   * Marked for constructor injection, so the dependency graph supplies all four collaborators.
   */
  @Inject
  public SearchViewModelFactory(
    SearchEventUseCase searchEventUseCase,
    ReplyUsingActionUseCase replyUsingActionUseCase,
    FetchConversationDetailsUseCase fetchConversationDetailsUseCase,
    SchedulerProvider2 schedulers
  ) {
    this.searchEventUseCase = searchEventUseCase;
    this.replyUsingActionUseCase = replyUsingActionUseCase;
    this.fetchConversationDetailsUseCase = fetchConversationDetailsUseCase;
    this.schedulers = schedulers;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> cls) {
    // The requested class is never checked, so this factory only works for SearchViewModel
    // requests. Any other type gets a SearchViewModel cast to T, and the caller fails when it uses
    // the result.
    return (T) new SearchViewModel(
      this.searchEventUseCase,
      this.replyUsingActionUseCase,
      this.fetchConversationDetailsUseCase,
      this.schedulers
    );
  }
}
