/*
 * Listens for posted status-bar notifications and passes each one to ProcessMessageUseCase, whose
 * result or error is logged once it reaches the main scheduler. Dependencies are injected in
 * onCreate before any notification callback uses them. onNotificationPosted branches on whether a
 * notification is ongoing and uses the callInProgress flag to track a Viber call-in-progress
 * notification across calls. Every subscription is added to disposables.
 */
package io.evravio.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import io.evravio.R;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.modules.AppMessage;

import javax.inject.Inject;

import app.core.AppLog;
import app.core.DisposableBag;
import core.Injector;
import core.MainScheduler;
import app.core.TaskExecutors;

public class NotificationReceiver extends NotificationListenerService {

    @Inject
    public AppDatabase appDatabase;

    @Inject
    public CheckMessageDuplicationUseCase checkMessageDuplicationUseCase;

    @Inject
    public CanProcessAppUseCase canProcessAppUseCase;

    @Inject
    public ProcessMessageUseCase processMessageUseCase;

    /**
     * Read only by the two log helpers, which print "NULL" while it is unset.
     */
    public AppMessage appMessage;
    /**
     * Set true after an ongoing Viber notification carrying the in-progress text is processed;
     * cleared by non-ongoing notifications and by the messenger and clock branches.
     */
    public boolean callInProgress = false;
    public DisposableBag disposables = new DisposableBag();

    /**
     * A row id above 0 is logged as inserted; 0 or a negative id is logged as not inserted.
     */
    private void logInsertResult(Long rowId) throws Exception {
        AppLog.info("App Message :: %s :: %s", appMessage == null ? "NULL" : appMessage.Event_Text,
                rowId > 0 ? "Inserted" : "Not Inserted");
    }

    private void logInsertError(Throwable throwable) throws Exception {
        AppLog.error("Error while inserting message :: %s :: Error :: %s",
                appMessage == null ? "NULL" : appMessage.Event_Text, throwable.getLocalizedMessage());
    }

    public void restartService() {
        try {
            // Failures to start the service are logged and swallowed so notification handling
            // carries on.
            startService(new Intent(this, NotificationReceiver.class));
        } catch (Exception e) {
            AppLog.error(e.toString());
        }

    }

    public void processNotification(StatusBarNotification sbn, Context context) {
        // Processing is scheduled on the executor from TaskExecutors.getSerialExecutor and
        // observed on MainScheduler.mainThread, so both log callbacks run on the main scheduler.
        disposables.add(processMessageUseCase.checkAndProcessNotification(sbn).
                subscribeOn(TaskExecutors.getSerialExecutor())
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                        (res) -> logInsertResult(res),
                        (err) -> logInsertError(err)
                ));
    }

    @Override
    public void onCreate() {
        // Injection comes first so the use-case fields are populated before any later callback of
        // this service reads them.
        Injector.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Any exception from the branches below is logged and dropped, so one bad notification
        // cannot escape the listener callback.
        try {
            if (!sbn.isOngoing()) {
                // Not Ongoing Notification
                AppLog.info("Not OnGoing Event:%s", sbn.getPackageName());
                // A non-ongoing notification ends any tracked Viber call state before it is
                // processed.
                callInProgress = false;
                processNotification(sbn, this);
                restartService();
            } else {
                // Ongoing Notification
                AppLog.info("OnGoing Event:%s", sbn.getPackageName());
                String pkg_com_viber_voip = getString(R.string.pkg_com_viber_voip);

                // Call In Progress for Viber
                String txt_Call_in_progress = getString(R.string.txt_Call_in_progress);
                Bundle extras = sbn.getNotification().extras;
                // "android.text" is the Notification.EXTRA_TEXT key; it may be absent, which is
                // why the null check below comes before contains.
                String android_text = extras.getString("android.text");

                // Package matching uses contains, not equality. With callInProgress false, the
                // first matching Viber notification is processed and sets the flag; a repeat while
                // the flag is true skips this branch and, unless its package matches a later
                // branch, is still processed by the final else with the flag left set.
                if (sbn.getPackageName().contains(pkg_com_viber_voip) && (android_text != null) && (android_text.contains(txt_Call_in_progress)) && !callInProgress) {
                    // Call Status is Ongoing
                    processNotification(sbn, this);
                    callInProgress = true;
                } else if (sbn.getPackageName().contains(getString(R.string.pkg_com_facebook_orca)) || sbn.getPackageName().contains(getString(R.string.pkg_we_chat)) || sbn.getPackageName().contains(getString(R.string.pkg_com_skype_raider)) || sbn.getPackageName().contains(getString(R.string.pkg_com_whatsap))) {
                    callInProgress = false;
                    processNotification(sbn, this);
                } else if (sbn.getPackageName().contains(getString(R.string.pkg_com_google_android_deskclock)) ||
                        sbn.getPackageName().contains(getString(R.string.pkg_com_htc_android_worldclock)) ||
                        sbn.getPackageName().contains(getString(R.string.pkg_com_sec_android_app_clockpackage))) {
                    callInProgress = false;
                    processNotification(sbn, this);
                } else {
                    // Any other ongoing notification is processed without changing callInProgress.
                    processNotification(sbn, this);
                }
            }
        } catch (Exception e) {
            AppLog.error(e.toString());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
