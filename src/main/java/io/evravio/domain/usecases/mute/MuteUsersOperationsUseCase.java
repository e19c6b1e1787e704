package io.evravio.domain.usecases.mute;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The muted conversations: lists them and takes a mute back.
 */
public class MuteUsersOperationsUseCase {
    private static final String SUBSCRIBE = "Subscribe";

    private final Context context;
    private final UsersDao usersDao;

    @Inject
    public MuteUsersOperationsUseCase(Context context, UsersDao usersDao) {
        this.context = context;
        this.usersDao = usersDao;
    }

    /**
     * Emits again whenever the users change, so an unmuted user drops out of the list.
     */
    public Flowable<List<User>> getMutedUsers() {
        return usersDao.getMutedUsersList();
    }

    /**
     * The user's row takes its messages again.
     */
    public Completable unMuteUser(User user) {
        return Completable.defer(() -> {
            usersDao.updateMuteStatusUsingUser(String.valueOf(user.id), SUBSCRIBE);
            return Completable.complete();
        });
    }
}
