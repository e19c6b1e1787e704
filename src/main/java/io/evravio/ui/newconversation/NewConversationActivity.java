/*
 * Shows a searchable contact list for starting a chat and, when the view model reports apps tied
 * to a contact, slides in a second list of those apps. onCreate injects dependencies, obtains
 * ContactsViewModel, binds views and subscribes to two LiveData streams. Contact results feed
 * ContactAdapter, and app results build an ApplicationAdapter and swap the two lists with
 * animations. The query and savedQuery fields carry search text across that swap so back can
 * restore it. Back returns from the app list first, then clears an active search, and only then
 * leaves the screen.
 */
package io.evravio.ui.newconversation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.modules.ContactInfo;
import io.evravio.ui.newconversation.adapters.ApplicationAdapter;
import io.evravio.ui.newconversation.adapters.ContactAdapter;

import java.util.List;

import javax.inject.Inject;

import app.core.ActivityInjector;
import app.core.AnalyticsHelper;
import app.core.BaseViewModelActivity;
import app.core.ChatNavigator;
import app.core.ColorResources;
import app.core.ContactsViewModel;
import app.core.ViewModelFactory;

public class NewConversationActivity extends BaseViewModelActivity<ContactsViewModel> {

    //R= The resource file, the annotation processor find bind view with this id
    @BindView(R.id.recView_users)
    public RecyclerView mListViewUsers;

    @BindView(R.id.recView_apps)
    public RecyclerView mListViewApp;

    @BindView(R.id.searchView)
    public SearchView mSearchView;

    /**
     * query holds the last text submitted from the user list. savedQuery keeps that text while the
     * app list shows a contact's name in the search box, and onBackPressed copies it back.
     */
    public String query = "";
    public String savedQuery = "";

    public ContactAdapter contactAdapter;

    /**
     * getViewModel returns this field, which stays null until onCreate assigns it.
     */
    public ContactsViewModel viewModel;

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public FirebaseAnalytics firebaseAnalytics;
    @Inject
    public ChatNavigator navigator;

    public static String SCREEN_NAME = "NewConversationActivity";

    @Override
    public ContactsViewModel getViewModel() {
        return viewModel;
    }

    @OnClick(R.id.img_back)
    public void onClickBtnBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With the app list visible, the user list slides in from the left and the app list out to
        // the right, the saved query is restored without submitting, and visibility swaps back.
        // Otherwise a non-empty search is filtered with "" and collapsed, and only an empty search
        // leaves the screen.
        if (mListViewApp.getVisibility() == View.VISIBLE) {
            Animation animationLeftIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
            Animation animationRightOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);
            mListViewUsers.startAnimation(animationLeftIn);
            mListViewApp.startAnimation(animationRightOut);
            query = savedQuery;
            mSearchView.setQuery(query, false);
            mListViewApp.setVisibility(View.GONE);
            mListViewUsers.setVisibility(View.VISIBLE);
        } else if (mSearchView.getQuery().length() > 0) {
            contactAdapter.getFilter().filter("");
            mSearchView.setIconified(true);
        } else
            super.onBackPressed();
    }


    /**
     * Doing all the Resource Association , hooking stuff with Controller Etc.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	 // Injection runs first so viewModelFactory is already set when ViewModelProviders reads
    	 // it below.
    	 ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactsViewModel.class);
        setContentView(R.layout.activity_contacts);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every later line that touches the lists or the search view depends on it.
        ButterKnife.bind(this);
        // LiveData delivers results only once the activity is started, and by then the adapter and
        // lists below are in place for the handlers.
        observeViewModel();

        setupSearchHint();

        mListViewUsers.setLayoutManager(new LinearLayoutManager(this));
        mListViewApp.setLayoutManager(new LinearLayoutManager(this));

        mListViewUsers.setHasFixedSize(true);

        contactAdapter = new ContactAdapter(this);
        mListViewUsers.setAdapter(contactAdapter);

        // The app list starts hidden; showAppResults and onBackPressed swap the two lists'
        // visibility.
        mListViewApp.setVisibility(View.GONE);
        mListViewUsers.setVisibility(View.VISIBLE);


        // Inner text field and close button of the appcompat SearchView, recolored white to sit on
        // the transparent background set below.
        EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
        ImageView imgView = mSearchView.findViewById(R.id.search_close_btn);

        mSearchView.setBackgroundColor(Color.TRANSPARENT);

        searchEditText.setTextColor(getResources().getColor(R.color.colorWhite));

        imgView.setColorFilter(ColorResources.getColor(this, R.color.colorWhite));

        AnalyticsHelper.logScreen(firebaseAnalytics, "View_NewConversation", SCREEN_NAME);

        // Expanding up front shows the text field instead of the search icon, and requestFocus
        // below gives it input focus.
        mSearchView.onActionViewExpanded();
        mSearchView.setQueryHint(getString(R.string.search_to_chat_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting while the app list is shown goes back to the user list and filters by
                // the submitted text, for example the contact name put there by showAppResults,
                // without storing it in query. From the user list the text is stored in query
                // first.
                if (mListViewApp.getVisibility() == View.VISIBLE) {
                    mListViewApp.setVisibility(View.GONE);
                    mListViewUsers.setVisibility(View.VISIBLE);
                } else {
                    NewConversationActivity.this.query = query;
                }
                contactAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing alone does not filter; the list changes only on submit.
                return false;
            }
        });
        mSearchView.requestFocus();
        // A tap on a contact row reaches onContactClicked, which opens the chat for that contact
        // through the navigator.
        contactAdapter.setListener(this::onContactClicked);
    }


    public final void setupSearchHint() {
        mSearchView.setQueryHint(getString(R.string.msg_to_who_you_want_to_chat));
    }
    /**
     * Only SUCCESS with a non-empty list switches to the app list; a null result, another status
     * or an empty list leaves the screen unchanged.
     */
    private void handleAppResult(Result<List<ContactInfo>> result) {
        if (result != null) {
            switch (result.status) {
                case SUCCESS:
                    if (result.data != null && result.data.size() > 0) {
                        showAppResults(result.data);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh adapter per result, saves the current query, and puts entry 0's User_Name in
     * the search box with submit false, so the query listener does not run. The list must be
     * non-empty because entry 0 is read; handleAppResult checks this.
     */
    public final void showAppResults(List<ContactInfo> contacts) {
        ApplicationAdapter applicationAdapter = new ApplicationAdapter(this, contacts, firebaseAnalytics);
        mListViewApp.setAdapter(applicationAdapter);
        savedQuery = query;
        mSearchView.setQuery(contacts.get(0).User_Name, false);

        Animation animationLeftOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
        Animation animationRightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        mListViewUsers.startAnimation(animationLeftOut);
        mListViewApp.startAnimation(animationRightIn);
        mListViewApp.setVisibility(View.VISIBLE);
        mListViewUsers.setVisibility(View.GONE);
    }

    /**
     * Only SUCCESS updates the adapter; other statuses keep the rows already shown.
     */
    private void handleUserResult(Result<List<ContactInfo>> result) {
        if (result != null) {
            switch (result.status) {
                case SUCCESS:
                    contactAdapter.setContacts(result.data);
                    break;
            }
        }
    }


    private void onContactClicked(View view, int position, ContactInfo contact) {
        navigator.openChat(this, contact);
    }


    private void observeViewModel() {
        // Update the list when the data changes
        viewModel.getUserApps().observe(this, this::handleAppResult);
        // Both observers are tied to this activity's lifecycle, so LiveData removes them when it
        // is destroyed.
        viewModel.getContacts().observe(this, this::handleUserResult);
    }
}
