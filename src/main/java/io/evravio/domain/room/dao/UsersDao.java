/*
 * Declares the operations on User records: lookups by id, contact id or package name, single and
 * bulk inserts, many single-column updates keyed by user id, package name or contact id, and
 * deletes. Results come back in several forms: LiveData from getAllUsers, an RxJava Flowable of
 * muted users and a Single for the unread count. Every other reader returns its value directly to
 * the caller. Several getters return one column as a String, counts included.
 */
package io.evravio.domain.room.dao;

import androidx.lifecycle.LiveData;

import io.evravio.domain.room.entity.User;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface UsersDao {

    public LiveData<List<User>> getAllUsers();

    public List<User> getAllUsersList();

    public List<User> getContactList();

    public String getUserName(final String id);

    public Single<String> getUnreadCount(final String id);


    public List<User> getUsersList(String contactID);

    public User getUser(String contactID, String packageName);

    public User getUser(String id);

    public String getContactDbID(String userId);

    public List<User> getUsersListFromPackage(String packageName);

    public void insertAll(User... tbl_users);

    public long insert(User tbl_user);

    public void insertList(List<User> lstUser);

    void updateUserNameAndContactId(String userId, String userName, String userContactId);

    void updateUserName(String userId, String userName);

    void updateUserNumber(String userId, String userNumber);

    void updateSyncedApp(String packageName, String synced);

    void updateInvitedMembers(String contactDbId, String invitedMembers);

    public void updateOneAppChatId(String userId, String chatId);

    void updateMuteStatusUsingApp(String packageName, String status);

    void updateMuteStatusUsingUser(String userId, String status);

    public Flowable<List<User>> getMutedUsersList();

    public String getDrillKey(String id);

    public String getPhoneNumber(String id);

    public String getAppsSyncedWithServer(String id);

    public String getRecordEventCount(String id);

    void updateDrillKey(String userId, String drillKey);

    /**
     * This method is overloaded on an int or a String count, and Java picks the overload from the
     * argument's static type.
     */
    void updateUnreadCount(String userId, int count);

    void updateUnreadCount(String userId, String count);

    void updateRecordEventCount(String userId, String recordEventCount);

    public List<User> getInviteMemberUsers();

    public void deleteRecord(User tbl_user);

    public void deleteAll();
}
