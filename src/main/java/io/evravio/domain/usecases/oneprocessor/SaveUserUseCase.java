/*
 * Finds or creates one sender row per name and app, and keeps its counters. Counts are stored as
 * strings and read back through parse. Sender images go into the row as PNG bytes and into the
 * shared AppIcons.profileImages cache, keyed by row id.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;
import android.graphics.Bitmap;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;
import io.evravio.modules.AppMessage;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.inject.Inject;

import app.core.AppIcons;
import app.core.PhoneValidator;
import app.core.StringUtils;
import io.reactivex.Completable;

/**
 * The senders of stored messages (table TblUser): one row per sender and app, with its unread
 * count and how often the user answered or called it.
 */
public class SaveUserUseCase {
    /**
     * Matched case-insensitively against User.mute, so "unsubscribe" mutes too.
     */
    public static final String MUTED = "UnSubscribe";

    private final Context context;
    private final UsersDao usersDao;

    @Inject
    public SaveUserUseCase(Context context, UsersDao usersDao) {
        this.context = context;
        this.usersDao = usersDao;
    }

    /**
     * The name a message's sender is stored under: the app's name for apps whose messages are
     * grouped, else the message title.
     */
    public static String userName(AppMessage message) {
        if (StringUtils.isAliasEnabled(message.packageName)) {
            return StringUtils.getAliasName(message.packageName);
        }
        // For example, the title " Ann " gives "Ann"; a null title gives "", so every untitled
        // message of one app shares a sender.
        return message.Event_Headline == null ? "" : message.Event_Headline.trim();
    }

    /**
     * The sender's row, made when the sender is new.
     */
    public User saveUser(AppMessage message) {
        String name = userName(message);
        // The lookup is by name and app together, so the same name in two apps gives two rows.
        User user = usersDao.getUser(name, message.packageName);
        if (user == null) {
            user = new User();
            user.userName = name;
            user.userApp = message.packageName;
            user.contactDbID = message.ContactDbId;
            // The number column is filled only with a valid phone number, while drillKey keeps the
            // raw value.
            user.userNumbers = PhoneValidator.isValid(message.user) ? message.user : "";
            user.drillKey = message.user;
            user.userIcon = toBytes(message.Event_Icon);
            user.unreadCount = "0";
            user.id = (int) usersDao.insert(user);
        }
        if (message.Event_Icon != null) {
            // Locked because the image map is static and reached from more than one caller.
            synchronized (AppIcons.profileImages) {
                AppIcons.profileImages.put(String.valueOf(user.id), message.Event_Icon);
            }
        }
        return user;
    }

    public static boolean isMuted(User user) {
        return MUTED.equalsIgnoreCase(user.mute);
    }

    /**
     * One more unread message for the user.
     */
    public void countUnread(User user) {
        // For example, a stored "4" becomes 5. The object is updated too, so later reads of this
        // User see the new count.
        int count = parse(user.unreadCount) + 1;
        usersDao.updateUnreadCount(String.valueOf(user.id), count);
        user.unreadCount = String.valueOf(count);
    }

    public Completable clearUnreadCount(int userRowId) {
        // defer puts the write off until subscription and repeats it for each subscriber.
        return Completable.defer(() -> {
            usersDao.updateUnreadCount(String.valueOf(userRowId), 0);
            return Completable.complete();
        });
    }

    /**
     * One more answer or call for every row of the contact.
     */
    public void updateRecordEventCount(String contactDbId) {
        if (contactDbId == null) {
            return;
        }
        List<User> users = usersDao.getUsersList(contactDbId);
        for (User user : users) {
            String id = String.valueOf(user.id);
            // Each row's count is read fresh from the database rather than from the listed User,
            // then raised by one; for example, "7" becomes "8".
            int count = parse(usersDao.getRecordEventCount(id)) + 1;
            usersDao.updateRecordEventCount(id, String.valueOf(count));
        }
    }

    public Completable updateRecordEvent(String contactDbId) {
        return Completable.defer(() -> {
            updateRecordEventCount(contactDbId);
            return Completable.complete();
        });
    }

    public byte[] getUserIcon(String userId) {
        User user = usersDao.getUser(userId);
        return user == null ? null : user.userIcon;
    }

    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int parse(String count) {
        try {
            // Spaces are trimmed, so " 3" reads as 3; null or text such as "n/a" reads as 0.
            return count == null ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
