/*
 * Runs a two-step registration. register sends the name and mobile number and keeps the password
 * in a field. verifyOtp later sends the OTP together with that stored password, so register must
 * run before verifyOtp. Each step turns loading on, runs its use-case call on the io scheduler and
 * delivers on the main thread. It then turns loading off and posts a success or error Result to
 * registerResult or otpResult. The activity observes both through the getters. Subscriptions are
 * collected in disposables and cleared in onCleared.
 */
package io.evravio.ui.registration.user;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.registration.UserRegistrationUseCase;
import io.evravio.service.networking.entities.BaseAPIResponse;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import app.core.ObservableValue;
import core.RegistrationConfig;
import app.core.SchedulerProvider2;

public class UserRegistrationViewModel extends BaseViewModel {
    public final UserRegistrationUseCase userRegistrationUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();
    public final ObservableValue<Result> registerResult = new ObservableValue<>();
    public final ObservableValue<Result> otpResult = new ObservableValue<>();
    /**
     * Only register sets this field. It holds the password until verifyOtp sends it, and it stays
     * null if verifyOtp runs first.
     */
    public String password;

    public UserRegistrationViewModel(
            UserRegistrationUseCase userRegistrationUseCase,
            SchedulerProvider2 schedulers,
            RegistrationConfig registrationConfig) {
        this.userRegistrationUseCase = userRegistrationUseCase;
        this.schedulers = schedulers;
    }

    /**
     * Every outcome handler turns loading off before posting its result, so a call that ends in
     * either success or error clears the loading state.
     */
    private void onRegisterSuccess(BaseAPIResponse response) throws Exception {
        setLoading(false);
        this.registerResult.setValue(Result.success(response));
    }

    private void onRegisterError(Throwable e) throws Exception {
        setLoading(false);
        this.registerResult.setValue(Result.error(e));
    }

    private void onOtpVerified() throws Exception {
        setLoading(false);
        // This success carries no data, and the activity reads only its status.
        this.otpResult.setValue(Result.success());
    }

    private void onOtpError(Throwable e) throws Exception {
        setLoading(false);
        this.otpResult.setValue(Result.error(e));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }

    public LiveData<Result> getRegisterResult() {
        return this.registerResult;
    }

    public LiveData<Result> getOtpResult() {
        return this.otpResult;
    }

    public void register(String name, String mobileNumber, String password) {
        // The password is not part of the registration call below; it is held back for the OTP
        // step.
        this.password = password;

        setLoading(true);

        this.disposables.add(
                userRegistrationUseCase.registerWithMobileNumber(name, mobileNumber)
                        .subscribeOn(this.schedulers.io())
                        .observeOn(this.schedulers.mainThread())
                        .subscribe(response -> this.onRegisterSuccess(response), error -> this.onRegisterError(error))
            );
    }

    public void verifyOtp(String otp) {
        setLoading(true);

        this.disposables.add(
                userRegistrationUseCase.verifyOTPAndCreatePassword(otp, password)
                        .subscribeOn(this.schedulers.io())
                        .observeOn(this.schedulers.mainThread())
                        .subscribe(() -> onOtpVerified(), error -> onOtpError(error)));
    }
}
