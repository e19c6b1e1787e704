/*
 * Backs the dashboard screen. As soon as it is constructed it starts loading the app settings and
 * the device contacts. Later calls handle member invitations, an invitation dialog check, mute,
 * copy and delete of selected messages, and a calendar permission request. Most calls subscribe to
 * a use case stream, do the work on the injected IO scheduler and receive the result on its main
 * scheduler. Every subscription goes into one shared DisposableBag, which onCleared clears. The
 * selection operations set the loading flag around their work and post ClearSelectionEvent on
 * success, while the dialog check publishes pending invitations through memberInvitations.
 */
package io.evravio.ui.dashboard;

import android.Manifest;
import android.app.Activity;

import io.evravio.domain.Result;
import io.evravio.domain.events.CalenderPermissionEnabledEvent;
import io.evravio.domain.events.ClearSelectionEvent;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.domain.usecases.dashboard.MemberInviteUseCase;
import io.evravio.domain.usecases.dashboard.SelectMessageOperationsUseCase;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;
import io.evravio.modules.MemberInvitation;

import java.util.ArrayList;
import java.util.Map;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import core.MainScheduler;
import app.core.ObservableValue;
import core.PermissionHost;
import core.PermissionRequester;
import app.core.SchedulerProvider2;
import app.core.TaskExecutors;

import org.greenrobot.eventbus.EventBus;

public class DashboardViewModel extends BaseViewModel {
    public final SchedulerProvider2 schedulers;
    /**
     * Each of the eight subscribing methods adds its subscription here, so onCleared can clear
     * them in one call.
     */
    public final DisposableBag disposables = new DisposableBag();
    public final GetAppSettingUseCase getAppSettingUseCase;
    public final SelectMessageOperationsUseCase selectMessageOperationsUseCase;
    public final MemberInviteUseCase memberInviteUseCase;
    /**
     * Holds the latest non-empty invitation list found by checkDisplayDialogStatus, wrapped by
     * Result.success; nothing in this class sets an error Result on it.
     */
    public final ObservableValue<Result<ArrayList<MemberInvitation>>> memberInvitations = new ObservableValue<>();
    public final LoadContactsUseCase loadContactsUseCase;
    public final SharedPreferenceHelper preferenceHelper;


    /**
     * Both startup loads run only after every field is assigned, because they read schedulers and
     * their use cases. loadAppSettings and requestContacts are final, so no subclass override can
     * run from this constructor before its own fields exist.
     */
    public DashboardViewModel(SharedPreferenceHelper preferenceHelper, SchedulerProvider2 schedulers,
                              GetAppSettingUseCase getAppSettingUseCase, SelectMessageOperationsUseCase selectMessageOperationsUseCase,
                              MemberInviteUseCase memberInviteUseCase, LoadContactsUseCase loadContactsUseCase) {
        super();
        this.preferenceHelper = preferenceHelper;
        this.schedulers = schedulers;
        this.getAppSettingUseCase = getAppSettingUseCase;
        this.selectMessageOperationsUseCase = selectMessageOperationsUseCase;
        this.memberInviteUseCase = memberInviteUseCase;
        this.loadContactsUseCase = loadContactsUseCase;
        loadAppSettings();
        requestContacts();
    }

    public String getPrefName() {
        return preferenceHelper.getPrefName();
    }

    public String getPrefPhoneNumber() {
        return preferenceHelper.getPrefPhoneNumber();
    }

    /**
     * The invitations are sent on the IO scheduler; success and failure come back on the main
     * scheduler to handlers that leave this view model's state unchanged.
     */
    public void inviteMembers(ArrayList<MemberInvitation> memberInvitations) {
        disposables.add(memberInviteUseCase.execute(memberInvitations)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(DashboardViewModel::onInviteSuccess, DashboardViewModel::onInviteError)
        );

    }

    private static void onInviteSuccess() throws Exception {
    }

    private static void onInviteError(Throwable t) throws Exception {
    }

    /**
     * Also run from the constructor. The loaded map reaches onAppConfigLoaded on the main
     * scheduler, and a failure reaches onAppConfigError instead of leaving the subscription.
     */
    public final void loadAppSettings() {
        disposables.add(getAppSettingUseCase.loadAppConfigSetting()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(DashboardViewModel::onAppConfigLoaded, DashboardViewModel::onAppConfigError));
    }

    private static void onAppConfigLoaded(Map s) throws Exception {

    }

    private static void onAppConfigError(Throwable t) throws Exception {

    }

    /**
     * Also run from the constructor. The device contacts are requested on the IO scheduler, and
     * completion or failure returns on the main scheduler.
     */
    public final void requestContacts() {
        disposables.add(loadContactsUseCase.requestDeviceContacts()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(DashboardViewModel::onContactsLoaded, DashboardViewModel::onContactsError));

    }

    private static void onContactsLoaded() throws Exception {

    }

    private static void onContactsError(Throwable t) throws Exception {

    }

    /**
     * ClearSelectionEvent is posted only on success, so after a failed mute the selection is not
     * cleared through that event.
     */
    private void onMuteSuccess() {
        EventBus.getDefault().post(new ClearSelectionEvent());
        setLoading(false);
    }

    private void onMuteError(Throwable t) {
        setLoading(false);
    }

    /**
     * The loading flag is set before subscribing, and both outcomes reset it, so it returns to
     * false whether the mute succeeds or fails.
     */
    public void muteSelected() {
        setLoading(true);
        disposables.add(selectMessageOperationsUseCase.mute()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onMuteSuccess, this::onMuteError));
    }

    /**
     * A null or empty list leaves memberInvitations untouched, so observers hear nothing then. A
     * list of two invitations is published as Result.success holding both.
     */
    private void onDialogStatusLoaded(ArrayList<MemberInvitation> invitations) {
        if (invitations != null && invitations.size() > 0)
            memberInvitations.setValue(Result.success(invitations));
    }

    private static void onDialogStatusError(Throwable t) {
    }

    /**
     * The status check runs on the IO scheduler, and its list comes back on the main scheduler
     * before memberInvitations is set.
     */
    public void checkDisplayDialogStatus() {
        disposables.add(memberInviteUseCase.checkDisplayDialogStatus().subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onDialogStatusLoaded, DashboardViewModel::onDialogStatusError));
    }

    public ObservableValue<Result<ArrayList<MemberInvitation>>> getMemberInvitations() {
        return memberInvitations;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    private void onCopySuccess() {
        EventBus.getDefault().post(new ClearSelectionEvent());
        setLoading(false);
    }

    private void onCopyError(Throwable t) {
        setLoading(false);
    }

    /**
     * Uses the same pattern as muteSelected: the loading flag is set first and reset by both
     * outcomes, and only success posts ClearSelectionEvent.
     */
    public void copySelected() {
        setLoading(true);
        disposables.add(selectMessageOperationsUseCase.copy()
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onCopySuccess, this::onCopyError));
    }

    private void onDeleteSuccess() {
        EventBus.getDefault().post(new ClearSelectionEvent());
        setLoading(false);
    }

    private void onDeleteError(Throwable t) {
        setLoading(false);
    }

    /**
     * Uses the same loading and clearing pattern as muteSelected, with the delete run on the IO
     * scheduler.
     */
    public void deleteSelected() {
        setLoading(true);
        disposables.add(selectMessageOperationsUseCase.delete()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onDeleteSuccess, this::onDeleteError));
    }

    /**
     * The activity must implement PermissionHost, or the cast throws ClassCastException before
     * anything is requested. READ_CALENDAR and WRITE_EXTERNAL_STORAGE are requested in one call,
     * and the Boolean it emits reaches onCalendarPermissionResult on MainScheduler.
     */
    public void requestCalendarPermission(Activity context) {
        PermissionRequester permissionRequester = new PermissionRequester((PermissionHost) context);
        disposables.add(permissionRequester.request(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(TaskExecutors.getDefaultExecutor())
                .observeOn(MainScheduler.get())
                .subscribe(granted -> onCalendarPermissionResult(granted)));
    }

    /**
     * CalenderPermissionEnabledEvent is posted only for a true result; false posts nothing.
     */
    private static void onCalendarPermissionResult(Boolean granted) throws Exception {
        if (granted)
            EventBus.getDefault().post(new CalenderPermissionEnabledEvent());
    }
}
