/*
 * Drives a two-step sign-up against the API service. registerWithMobileNumber posts the number
 * together with device and profile details. When the response has no errors, it keeps the returned
 * uuid and both tokens in fields and persists the name and user id. verifyOTPAndCreatePassword
 * then reads those fields to verify the code and set the password, one call after the other. The
 * second step only works on the same instance after the first has succeeded.
 */
package io.evravio.domain.usecases.registration;

import android.content.Context;
import android.os.Build;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.service.networking.entities.RegisterPasswordRequest;
import io.evravio.service.networking.entities.RegisterUserRequest;
import io.evravio.service.networking.entities.RegisterVerifyOTPRequest;
import io.evravio.service.networking.entities.RegisterWithMobileNumberResponse;

import javax.inject.Inject;

import app.core.DeviceInfoUtils;
import app.core.RxSingle;
import app.core.TipsGoApiService;
import core.Constants;
import io.reactivex.Completable;

/**
 * Registers the user's mobile number in two steps: the number (the server sends a code), then the
 * code and a password. The tokens of the first step are kept for the second, so one instance
 * serves one registration.
 */
public class UserRegistrationUseCase {
    private final Context context;
    private final TipsGoApiService tipsGoApiService;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * mobileNumber, uuid and both tokens are written together, only in the success path of
     * registerWithMobileNumber. uuid stays null until then, which verifyOTPAndCreatePassword
     * checks before calling the server.
     */
    private String mobileNumber;
    private String uuid;
    private String activationToken;
    private String passwordToken;

    @Inject
    public UserRegistrationUseCase(Context context, TipsGoApiService tipsGoApiService, SharedPreferenceHelper sharedPreferenceHelper) {
        this.context = context;
        this.tipsGoApiService = tipsGoApiService;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    /**
     * Errors in the response fail the Single. On success the name and the user id are stored.
     */
    public RxSingle<RegisterWithMobileNumberResponse> registerWithMobileNumber(String name, String mobileNumber) {
        // registerRequest runs as an argument when this method is called, not on subscription, so
        // the device id and country code are read at call time.
        return RxSingle.wrap(tipsGoApiService.registerWithMobileNumber(registerRequest(name, mobileNumber))
                .map(response -> {
                    // A null or empty error list counts as success. Otherwise only the first
                    // error's text goes into the exception, and the remaining errors are dropped.
                    if (response.errors != null && !response.errors.isEmpty()) {
                        throw new IllegalStateException(response.errors.get(0).toString());
                    }
                    // The fields are assigned only after the error check, so a failed response
                    // leaves any tokens from an earlier attempt as they were.
                    this.mobileNumber = mobileNumber;
                    uuid = response.uuid;
                    activationToken = response.activationToken;
                    passwordToken = response.passwordToken;
                    sharedPreferenceHelper.putString(SharedPreferenceHelper.PREF_NAME, name);
                    sharedPreferenceHelper.saveUID(uuid);
                    // The id is also put in a static field, so it is readable without a reference
                    // to this instance.
                    Constants.CURRENT_USER_ID = uuid;
                    return response;
                }));
    }

    /**
     * Sends the code, then the password. Once both are accepted the number is stored and the
     * user counts as registered.
     */
    public Completable verifyOTPAndCreatePassword(String otp, String password) {
        // defer moves the uuid check to subscription time. A Completable built before the first
        // step finishes still works if it is subscribed after that step succeeds.
        return Completable.defer(() -> {
            if (uuid == null) {
                return Completable.error(new IllegalStateException("The mobile number is not registered yet"));
            }
            // Because of andThen, the password call starts only after the code is accepted. A
            // failed verification skips both the password call and the walkthrough flag.
            return tipsGoApiService.verifyOtp(uuid, activationToken, new RegisterVerifyOTPRequest(otp))
                    .andThen(tipsGoApiService.createPassword(uuid, new RegisterPasswordRequest(password, passwordToken)))
                    .doOnComplete(() -> sharedPreferenceHelper.setWalkthroughScreenComplete(mobileNumber));
        });
    }

    /**
     * Builds the nested request. Only DeviceInfo and Contact are created here;
     * request.data.attributes, UserProfile and its Contacts list are used as RegisterUserRequest
     * sets them up. The last name is sent as an empty string, and exactly one mobile contact is
     * added.
     */
    private RegisterUserRequest registerRequest(String name, String mobileNumber) {
        RegisterUserRequest request = new RegisterUserRequest();
        RegisterUserRequest.Data.Attributes attributes = request.data.attributes;
        RegisterUserRequest.Data.DeviceInfo deviceInfo = new RegisterUserRequest.Data.DeviceInfo();
        deviceInfo.DeviceModel = Build.MODEL;
        deviceInfo.Os = "Android";
        deviceInfo.Id = DeviceInfoUtils.getDeviceId(context);
        attributes.DeviceInfo = deviceInfo;
        attributes.UserProfile.FirstName = name;
        attributes.UserProfile.LastName = "";
        RegisterUserRequest.Data.Contact mobile = new RegisterUserRequest.Data.Contact();
        mobile.ContactTypeCode = "Mobile";
        mobile.ContactDetail = mobileNumber;
        mobile.IssuanceCountry = DeviceInfoUtils.getCountryCode(context);
        attributes.UserProfile.Contacts.add(mobile);
        return request;
    }
}
