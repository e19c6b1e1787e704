/*
 * Hosts the main dashboard: four bottom tabs that swap fragments into R.id.container, a drawer
 * with three link rows, a toolbar that switches between normal and selection mode, and a
 * do-not-disturb banner. onCreate injects dependencies, builds the view model, binds views and
 * opens the timeline tab. If notification access is granted it then runs setupDashboard. Otherwise
 * it shows a blocking dialog and polls every 300 ms, restarting the activity once access appears.
 * Selection state is read from groupEventsByName in the injected ContactCache, and EventBus
 * events, received between onStart and onStop, toggle selection mode and the banner. Successful
 * invitation results lead to a delayed invite dialog, which waits for onStart if the state is
 * already saved.
 */
package io.evravio.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.events.ClearSelectionEvent;
import io.evravio.domain.events.DoNotDisturbOnOffEvent;
import io.evravio.domain.events.SelectItemEvent;
import io.evravio.domain.events.UnSelectAllItemEvent;
import io.evravio.domain.models.NavMenu;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.MemberInvitation;
import io.evravio.services.ContactUpdateService;
import io.evravio.services.GetConfigService;
import io.evravio.shake.ShakeService;
import io.evravio.ui.dashboard.application.ApplicationFragment;
import io.evravio.ui.dashboard.conversation.ConversationFragment;
import io.evravio.ui.dashboard.settings.SettingsFragment;
import io.evravio.ui.dialogs.DeleteDialogFragment;
import io.evravio.ui.dialogs.InviteMemberDialogFragment;
import io.evravio.ui.dialogs.NotificationAccessDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.AnalyticsHelper;
import app.core.AppInjector;
import app.core.ActivityCallback;
import app.core.BaseViewModelActivity;
import app.core.ChatNavigator;
import app.core.ContactCache;
import app.core.FragmentDispatcher;
import app.core.FragmentHost;
import app.core.LanguageSwitcher;
import app.core.NavMenuAdapter;
import app.core.PhoneValidator;
import app.core.StartupManager;
import app.core.TimelineFragment;
import app.core.ViewModelFactory;

public class DashboardActivity
        extends BaseViewModelActivity<DashboardViewModel>
        implements NavigationView.OnNavigationItemSelectedListener, FragmentHost {

    /**
     * Passed as the screen class when logging the notification-access screen.
     */
    public static String TAG = DashboardActivity.class.getSimpleName() ;
    @Inject public ViewModelFactory viewModelFactory ;
    @Inject public FirebaseAnalytics firebaseAnalytics ;
    @Inject public SharedPreferenceHelper preferenceHelper ;
    @Inject public LanguageManagerUseCase languageManager ;
    /**
     * Shared selection store: a non-empty groupEventsByName means items are selected, which drives
     * selection mode, clearSelection and back handling.
     */
    @Inject public ContactCache selectionManager ;
    @Inject public ChatNavigator navigator ;
    @Inject public StartupManager startupManager ;
    @Inject public FragmentDispatcher<Fragment> fragmentDispatcher;

    @BindView(R.id.drawer_layout) public DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view) public NavigationView navigationView;
    @BindView(R.id.layout_timeline) public LinearLayout mLayoutTimeline;
    @BindView(R.id.layout_conversation) public LinearLayout mLayoutConversation;
    @BindView(R.id.layout_application) public LinearLayout mLayoutApplication;
    @BindView(R.id.layout_setting) public LinearLayout mLayoutSetting;
    @BindView(R.id.fab) public ImageView mImgNewConversation;
    @BindView(R.id.txt_do_not_disturb_status) public TextView mTxtDoNotDisturbStatus;
    @BindView(R.id.layout_doNotDisturb) public RelativeLayout mDoNotDisturbLayout;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.txt_title) public TextView mTxtTitle;
    @BindView(R.id.txt_selected) public TextView mTxtSelected;
    @BindView(R.id.layout_selected) public RelativeLayout mLytSelected;
    @BindView(R.id.txt_timeline) public TextView mTxtTimeline;
    @BindView(R.id.txt_conversation) public TextView mTxtConversation;
    @BindView(R.id.txt_application) public TextView mTxtApplication;
    @BindView(R.id.txt_setting) public TextView mTxtSetting;

    /**
     * Starts at -1, meaning no tab is shown yet, so the first selectTab(0) is not skipped by its
     * equality check.
     */
    public int currentPosition = -1;
    /**
     * Keeps the toolbar navigation listener from being set again on every selection change while
     * already in selection mode.
     */
    public boolean actionModeActive = false;
    /**
     * Read by onCreateOptionsMenu to pick the menu; setSelectionMode flips it and invalidates the
     * menu.
     */
    public boolean normalMode = true;

    /**
     * Polling task and handler created by scheduleRestart; onDestroy removes this task from this
     * handler.
     */
    public Runnable restartTask ;
    /** An invitation dialog that came while the state was saved; onStart shows it. */
    public InviteMemberDialogFragment pendingInviteDialog;
    public Handler handler  ;
    public ActionBarDrawerToggle drawerToggle;


    public DashboardViewModel viewModel;

    /**
     * Callback from the delete dialog: a confirmation logs the command and deletes the selection
     * through the view model, and a refusal clears the selection instead.
     */
    private void onDeleteConfirmed(boolean confirmed) {
        if (confirmed) {
            AnalyticsHelper.logCommand(firebaseAnalytics, "View_Home", "Command_Delete");
            viewModel.deleteSelected();
        } else {
            clearSelection();
        }
    }

    public final void showDeleteDialog() {
        // The dialog reports its answer to onDeleteConfirmed.
        DeleteDialogFragment dialog = DeleteDialogFragment.newInstance(getString(R.string.message_delete));
        dialog.setCallback(this::onDeleteConfirmed);
        dialog.show(getSupportFragmentManager(), DeleteDialogFragment.TAG);
    }

    private void sendInvitations(ArrayList<MemberInvitation> invitations) {
        viewModel.inviteMembers(invitations);
    }

    /**
     * When the dialog is shown, the pending field is cleared so onStart does not show it a second
     * time.
     */
    private void showInviteDialog(InviteMemberDialogFragment dialog) {
        // Once the state is saved a show would throw, so the dialog waits for onStart.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingInviteDialog = dialog;
            return;
        }
        pendingInviteDialog = null;
        dialog.show(this.getSupportFragmentManager(), InviteMemberDialogFragment.TAG);
    }

    /**
     * The dialog's confirm callback sends the same list it displays. The dialog is shown 1.5 s
     * later on the main looper, and if the state has been saved by then, showInviteDialog holds it
     * for onStart.
     */
    public final void showInviteMembers(ArrayList<MemberInvitation> invitations) {
        InviteMemberDialogFragment dialogFragment = InviteMemberDialogFragment.newInstance(firebaseAnalytics, invitations);
        dialogFragment.setCallback(() -> sendInvitations(invitations));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> showInviteDialog(dialogFragment), 1500);
    }

    /**
     * Only a SUCCESS status acts; a null result and any other status are ignored. The data is cast
     * unchecked to an invitation list, so a successful result must carry that type.
     */
    private void handleResult(Result response) {
        if (response != null) {
            switch (response.status) {
                case SUCCESS:
                    showInviteMembers(
                            (ArrayList<MemberInvitation>) response.data);
                    break;
            }
        }
    }

    private void showFirstTimeHint() {
        new LanguageSwitcher(this, languageManager).show();
    }

    // Keeps polling until notification access is granted, then restarts the dashboard.
    private void restartActivity() {
        // CLEAR_TOP plus finish replaces this instance with a fresh one, whose onCreate then
        // passes the access check and runs setupDashboard.
        if (isNotificationAccessGranted()) {
            Intent i = new Intent(this, DashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            // The same task is posted again every 300 ms, so polling stops once access is
            // granted or when this screen is destroyed.
            handler.postDelayed(restartTask, 300);
        }
    }

    /**
     * Highlights the tapped row, then maps its position to a link string: 0 about, 1 help, 2
     * contact. Any other position returns after the highlight alone. For example, tapping the
     * second row (position 1) opens R.string.link_help through PhoneValidator.openUrl.
     */
    private void onDrawerItemClick(NavMenuAdapter drawerAdapter,
                                   AdapterView<?> adapterView, View view, int itemPosition, long id) {
        drawerAdapter.setSelectedPosition(itemPosition);

        int contentResId;

        switch (itemPosition) {
            case 1:
                contentResId = R.string.link_help;
                break;

            case 2:
                contentResId = R.string.link_contact;
                break;

            case 0:
                contentResId = R.string.link_about;
                break;

            default:
                return;
        }

        PhoneValidator.openUrl(this, getString(contentResId));
    }

    private void closeDrawer(View view) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onSelectionCancelClick(View view) {
        clearSelection();
    }

    /**
     * Logs the dialog's OK command, then opens the system notification-listener settings; the
     * polling started by scheduleRestart notices when access is granted.
     */
    private void openNotificationSettings() {
        AnalyticsHelper.logCommand(firebaseAnalytics, "View_NotificationAccessMessage", "Command_Notification_Access_OK");
        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 55);
    }

    /**
     * Each result from the view model's invitation stream goes to handleResult.
     */
    private void observeInvitations() {
        viewModel.getMemberInvitations()
                .observe(this, result -> handleResult(result));
    }

    /**
     * Runs only when notification access is granted at onCreate. It initializes startup work,
     * starts the background services, shows the language hint 2.5 s later on first launch, then
     * has the view model check dialog status and request calendar permission.
     */
    public final void setupDashboard() {
        startupManager.initialize();
        startBackgroundServices();
        if (preferenceHelper.isInitFirstTime()) {
            // The flag is cleared before the hint is posted, so it is cleared even if the activity
            // goes away during the 2.5 s delay.
            preferenceHelper.putBoolean("ONE_FIRST_TIME", false);
            new Handler().postDelayed(() -> showFirstTimeHint(), 2500);
        }
        viewModel.checkDisplayDialogStatus();
        viewModel.requestCalendarPermission(this);
    }

    // Checks whether this app is among the enabled notification listeners.
    public final Boolean isNotificationAccessGranted() {
        // The setting holds "package/class" entries separated by colons, and only the package part
        // is compared. For example, "io.evravio/a.B:x.y/c.D" splits into two entries, and the
        // first one matches. A null setting returns false.
        boolean notificationServiceFound = false;
        if (Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners") != null) {
            String s = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            // Without a colon the whole string is one entry; splitting it on ':' would give that
            // same single entry, so both branches compare the same way.
            if (s.contains(":")) {
                String[] names = s.split(":");

                for (String name : names) {
                    String[] componentName = name.split("/");

                    // The loop does not stop at a match; it scans every entry, and any one match
                    // is enough.
                    if (componentName[0].equals("io.evravio"))
                        notificationServiceFound = true;
                }

            } else {
                String[] componentName = s.split("/");
                if (componentName[0].equals("io.evravio"))
                    notificationServiceFound = true;
            }
            return notificationServiceFound;
        }
        return false;
    }


    @Subscribe
    public void onClearSelectionEvent(ClearSelectionEvent clearSelectionEvent) {
        clearSelection();

    }

    @Subscribe
    public void onSelectItemEvent(SelectItemEvent event) {
        // Every select event recomputes the mode from the shared selection size, so deselecting
        // the last item also leaves selection mode.
        setSelectionMode(selectionManager.groupEventsByName.size() > 0);
    }

    /**
     * A repeat of the current tab is ignored, so tapping the active tab neither clears the
     * selection nor rebuilds its fragment. Otherwise this clears the selection, records the
     * position, refreshes the banner and shows the new-conversation button except on tabs 2 and 3.
     */
    public void selectTab(int position) {
        if (position == currentPosition) return;

        Fragment fragment = null;
        clearSelection();
        // Must be set before updateDoNotDisturbVisibility, which reads it to hide the banner on
        // tab 3.
        currentPosition = position;
        updateDoNotDisturbVisibility();
        mImgNewConversation.setVisibility(View.VISIBLE);

        switch (position) {
            case 0:
                fragment = TimelineFragment.newInstance();
                break;
            case 1:
                fragment = ConversationFragment.newInstance();
                break;
            case 2:
                mImgNewConversation.setVisibility(View.GONE);
                fragment = ApplicationFragment.newInstance();
                break;
            case 3:
                mImgNewConversation.setVisibility(View.GONE);
                fragment = SettingsFragment.newInstance();
                break;
        }

        // Positions outside 0 to 3 stop here, after the selection, position, banner and button
        // updates above have already run.
        if (fragment == null) return;

        // The replace is committed without addToBackStack, so tab switches do not enter the
        // fragment back stack; onBackPressed returns to the timeline itself.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public DashboardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Does nothing when nothing is selected; otherwise it posts UnSelectAllItemEvent for
     * subscribers and leaves selection mode.
     */
    public final void clearSelection() {
        if (selectionManager.groupEventsByName.size() > 0) {
            EventBus.getDefault().post(new UnSelectAllItemEvent());
            setSelectionMode(false);
        }
    }

    /**
     * The config and contact services are started on every call; the shake service starts only
     * when the shake preference is on.
     */
    public final void startBackgroundServices() {
        Intent service = new Intent(DashboardActivity.this, GetConfigService.class);
        startService(service);
        Intent contactService = new Intent(DashboardActivity.this, ContactUpdateService.class);
        startService(contactService);
        if(preferenceHelper.isShakeDeviceEnabled()) {
            Intent shakeService = new Intent(DashboardActivity.this, ShakeService.class);
            startService(shakeService);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so viewModelFactory and the other injected fields are set before
        // they are used below.
        AppInjector.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel.class);
        setContentView(R.layout.activity_dashboard);
        // Views must be bound before setSupportActionBar and the setup calls below, which all use
        // bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        observeInvitations();
        updateLabels();
        setupDrawer();
        // currentPosition is still -1 here, so this call opens the timeline tab.
        selectTab(0);
        // Without access, setupDashboard is skipped, and the dialog and 300 ms polling take over
        // until the restart.
        if (isNotificationAccessGranted()) {
            setupDashboard();
        } else {
            showNotificationAccessDialog();
        }
    }

    /**
     * Ties the drawer toggle to the toolbar, fills the header with the stored name and phone
     * number, and builds the three-row link list whose positions onDrawerItemClick maps to links.
     */
    public final void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        TextView txtName = navigationView.findViewById(R.id.txt_name);
        TextView txtPhoneNumber = navigationView.findViewById(R.id.txt_phone_number);
        String name = viewModel.getPrefName();
        String phone = viewModel.getPrefPhoneNumber();
        txtName.setText(name);
        txtPhoneNumber.setText(phone);

        ListView navMenuListView = navigationView.findViewById(R.id.lst_menu_items);
        // Array order must stay aligned with the position switch in onDrawerItemClick.
        NavMenu[] navMenuItems = {
                new NavMenu(R.drawable.ic_about, languageManager.getTextForKey(114)),
                new NavMenu(R.drawable.ic_help, languageManager.getTextForKey(115)),
                new NavMenu(R.drawable.ic_feedback, languageManager.getTextForKey(116)),
        };
        NavMenuAdapter drawerAdapter = new NavMenuAdapter(this, R.layout.drawer_list_view_item_row, navMenuItems);
        navMenuListView.setAdapter(drawerAdapter);
        navMenuListView.setOnItemClickListener((adapterView, view, i, l) -> onDrawerItemClick(drawerAdapter, adapterView, view, i, l));
        ImageView imgMenu = navigationView.findViewById(R.id.img_menu);
        imgMenu.setOnClickListener(view -> closeDrawer(view));
    }

    /**
     * The banner text is parsed as HTML, and tab labels come from languageManager text keys.
     * During onCreate, currentPosition is still -1, so the banner here follows the preference
     * alone.
     */
    public final void updateLabels() {
        mTxtTitle.setText(getString(R.string.app_name));
        mTxtDoNotDisturbStatus.setText(Html.fromHtml(languageManager.getTextForKey(75)));
        languageManager.setText(mTxtTimeline, 9);
        languageManager.setText(mTxtConversation, 10);
        languageManager.setText(mTxtApplication, 11);
        languageManager.setText(mTxtSetting, 13);
        updateDoNotDisturbVisibility();
    }

    /**
     * setSelectionMode calls invalidateOptionsMenu, so this runs again after each mode change and
     * picks the menu from normalMode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (normalMode) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_selected, menu);
        }

        return true;
    }

    @Subscribe
    public void onDoNotDisturbOnOffEvent(DoNotDisturbOnOffEvent doNotDisturbOnOffEvent) {
        updateDoNotDisturbVisibility();
    }

    /**
     * Entering selection mode hides the title, shows the selection count followed by a space and
     * the text for key 19, locks the drawer closed and replaces the drawer icon with an up arrow
     * whose click clears the selection. Leaving reverses each of these and removes that listener.
     */
    public final void setSelectionMode(boolean selectMode) {
        normalMode = !selectMode;
        invalidateOptionsMenu();
        if (selectMode) {
            mTxtTitle.setVisibility(View.GONE);
            mLytSelected.setVisibility(View.VISIBLE);
            mTxtSelected.setText(selectionManager.groupEventsByName.size() + " " + languageManager.getTextForKey(19));
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The listener is set only on entering; later calls while already selecting just
            // refresh the count.
            if (!actionModeActive) {
                drawerToggle.setToolbarNavigationClickListener(view -> onSelectionCancelClick(view));
                actionModeActive = true;
            }
        } else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mLytSelected.setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(null);
            actionModeActive = false;
        }
    }

    /**
     * Search, delete, mute and copy are handled here, with delete going through the confirm
     * dialog; unrecognized ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            AnalyticsHelper.logCommand(firebaseAnalytics, "View_Home", "Command_Search");
            navigator.openSearch(this);
            return true;
        } else if (id == R.id.action_share) {
            return true;
        } else if (id == R.id.action_mark_read) {
            return true;
        } else if (id == R.id.action_skipping) {
            return true;
        } else if (id == R.id.action_spam) {
            return true;
        } else if ((id == R.id.action_delete) || (id == R.id.action_delete_icon)) {
            showDeleteDialog();
            return true;
        } else if (id == R.id.action_mute) {
            AnalyticsHelper.logCommand(firebaseAnalytics, "View_Home", "Command_Mute");
            viewModel.muteSelected();
            return true;
        } else if (id == R.id.action_copy) {
            viewModel.copySelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On the settings tab (position 3) the banner is always hidden; on the other tabs it follows
     * the stored do-not-disturb flag.
     */
    public final void updateDoNotDisturbVisibility() {
        if (currentPosition == 3) {
            mDoNotDisturbLayout.setVisibility(View.GONE);
        } else {
            mDoNotDisturbLayout.setVisibility(
                    preferenceHelper.isDoNotDisturbON() ?
                            View.VISIBLE :
                            View.GONE);
        }
    }

    /**
     * Polling starts before the dialog shows, so a grant made by any route restarts the screen.
     * Because the dialog is not cancelable, back presses and outside taps do not dismiss it.
     */
    public void showNotificationAccessDialog() {
        scheduleRestart();
        AnalyticsHelper.logScreen(firebaseAnalytics, "View_NotificationAccessMessage", TAG);
        NotificationAccessDialogFragment dialog = NotificationAccessDialogFragment.newInstance();
        dialog.setCallback(() -> openNotificationSettings());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), NotificationAccessDialogFragment.TAG);
    }

    /**
     * Each call makes a new Handler on the calling thread's looper and a new task, replacing the
     * fields that onDestroy uses to cancel.
     */
    public final void scheduleRestart() {
        handler = new Handler();
        restartTask = () -> restartActivity();
        handler.postDelayed(restartTask, 300);
    }

    /**
     * Drawer menu items just close the drawer; the link rows are handled by onDrawerItemClick.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each tab click sets that tab to full opacity and the other three to half, sets the title,
     * then calls selectTab. The timeline title comes from app_name, and the other tabs take theirs
     * from the tab's text key.
     */
    @OnClick(R.id.layout_timeline)
    public void onClickTimeLine() {
        mLayoutTimeline.setAlpha(1f);
        mLayoutConversation.setAlpha(0.5f);
        mLayoutApplication.setAlpha(0.5f);
        mLayoutSetting.setAlpha(0.5f);
        mTxtTitle.setText(getString(R.string.app_name));
        selectTab(0);
    }

    @OnClick(R.id.layout_conversation)
    public void onClickConversation() {
        mLayoutTimeline.setAlpha(0.5f);
        mLayoutConversation.setAlpha(1f);
        mLayoutApplication.setAlpha(0.5f);
        mLayoutSetting.setAlpha(0.5f);
        languageManager.setText(mTxtTitle, 10);
        selectTab(1);
    }

    @OnClick(R.id.layout_application)
    public void onClickApplication() {
        mLayoutTimeline.setAlpha(0.5f);
        mLayoutConversation.setAlpha(0.5f);
        mLayoutApplication.setAlpha(1f);
        mLayoutSetting.setAlpha(0.5f);
        languageManager.setText(mTxtTitle, 11);
        selectTab(2);
    }

    @OnClick(R.id.layout_setting)
    public void onClickSetting() {
        mLayoutTimeline.setAlpha(0.5f);
        mLayoutConversation.setAlpha(0.5f);
        mLayoutApplication.setAlpha(0.5f);
        mLayoutSetting.setAlpha(1f);
        languageManager.setText(mTxtTitle, 13);
        selectTab(3);
        AnalyticsHelper.logCommand(firebaseAnalytics, "View_Home", "Command_ConfigureApp");
    }

    @OnClick(R.id.fab)
    public void onClickFab(View v) {
        AnalyticsHelper.logCommand(firebaseAnalytics, "View_Home", "Command_NewConvo");
        navigator.openNewConversation(DashboardActivity.this);

    }

    /**
     * EventBus events reach this activity only between onStart and onStop. An invite dialog held
     * back while the state was saved is shown here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (pendingInviteDialog != null) showInviteDialog(pendingInviteDialog);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Polling for notification access ends with this screen.
        if (handler != null) handler.removeCallbacks(restartTask);
        super.onDestroy();
    }

    /**
     * Back closes an open drawer first, then clears a selection, and only then navigates.
     */
    @Override
    public void onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (selectionManager.groupEventsByName.size() > 0) {
            clearSelection();
        } else {
            // Every fragment in the manager is checked. The timeline fragment triggers normal back
            // handling, another main tab returns to the timeline, and any other fragment pops the
            // back stack; with several fragments, each one runs its own branch.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                String fragmentName = fragment.getClass().getSimpleName();
                if (fragmentName.equals(TimelineFragment.class.getSimpleName())) {
                    super.onBackPressed();
                } else if (fragmentName.equals(ConversationFragment.class.getSimpleName()) ||
                        fragmentName.equals(ApplicationFragment.class.getSimpleName()) ||
                        fragmentName.equals(SettingsFragment.class.getSimpleName())) {
                    // Any other main tab returns to the timeline tab.
                    mLayoutTimeline.setAlpha(1f);
                    mLayoutConversation.setAlpha(0.5f);
                    mLayoutApplication.setAlpha(0.5f);
                    mLayoutSetting.setAlpha(0.5f);
                    mTxtTitle.setText(getString(R.string.app_name));
                    selectTab(0);
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * The injected dispatcher is the callback that fragments hosted here receive.
     */
    @Override
    public ActivityCallback<Fragment> getFragmentCallback() {
        return fragmentDispatcher;
    }
}
