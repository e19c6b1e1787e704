/*
 * Shows the splash layout, asks the view model to request permissions, and then moves on to the
 * screen that the view model names through its navigation result. The view model posts a Result
 * holding a destination string or an error. This activity maps the string onto a navigator call
 * and closes itself after a known destination. Injection has to run first, because the view model
 * factory comes from it. The result must be observed before the permission request starts, so the
 * outcome of that request has a subscriber.
 */
package io.evravio.ui.splash;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.services.ChatHeadService;

import javax.inject.Inject;

import app.core.BaseViewModelActivity;
import app.core.ChatNavigator;
import app.core.Injector;
import app.core.ViewModelFactory;

public class SplashActivity extends BaseViewModelActivity<SplashViewModel> {

    @Inject public ViewModelFactory viewModelFactory;
    @Inject public ChatNavigator navigator;
    @Inject public SharedPreferenceHelper prefHelper;

    public SplashViewModel viewModel;

    @Override public SplashViewModel getViewModel() {
        return viewModel;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // The view model factory used just below comes from this injection, so it has to run
        // first.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        viewModel =
                ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel.class);

        setContentView(R.layout.activity_start);

        // Subscribe before starting the permission request on the next step, so results posted
        // from that chain are handled here.
        observeNavigationResult();

        viewModel.requestPermissions(this);

        startChatHeadIfEnabled();
    }

    private void observeNavigationResult() {
        viewModel.getNavigationResult().observe(this, this::handleNavigationResult);
    }

    /**
     * Null results are ignored. SUCCESS carries the destination name in data, and ERROR carries a
     * Throwable. A status other than these two falls out of the switch and does nothing.
     */
    private void handleNavigationResult(Result<String> result) {
        if (result == null) return;

        switch (result.status) {
            case SUCCESS:
                String destination = result.data;
                switch (destination) {
                    case "Walkthrough":
                        navigator.openWalkthrough(this);
                        break;
                    case "UserRegistration":
                        navigator.openUserRegistration(this);
                        break;
                    case "Home":
                        navigator.openHome(this);
                        break;
                    default:
                        // Unknown destination: stay on the splash screen
                        return;
                }
                // Reached only after one of the three known destinations, so the splash screen
                // leaves the back stack once another screen opens.
                finish();
                break;

            case ERROR:
                // Shows the fixed message that the view model wraps in the Throwable, not an
                // underlying cause.
                showErrorMessage(result.error.getLocalizedMessage());
                break;
        }
    }

    /**
     * Runs on every onCreate, independent of permissions. The static launchMode is set to 0 before
     * start() is called.
     */
    public final void startChatHeadIfEnabled() {
        if (prefHelper.getOneClickLaunch()) {
            ChatHeadService.launchMode = 0;
            ChatHeadService.start(this);
        }
    }
}
