/*
 * Drives the splash flow: permission check, then fetching language text, then loading the
 * language, then picking a destination. After the permissions are granted there are two paths. A
 * fresh launch starts a text fetch and a 2000 ms timer together. The language load begins when
 * both have finished, whichever ends last. A return from the background loads the language at
 * once. The load result decides between "Home" and "Walkthrough", which are posted to
 * navigationResult for the activity to act on. Every Rx subscription goes into disposables, which
 * is disposed in onCleared.
 */
package io.evravio.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import io.evravio.App;
import io.evravio.domain.Result;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import java.util.Date;

import app.core.BaseViewModel;
import app.core.DateFormatter;
import app.core.DisposableBag;
import app.core.HostActivity;
import app.core.ObservableValue;
import app.core.PermissionRequester;
import app.core.SchedulerProvider2;
import app.core.TaskExecutors;
import app.core.UiSchedulers;

public class SplashViewModel extends BaseViewModel {

    public final FetchLanguageTextUseCase fetchLanguageTextUseCase;
    public final SchedulerProvider2 schedulerProvider;
    public final SharedPreferenceHelper prefHelper;
    public final LanguageManagerUseCase languageManager;

    /**
     * Holds every subscription made here, so that onCleared can end all of them together.
     */
    public final DisposableBag disposables = new DisposableBag();

    public final ObservableValue<Result<String>> navigationResult = new ObservableValue<>();

    /**
     * Join flags for the fetch and the timer: whichever side finishes second sees the other flag
     * set and calls loadLanguage.
     */
    public Boolean fetchDone = false;
    public Boolean timerDone = false;

    public SplashViewModel(FetchLanguageTextUseCase fetchLanguageTextUseCase,
            SchedulerProvider2 schedulerProvider, SharedPreferenceHelper prefHelper,
            LanguageManagerUseCase languageManager) {
        this.fetchLanguageTextUseCase = fetchLanguageTextUseCase;
        this.schedulerProvider = schedulerProvider;
        this.prefHelper = prefHelper;
        this.languageManager = languageManager;
    }

    /**
     * Disposing here stops fetch and language callbacks from posting results after the view model
     * is cleared.
     */
    @Override public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void requestPermissions(Activity activity) {
        // The cast means the caller must pass a HostActivity, or this throws ClassCastException.
        PermissionRequester permissionRequester = new PermissionRequester((HostActivity) activity);

        // A single Boolean covers all four permissions. The result is observed on the main
        // scheduler, so onPermissionResult can show a Toast and finish the activity.
        disposables.add(permissionRequester.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS)
                .subscribeOn(TaskExecutors.getDefaultExecutor())
                .observeOn(UiSchedulers.main())
                .subscribe(granted -> onPermissionResult(activity, granted)));
    }

    public ObservableValue<Result<String>> getNavigationResult() {
        return navigationResult;
    }
    /**
     * When App.movedToBackground is set, the fetch and the timer are skipped and the language
     * loads directly. The flag is then cleared, so the next grant goes through the timer path. A
     * denial shows a Toast and closes the activity.
     */
    private void onPermissionResult(Activity activity, Boolean granted) throws Exception {
        if (granted) {
            if (App.movedToBackground) {
                loadLanguage();
            } else {
                startSplashTimer();
            }
            App.movedToBackground = false;
        } else {
            Toast.makeText(activity, "All Permissions required!", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }


    public final void fetchLanguageText() {
        disposables.add(fetchLanguageTextUseCase.execute(false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onFetchDone, this::onFetchError));
    }

    /**
     * Example: the fetch ends at 800 ms while timerDone is still false, so nothing happens until
     * the timer fires at 2000 ms.
     */
    private void onFetchDone() throws Exception {
        fetchDone = true;
        // Continue only once the splash delay has also elapsed
        if (timerDone) {
            loadLanguage();
        }
    }

    /**
     * A stored text version of -1 posts an error result. Any other version falls back to
     * loadLanguage straight away, without waiting for the timer and without setting fetchDone.
     */
    private void onFetchError(Throwable e) throws Exception {
        if (prefHelper.getPrefLanguageTextVersion() == -1) {
            navigationResult.postValue(Result.error(new Throwable("Unable to fetch app language. Please try again!")));
        } else {
            loadLanguage();
        }
    }

    public final void loadLanguage() {
        disposables.add(languageManager.fetchLanguage()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onLanguageLoaded, this::onLanguageError));
    }

    /**
     * A true result picks the destination from the authenticated flag. A false result sets
     * timerDone and fetches the text again, so onFetchDone calls loadLanguage as soon as that
     * fetch ends. For example, on the background path a false load triggers a fetch, and then a
     * second load.
     */
    private void onLanguageLoaded(Boolean loaded) throws Exception {
        if (loaded) {
            if (prefHelper.isAuthenticated()) {
                navigationResult.postValue(Result.success("Home"));
            } else {
                // The first run marks the user as authenticated, so the next launch goes to "Home"
                // instead of "Walkthrough".
                prefHelper.setPrefAuthenticated(true);
                // INSTALLATION_TIME is written only while the stored value is empty, so the first
                // recorded time is kept.
                if (prefHelper.getString("INSTALLATION_TIME").equals("")) {
                    prefHelper.putString("INSTALLATION_TIME", DateFormatter
                            .format("yyyy-MM-dd HH:mm:ss", new Date()));
                }
                navigationResult.postValue(Result.success("Walkthrough"));
            }
        } else {
            timerDone = true;
            fetchLanguageText();
        }
    }

    private void onLanguageError(Throwable e) throws Exception {
        // The original Throwable is dropped, and only this fixed message reaches the activity.
        navigationResult.postValue(Result.error(new Throwable("Something Wrong!")));
    }

    /**
     * The fetch starts before the timer. Ticks are ignored and only onFinish matters. Example: if
     * the fetch takes 3000 ms, onFinish sets timerDone at 2000 ms and onFetchDone calls
     * loadLanguage at 3000 ms.
     */
    public final void startSplashTimer() {
        fetchLanguageText();
        new CountDownTimer(2000, 1000) {
            @Override public void onTick(long l) {}

            @Override public void onFinish() {
                timerDone = true;
                // Continue only once the language text fetch has also finished
                if (fetchDone) {
                    loadLanguage();
                }
            }
        }.start();
    }

}
