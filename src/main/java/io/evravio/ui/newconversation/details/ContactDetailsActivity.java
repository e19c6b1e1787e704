/*
 * Shows a contact's name and a list of their apps. onCreate injects dependencies, gets the view
 * model, inflates and binds the layout, subscribes to the apps result, and only then reads the
 * contact from the launching intent and starts the load. The view model delivers its Result
 * through LiveData on the main thread. Only a successful, non-empty list reaches showApps, which
 * builds an adapter for the RecyclerView.
 */
package io.evravio.ui.newconversation.details;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.List;

import javax.inject.Inject;

import core.ActivityInjector;
import app.core.BaseViewModelActivity;
import core.ViewModelFactory;

public class ContactDetailsActivity extends BaseViewModelActivity<ContactDetailsViewModel> {
    @BindView(R.id.txt_title)
    public TextView mTitleTxt;

    @BindView(R.id.recView_apps)
    public RecyclerView mListViewApp;

    @BindView(R.id.phone_number_layout)
    public LinearLayout mPhoneNumbersLayout;

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public FirebaseAnalytics analytics;

    public ContactDetailsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactDetailsViewModel.class);
        setContentView(R.layout.activity_contact_details);
        ButterKnife.bind(this);
        // The observer is registered before setupViews starts the load, so the result of that load
        // has somewhere to go.
        observeViewModel();
        setupViews();
    }

    private void observeViewModel() {
        viewModel.getUserApps().observe(this, result -> handleUserAppsResult(result));
    }

    private void handleUserAppsResult(Result<List<ContactInfo>> result) {
        if (result == null) {
            return;
        }

        // Only SUCCESS is handled; any other status, and a successful but empty or null list,
        // leave the list unchanged.
        switch (result.status) {
            case SUCCESS:
                if (result.data != null && result.data.size() > 0) {
                    showApps(result.data);
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.img_back)
    public void onClickBtnBack() {
        onBackPressed();
    }

    public final void showApps(List<ContactInfo> apps) {
        // Each successful result replaces the adapter with a new one over the new list.
        ApplicationAdapter adapter = new ApplicationAdapter(this, apps, this.analytics);
        mListViewApp.setAdapter(adapter);
    }

    @Override
    public ContactDetailsViewModel getViewModel() {
        return viewModel;
    }

    public final void setupViews() {
        mListViewApp.setLayoutManager(new LinearLayoutManager(this));
        // This tells RecyclerView that item changes never alter its own size.
        mListViewApp.setHasFixedSize(true);

        // The contact arrives as a Parcelable extra under "EXTRA_CONTACT_INFO". The load is
        // requested before the title is filled in.
        ContactInfo contact = getIntent().getParcelableExtra("EXTRA_CONTACT_INFO");
        viewModel.loadUserApps(contact);
        mTitleTxt.setText(contact.User_Name);
    }
}
