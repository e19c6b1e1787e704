package app.core;

import io.evravio.service.networking.entities.ChatIdResponse;
import io.evravio.service.networking.entities.InviteMemberRequest;
import io.evravio.service.networking.entities.InviteMemberResponse;
import io.evravio.service.networking.entities.RegisterPasswordRequest;
import io.evravio.service.networking.entities.RegisterUserRequest;
import io.evravio.service.networking.entities.RegisterVerifyOTPRequest;
import io.evravio.service.networking.entities.RegisterWithMobileNumberResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls made with the app's access token (the client that AuthorizedApiServiceModule
 * builds adds it).
 */
public interface TipsGoApiService {

    /**
     * The chat id of a user's number. The same number always gets the same id.
     */
    @GET("api/chat/id")
    RxSingle<ChatIdResponse> fetchChatId(@Query("UserName") String userName, @Query("AppKey") String appKey,
                                         @Query("PhoneNumber") String phoneNumber, @Query("MobileNumber") String mobileNumber);

    /**
     * meta.code is "000000" once the invitations are sent.
     */
    @POST("api/members/invitations")
    Single<InviteMemberResponse> inviteMembers(@Body InviteMemberRequest request);

    /**
     * Starts a registration: the server sends a verification code to the mobile number.
     */
    @POST("api/users")
    RxSingle<RegisterWithMobileNumberResponse> registerWithMobileNumber(@Body RegisterUserRequest request);

    /**
     * Fails with an HTTP 400 error when the code is wrong.
     */
    @POST("api/users/{uuid}/verification")
    Completable verifyOtp(@Path("uuid") String uuid, @Header("Activation-Token") String activationToken,
                          @Body RegisterVerifyOTPRequest request);

    /**
     * Accepted only after the number is verified.
     */
    @POST("api/users/{uuid}/password")
    Completable createPassword(@Path("uuid") String uuid, @Body RegisterPasswordRequest request);
}
