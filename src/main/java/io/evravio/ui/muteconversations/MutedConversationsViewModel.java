/*
 * Loads the muted users from MuteUsersOperationsUseCase and unmutes single users. Each call runs
 * on the io scheduler and its outcome is handled on the main thread. The constructor starts the
 * first load, so the list is fetched once per view model instance. Loaded lists and load errors
 * are published as Result values through the LiveData that getResult returns, and every call sets
 * the loading flag on at the start and off at the end. All subscriptions go into one
 * DisposableBag, which onCleared disposes.
 */
package io.evravio.ui.muteconversations;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.room.entity.User;
import io.evravio.domain.usecases.mute.MuteUsersOperationsUseCase;

import java.util.List;

import app.core.BaseViewModel;
import app.core.SchedulerProvider2;
import app.core.DisposableBag;
import app.core.ObservableValue;

public class MutedConversationsViewModel extends BaseViewModel {

    public final ObservableValue<Result<List<User>>> resultLiveData = new ObservableValue<>();
    public final DisposableBag disposables = new DisposableBag();

    public final MuteUsersOperationsUseCase muteUsersUseCase;
    public final SchedulerProvider2 schedulerProvider;

    public MutedConversationsViewModel(
            MuteUsersOperationsUseCase muteUsersUseCase,
            SchedulerProvider2 schedulerProvider) {
        this.muteUsersUseCase = muteUsersUseCase;
        this.schedulerProvider = schedulerProvider;

        // Called from the constructor, so both fields must be assigned first, as they are above.
        loadMutedUsers();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing cancels pending loads and unmutes, so their callbacks no longer run after the
        // view model is cleared.
        disposables.dispose();
    }

    public final void loadMutedUsers() {
        setLoading(true);
        // observeOn(mainThread) puts the callbacks, and with them setValue, on the main thread.
        disposables.add(muteUsersUseCase.getMutedUsers().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(this::onMutedUsersLoaded, this::onMutedUsersError));
    }

    private void onMutedUsersLoaded(List<User> mutedUsers) throws Exception {
        setLoading(false);
        resultLiveData.setValue(Result.success(mutedUsers));
    }

    private void onMutedUsersError(Throwable throwable) throws Exception {
        setLoading(false);
        // The error is wrapped in Result.error, so observers receive a status instead of an
        // exception.
        resultLiveData.setValue(Result.error(throwable));
    }

    public LiveData<Result<List<User>>> getResult() {
        return resultLiveData;
    }

    public void unmuteUser(User user) {
        setLoading(true);
        disposables.add(muteUsersUseCase.unMuteUser(user).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(this::onUnmuteSuccess, this::onUnmuteError));
    }

    /**
     * Success only clears the loading flag: no result is published and the list is not reloaded.
     */
    private void onUnmuteSuccess() throws Exception {
        setLoading(false);
    }

    private void onUnmuteError(Throwable throwable) throws Exception {
        setLoading(false);
    }
}
