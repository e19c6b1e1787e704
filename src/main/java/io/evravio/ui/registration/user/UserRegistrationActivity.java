/*
 * Registers a user in two steps and then moves on. Tapping send validates name, mobile number and
 * password in that order and requires the terms checkbox. It then saves the name and asks the view
 * model to register. A successful registration opens an OTP dialog, and the entered code goes back
 * to the view model for verification. A successful verification navigates to the next screen and
 * finishes this one, while errors in either step go to showError. Separately, onActivityResult
 * handles a FirebaseUI sign-in result for request code 1000 and reports failures with toasts.
 */
package io.evravio.ui.registration.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.dialogs.DeleteDialogFragment;
import io.evravio.ui.dialogs.EnterOTPFragment;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import core.AppViewModelFactory;
import app.core.BaseViewModelActivity;
import core.ActivityInjector;
import app.core.ChatNavigator;
import core.InputUtils;

public class UserRegistrationActivity extends BaseViewModelActivity<UserRegistrationViewModel> {

    public static String TAG=UserRegistrationActivity.class.getSimpleName();

    @Inject
    public AppViewModelFactory viewModelFactory;

    @Inject
    public FirebaseAnalytics analytics;

    @Inject
    public SharedPreferenceHelper prefs;

    @Inject
    public ChatNavigator navigator;

    @BindView(R.id.edtText_name)
    public EditText mEdtTextName;

    @BindView(R.id.mobileNumberEdt)
    public EditText mEdtMobileNumber;

    @BindView(R.id.passwordEdt)
    public EditText mEdtPassword;

    @BindView(R.id.btn_send)
    public Button mBtnSubmit;

    @BindView(R.id.chkBox_TermC)
    public CheckBox mChkBoxTermsCond;

    @BindView(R.id.txt_TermC)
    public TextView mTxtTermsCond;

    @Inject
    public LanguageManagerUseCase languageManager;

    public UserRegistrationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first, because viewModelFactory, analytics and prefs are all used
        // later in onCreate.
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserRegistrationViewModel.class);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // The soft keyboard opens with the screen, and focus is then put on the name field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        AnalyticsHelper.logScreenView(analytics, "View_Registration", TAG);
        // Without LinkMovementMethod, links inside the terms text would not respond to taps.
        mTxtTermsCond.setMovementMethod(LinkMovementMethod.getInstance());
        mEdtTextName.setText(prefs.getPrefName());

        mEdtTextName.requestFocus();
        observeViewModel();
    }


    @OnClick(R.id.btn_send)
    public void onNextButtonClick() {
        // Every input is trimmed, so a value of only spaces, such as "  ", becomes "" and fails
        // its check.
        String username = mEdtTextName.getText().toString().trim();
        String number = mEdtMobileNumber.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();

        EditText field = null;

        // Only the first empty field, checked in the order name, number, password, gets an error
        // and focus. For example, name "Ana" with an empty number and an empty password flags only
        // the number.
        if (username.length() == 0) {
            mEdtTextName.setError("Please enter your name to continue!");
            field = mEdtTextName;
        }
        else if (number.length() == 0) {
            mEdtMobileNumber.setError("Please enter mobile number to continue!");
            field = mEdtMobileNumber;
        }
        else if (password.length() == 0) {
            mEdtPassword.setError("Please enter password to continue!");
            field = mEdtPassword;
        }
        else {
            // The terms box is checked only once all three fields are filled in.
            if (mChkBoxTermsCond.isChecked()) {
                // The name is saved before the registration outcome is known.
                prefs.putString("Name", username);

                viewModel.register(username, number, password);
            }
            else {
                Toast.makeText(this, "Please accept terms and conditions!",
                        Toast.LENGTH_SHORT).show();
            }
            // This return skips the requestFocus call below, since field is still null on this
            // branch.
            return;
        }
        // Here field is non-null, because each of the three error branches set it.
        field.requestFocus();
    }

    @Override
    public UserRegistrationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void observeViewModel() {
        viewModel.getRegisterResult().observe(this, result -> handleRegisterResult(result));
        viewModel.getOtpResult().observe(this, result -> handleOtpResult(result));
    }

    private void handleRegisterResult(Result result) {
        if (result == null) {
            return;
        }
        // Statuses other than ERROR and SUCCESS are ignored.
        switch (result.status) {
            case ERROR:
                showError(result.error);
                break;
            case SUCCESS:
                showOtpDialog();
                break;
            default:
                break;
        }
    }

    private void handleOtpResult(Result result) {
        if (result == null) {
            return;
        }
        switch (result.status) {
            case ERROR:
                showError(result.error);
                break;
            case SUCCESS:
                // finish removes this screen, so going back from the next one does not return to
                // registration.
                navigator.navigateNext(this);
                finish();
                break;
            default:
                break;
        }
    }

    public final void showOtpDialog() {
        EnterOTPFragment enterOtpDialogFragment = EnterOTPFragment.newInstance();
        // The OTP is passed to the view model, which pairs it with the password kept from
        // register.
        enterOtpDialogFragment.setCallback((otp) -> verifyOtp(otp));
        enterOtpDialogFragment.show(getSupportFragmentManager(), DeleteDialogFragment.TAG);
    }

    private void verifyOtp(String otp) {
        viewModel.verifyOtp(otp);
    }

    @OnClick(R.id.txt_TermC)
    public void onClickTermsText() {
        // Tapping the terms text flips the checkbox, just like tapping the box itself.
        mChkBoxTermsCond.setChecked(!mChkBoxTermsCond.isChecked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled; any other result goes only to super.
        if (requestCode == 1000) {
            // The response is read before the result code is checked, so the failure branches
            // below can inspect its error.
            IdpResponse response = IdpResponse.fromResultIntent(data);
            // When resultCode is not RESULT_OK, no message is shown at all.
            if (resultCode == RESULT_OK) {
                // Successfully signed in
                InputUtils.hideKeyboard(mEdtTextName, this);

                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();


                // A current user with a non-empty phone number ends handling here. Otherwise a toast
                // appears only for a null response or one without an error, NO_NETWORK or
                // UNKNOWN_ERROR.
                if (user != null && user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty()) {
                    return;
                } else {
                    // Sign in failed, check response for error code
                    if (response == null || response.getError() == null) {
                        Toast.makeText(this, "Mobile Verification Failed! Please " +
                                "try again.", Toast.LENGTH_SHORT).show();
                    }
                    else if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                        Toast.makeText(this, "No Network", Toast.LENGTH_SHORT).show();
                    }
                    else if (response.getError().getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                        Toast.makeText(this, "unkown Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
