/*
 * Builds the registration request sent to the API, filled with device details and the user's
 * contacts. The nested data, attributes, UserProfile objects and the Contacts list are used as
 * RegisterUserRequest creates them; only DeviceInfo and the contacts are created here. The API
 * service, scheduler provider, DAO and disposable bag are injected or created and held on the
 * instance.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;
import android.os.Build;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.service.networking.entities.RegisterUserRequest;
import io.evravio.service.networking.entities.RegisterUserRequest.Data;

import javax.inject.Inject;

import app.core.DeviceInfoUtils;
import app.core.DisposableBag;
import app.core.SchedulerProvider2;
import app.core.TipsGoApiService;

public class SyncChatUserUseCase {


    private final Context context;
    private final TipsGoApiService tipsGoApiService;
    private final SchedulerProvider2 schedulersFacade;
    /**
     * Created per instance rather than injected, so each use case has its own bag.
     */
    private final DisposableBag disposables = new DisposableBag();
    private final UsersDao usersDao;

    @Inject
    public SyncChatUserUseCase(Context context, TipsGoApiService tipsGoApiService, SchedulerProvider2 schedulersFacade, UsersDao usersDao) {
        this.context = context;
        this.tipsGoApiService = tipsGoApiService;
        this.schedulersFacade = schedulersFacade;
        this.usersDao = usersDao;
    }

    /**
     * Constructs a registration request from a display name, a mobile number and one additional contact.
     */
    private RegisterUserRequest constructRegisterRequest(String displayName, String mobileNumber,
                                                         String contactTypeCode, String contactDetail) {

        RegisterUserRequest registerUserRequest = new RegisterUserRequest();
        // Assumes the RegisterUserRequest constructor has already created data and attributes;
        // this method does not create them.
        Data.Attributes attributes = registerUserRequest.data.attributes;
        Data.DeviceInfo deviceInfo = new Data.DeviceInfo();
        attributes.DeviceInfo = deviceInfo;
        deviceInfo.DeviceModel = Build.MODEL;
        deviceInfo.Os = "Android";
        // The device id and, below, the country code are both read from the context through
        // DeviceInfoUtils.
        deviceInfo.Id = DeviceInfoUtils.getDeviceId(context);

        Data.UserProfile user = attributes.UserProfile;
        user.FirstName = displayName;
        // The whole display name goes in FirstName; LastName is always sent empty.
        user.LastName = "";
        //Add Primary mobileNumber to user contacts
        Data.Contact mainNumberContact = new Data.Contact();
        // The mobile number is always the first contact and the only one given an issuance
        // country.
        mainNumberContact.ContactTypeCode = "Mobile";
        mainNumberContact.ContactDetail = mobileNumber;
        mainNumberContact.IssuanceCountry = DeviceInfoUtils.getCountryCode(context);
        attributes.UserProfile.Contacts.add(mainNumberContact);

        //Add additional details
        Data.Contact additionalData = new Data.Contact();
        additionalData.ContactTypeCode = contactTypeCode;
        additionalData.ContactDetail = contactDetail;
        attributes.UserProfile.Contacts.add(additionalData);
        return registerUserRequest;
    }

    public void syncUser(String userId, String authToken) {
    }


}
