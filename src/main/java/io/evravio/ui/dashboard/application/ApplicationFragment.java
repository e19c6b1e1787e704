/*
 * Lists installed apps in a vertical RecyclerView. onAttach injects the view model factory and
 * analytics. onCreateView inflates the layout, logs the screen, fetches the view model and
 * observes its installed-apps value. Each successful result is turned into ContactInfo rows shown
 * through a new ApplicationAdapter.
 */
package io.evravio.ui.dashboard.application;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.Status;
import io.evravio.modules.AppInfo;
import io.evravio.modules.ContactInfo;
import io.evravio.ui.newconversation.adapters.ApplicationAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import app.core.BaseFragment;
import app.core.ViewModelFactory;
import core.FragmentInjector;

/**
 * The applications tab: the supported apps installed on the device. A tap launches the app, or
 * says that it is missing.
 */
public class ApplicationFragment extends BaseFragment<ApplicationViewModel> {
    public static String TAG = ApplicationFragment.class.getSimpleName();

    @Inject public ViewModelFactory viewModelFactory;
    @Inject public FirebaseAnalytics analytics;

    public ApplicationViewModel viewModel;
    public RecyclerView mAppsRecView;

    public static ApplicationFragment newInstance() {
        ApplicationFragment fragment = new ApplicationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are ready for the later lifecycle
        // steps.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application, container, false);
        mAppsRecView = view.findViewById(R.id.recView_apps);
        mAppsRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnalyticsHelper.logScreen(analytics, "View_Application", TAG);
        // ViewModelProviders returns the same ApplicationViewModel for this fragment while its
        // scope lives. A recreated view therefore reuses the list already loaded instead of
        // starting a new load.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ApplicationViewModel.class);
        // Results are delivered to onAppsResult. The observer is tied to the view's lifecycle
        // owner, not the fragment's.
        viewModel.getInstalledApps().observe(getViewLifecycleOwner(), this::onAppsResult);
        return view;
    }

    @Override
    public ApplicationViewModel getViewModel() {
        return viewModel;
    }

    /** Each app becomes an entry without a user, which the adapter launches on a tap. */
    private void onAppsResult(Result<ArrayList<AppInfo>> result) {
        // Loading and error results, or a missing list, return early and leave the current adapter
        // as it is.
        if (result == null || result.status != Status.SUCCESS || result.data == null) return;
        List<ContactInfo> apps = new ArrayList<>();
        for (AppInfo appInfo : result.data) {
            ContactInfo app = new ContactInfo();
            // Only the package, display name and icon are copied; every other ContactInfo field
            // keeps its default.
            app.User_App = appInfo.pname;
            app.User_App_Name = appInfo.appname;
            app.icon = appInfo.icon;
            apps.add(app);
        }
        // A new adapter replaces the old one on each result. An empty list still sets an adapter,
        // which clears the rows shown before.
        mAppsRecView.setAdapter(new ApplicationAdapter(getActivity(), apps, analytics));
    }
}
