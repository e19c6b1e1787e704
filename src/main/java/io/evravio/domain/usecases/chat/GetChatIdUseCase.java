/*
 * Loads a stored user and makes sure it carries a chat id before handing it on. getUser reads the
 * row through the DAO, and execute then branches: when the stored id is null or empty and the
 * user's number passes PhoneValidator, the id is fetched from the API, set on the user and written
 * back through the DAO; otherwise the user is emitted unchanged.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.PhoneValidator;
import app.core.RxSingle;
import app.core.TipsGoApiService;

public class GetChatIdUseCase {

    private final Context context;
    private final TipsGoApiService tipsGoApiService;
    private final UsersDao usersDao;

    @Inject
    public GetChatIdUseCase(Context context, TipsGoApiService tipsGoApiService, UsersDao usersDao) {
        this.context = context;
        this.tipsGoApiService = tipsGoApiService;
        this.usersDao = usersDao;
    }

    /**
     * Wraps the DAO lookup so it can be chained with flatMap in execute.
     */
    private RxSingle<User> getUser(String userId) {
        return RxSingle.create(() -> usersDao.getUser(userId));
    }

    public RxSingle<User> execute(String userId, final String authToken) {
        return RxSingle.wrap(getUser(userId).flatMap(user -> {

            // Fetch the chat id only when none is stored yet and the user's number is usable
            if ((user.oneAppId == null || user.oneAppId.equals("")) && PhoneValidator.isValid(user.userNumbers)) {
                return tipsGoApiService
                        .fetchChatId(user.userName, AppHelper.getAppKey(context, authToken), user.userNumbers,
                                user.userNumbers)
                        .doOnSuccess(chatIdResponse -> {
                            // Assigned even when the response id is empty, so the emitted user can
                            // carry "" while the stored row keeps its old value.
                            user.oneAppId = chatIdResponse.data.attributes.OneAppId;
                            // Only a non-empty id is written back; after an empty response the row
                            // still has no id, so the next execute call asks the API again.
                            if (!chatIdResponse.data.attributes.OneAppId.equals("")) {
                                usersDao.updateOneAppChatId(userId,
                                        chatIdResponse.data.attributes.OneAppId);
                            }
                        })
                        .map(chatIdResponse -> user);
            } else {
                return RxSingle.just(user);
            }
        }));

    }


}
