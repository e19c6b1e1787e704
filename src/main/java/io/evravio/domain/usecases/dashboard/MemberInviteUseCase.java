/*
 * Sends invitations for contacts the user selected and decides when to offer the invite dialog.
 * checkDisplayDialogStatus builds up to five MemberInvitation candidates from UsersDao and records
 * in shared preferences the date it did so. execute turns the selected ones into an
 * InviteMemberRequest, posts it through TipsGoApiService, and on a success code marks those
 * contacts invited in the database. The stored date is what keeps dialog offers at least seven
 * days apart.
 */
package io.evravio.domain.usecases.dashboard;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;
import io.evravio.modules.MemberInvitation;
import io.evravio.service.networking.entities.InviteMemberRequest;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import app.core.DateUtils;
import app.core.TipsGoApiService;
import io.reactivex.Completable;
import io.reactivex.Single;

public class MemberInviteUseCase {
    private final TipsGoApiService tipsGoApiService;
    private final UsersDao usersDao;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public MemberInviteUseCase(TipsGoApiService tipsGoApiService, UsersDao usersDao, SharedPreferenceHelper sharedPreferenceHelper) {
        this.tipsGoApiService = tipsGoApiService;
        this.usersDao = usersDao;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    private InviteMemberRequest constructInviteRequest(ArrayList<MemberInvitation> memberInviteObjectList) {
        InviteMemberRequest shareRequest = new InviteMemberRequest();
        // Only selected entries are included, and dashes are stripped from phone numbers, so
        // 555-0100 is sent as 5550100.
        for (int i = 0; i < memberInviteObjectList.size(); i++) {
            MemberInvitation memberInviteParent = memberInviteObjectList.get(i);
            if (memberInviteParent.isSelected()) {
                InviteMemberRequest.Data shareData = new InviteMemberRequest.Data();
                shareData.attributes.PhoneNumber = memberInviteParent.getPhoneNumber().replace("-", "");
                shareData.attributes.ContactID = memberInviteParent.getContactID();
                shareData.attributes.ContactApp = memberInviteParent.getContactApp();
                shareData.attributes.ContactName = memberInviteParent.getContactName();
                shareRequest.data.add(shareData);
            }
        }
        return shareRequest;
    }

    public Completable execute(ArrayList<MemberInvitation> memberInviteObjectList) {
        InviteMemberRequest request = constructInviteRequest(memberInviteObjectList);
        // With nothing selected no request is sent and the Completable completes at once.
        if (request.data.size() == 0) return Completable.complete();
        return tipsGoApiService.inviteMembers(request)
                .doOnSuccess(response -> {
                    // Only response code "000000" triggers the database update; any other code
                    // still completes normally, while a failed call surfaces as the Completable's
                    // error.
                    if (response.meta.code.equals("000000")) {
                        // Selection is read again from the same list when the response arrives, so
                        // entries toggled in between change which contacts are marked "Yes".
                        for (int i = 0; i < memberInviteObjectList.size(); i++) {
                            MemberInvitation memberInviteParent = memberInviteObjectList.get(i);
                            if (memberInviteParent.isSelected()) {
                                usersDao.updateInvitedMembers(memberInviteParent.getContactID(), "Yes");
                            }
                        }
                    }
                }).ignoreElement();
    }

    //This method is used to find out difference between two dates.
    private boolean hasDifferenceMoreThanSevenDays() {
        // An empty stored date counts as overdue; otherwise exactly seven days is enough, since a
        // daysBetween of 7 returns true.
        String lastSharedDate = sharedPreferenceHelper.getString(SharedPreferenceHelper.PREF_SHARE_DIALOG_OPEN_DATE);
        if (lastSharedDate.equals("")) {
            return true;
        } else return DateUtils.daysBetween(lastSharedDate, getTodayDate()) >= 7;
    }

    private String getTodayDate() {
        // The same yyyy-MM-dd format is used for the stored date and for today, so daysBetween
        // always gets both in one format.
        return DateUtils.formatDate("yyyy-MM-dd", Calendar.getInstance().getTime());
    }

    public Single<ArrayList<MemberInvitation>> checkDisplayDialogStatus() {
        return Single.fromCallable(() -> {
            // Candidates are built only once the spotlight flag has reached 3 and the seven-day
            // gap has passed.
            if (sharedPreferenceHelper.getSpotLightFlag() >= 3) {
                if (hasDifferenceMoreThanSevenDays()) {
                    ArrayList<MemberInvitation> memberObjectList = new ArrayList<>();
                    for (User user : usersDao.getInviteMemberUsers()) {
                        MemberInvitation memberInvitation = new MemberInvitation();
                        memberInvitation.setContactName(user.userName);
                        memberInvitation.setContactID(user.contactDbID);
                        memberInvitation.setContactApp(user.userApp);
                        memberInvitation.setPhoneNumber(user.userNumbers);
                        boolean containUser = true;
                        // A user whose contactDbID matches an entry already collected is skipped,
                        // keeping one invitation per contact.
                        for (MemberInvitation memberInviteParent1 : memberObjectList) {
                            if (memberInviteParent1.getContactID().equals(user.contactDbID)) {
                                containUser = false;
                            }
                        }
                        if (containUser) {
                            memberObjectList.add(memberInvitation);
                        }
                        // Checked after every user, skipped ones included, so the loop stops as
                        // soon as five distinct contacts are collected.
                        if (memberObjectList.size() == 5) break;
                    }
                    if (memberObjectList.size() > 0) {
                        // The date is saved only when candidates were found, so an empty result
                        // does not restart the seven-day wait.
                        sharedPreferenceHelper.putString(SharedPreferenceHelper.PREF_SHARE_DIALOG_OPEN_DATE, getTodayDate());
                    }
                    return memberObjectList;
                }
            }
            return null;
        });
    }
}
