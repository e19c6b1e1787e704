/*
 * Runs the onboarding pager with localized labels and headings, and logs analytics for each
 * action. "Next" moves the pager forward while its label still matches localized key 43. Any other
 * label makes it act like "Get Started". Skip, Get Started and a non-matching Next all call
 * finishWalkthrough, which opens the home screen and closes this activity. Views are bound by
 * ButterKnife after setContentView, and WalkthroughPageListener receives the pager and the
 * language manager.
 */
package io.evravio.ui.walkthrough;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import app.core.ChatNavigator;
import app.core.Injector;
import app.core.TutorialPagerAdapter;
import app.core.WalkthroughPageListener;

public class WalkthroughActivity extends AppCompatActivity {
    /**
     * Used as the screen class name passed to AnalyticsHelper.setCurrentScreen.
     */
    public static String TAG = "WalkthroughActivity";

    @Inject public ChatNavigator navigator;
    @Inject public FirebaseAnalytics analytics;
    @Inject public LanguageManagerUseCase languageManager;

    @BindView(R.id.img_dot1) public ImageView mImgDot1;
    @BindView(R.id.img_dot2) public ImageView mImgDot2;
    @BindView(R.id.img_dot3) public ImageView mImgDot3;
    @BindView(R.id.img_dot4) public ImageView mImgDot4;
    @BindView(R.id.img_dot5) public ImageView mImgDot5;
    @BindView(R.id.btn_get_started) public Button mBtnGetStarted;
    @BindView(R.id.view_pager) public ViewPager mViewPager;
    @BindView(R.id.txt_skip) public TextView mTxtSkip;
    @BindView(R.id.txt_next) public TextView mTxtNext;
    @BindView(R.id.skip_layout) public RelativeLayout mSkipLayout;

    /**
     * Advanced only by onClickNext, and read back from saved state in onCreate.
     */
    public int currentPageIndex = 0;

    @OnClick public void onClickGetStarted() {
        AnalyticsHelper.logEvent(analytics, "View_Walkthrough", "Command_Get_Started");
        finishWalkthrough();
    }

    @OnClick public void onClickNext() {
        // The label is set in upper case by setLocalizedTexts, so it needs a case-insensitive
        // match against key 43. The pre-increment moves, for example, from index 0 to page 1.
        if (mTxtNext.getText().toString().equalsIgnoreCase(languageManager.getTextForKey(43))) {
            mViewPager.setCurrentItem(++currentPageIndex);
        } else {
            AnalyticsHelper.logEvent(analytics, "View_Walkthrough", "Command_Get_Started");
            finishWalkthrough();
        }
    }

    @OnClick public void onClickSkip() {
        AnalyticsHelper.logEvent(analytics, "View_Walkthrough", "Command_Skip");
        finishWalkthrough();
    }

    /**
     * Finishing after opening home takes the walkthrough off the back stack.
     */
    public final void finishWalkthrough() {
        navigator.openHome(this);
        finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {

        // Injection comes first because languageManager and analytics are used later in onCreate.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_walkthrough);
        // Binding has to follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);

        // Null on a fresh start, so the index stays 0.
        if (savedInstanceState != null) {
            currentPageIndex = savedInstanceState.getInt("CURRENT_PAGE_INDEX");
        }

        AnalyticsHelper.setCurrentScreen(this.analytics, "View_Walkthrough", TAG);

        // Only the first three dots stay visible.
        mImgDot4.setVisibility(View.GONE);
        mImgDot5.setVisibility(View.GONE);

        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(this);
        mViewPager.setAdapter(tutorialPagerAdapter);
        // Keeps up to four pages on each side of the current page alive instead of rebuilding
        // them.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.addOnPageChangeListener(new WalkthroughPageListener(this, languageManager, mViewPager));

        // The first page view is logged here, before any page change is reported.
        AnalyticsHelper.logEvent(analytics, "View_Walkthrough", "View_Walkthrough_1");
        setLocalizedTexts();
    }

    public final void setLocalizedTexts() {
        // Keys 43, 45 and 44 supply the Next, Skip and Get Started labels. Get Started also gets
        // "!" appended.
        mTxtNext.setText(languageManager.getTextForKey(43).toUpperCase());
        mTxtSkip.setText(languageManager.getTextForKey(45).toUpperCase());
        mBtnGetStarted.setText(languageManager.getTextForKey(44).toUpperCase() + "!");
        // Heading and detail pairs use keys 46/47, 54/55 and 52/53 for the first, second and third
        // page views.
        languageManager.setText((TextView) findViewById(R.id.title_head), 46);
        languageManager.setText((TextView) findViewById(R.id.details), 47);
        languageManager.setText((TextView) findViewById(R.id.title_head3), 52);
        languageManager.setText((TextView) findViewById(R.id.details3), 53);
        languageManager.setText((TextView) findViewById(R.id.title_head2), 54);
        languageManager.setText((TextView) findViewById(R.id.details2), 55);
    }

    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Uses the persistable bundle of the two-argument overload.
        outPersistentState.putInt("CURRENT_PAGE_INDEX", currentPageIndex);
    }
}
