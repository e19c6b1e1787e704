/*
 * The pager calls onPageSelected on each page change. The listener looks up the dot and label
 * views by id from the activity every time, and keeps only the activity, language manager and
 * pager it was given.
 */
package app.core;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.walkthrough.WalkthroughActivity;

/**
 * Follows the walkthrough's page: keeps the activity's page index, fills the dot of the page,
 * and on the last page relabels Next as Get started, which then closes the walkthrough.
 */
public class WalkthroughPageListener extends ViewPager.SimpleOnPageChangeListener {

    private static final int[] DOTS = {R.id.img_dot1, R.id.img_dot2, R.id.img_dot3};

    private final Activity activity;
    private final LanguageManagerUseCase languageManager;
    private final ViewPager viewPager;

    public WalkthroughPageListener(Activity activity, LanguageManagerUseCase languageManager,
            ViewPager viewPager) {
        this.activity = activity;
        this.languageManager = languageManager;
        this.viewPager = viewPager;
    }

    /**
     * The activity has to be a WalkthroughActivity for the cast below to succeed, and the pager
     * must have an adapter by the time a page is selected.
     */
    @Override public void onPageSelected(int position) {
        ((WalkthroughActivity) activity).currentPageIndex = position;
        for (int i = 0; i < DOTS.length; i++) {
            ((ImageView) activity.findViewById(DOTS[i])).setImageResource(
                    i == position ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
        // With an adapter count of 3, position 2 is the last page. The label text is upper-cased
        // after the lookup.
        boolean lastPage = position == viewPager.getAdapter().getCount() - 1;
        ((TextView) activity.findViewById(R.id.txt_next)).setText(
                languageManager.getTextForKey(lastPage ? 44 : 43).toUpperCase());
        // Page numbers in the event are one-based, so position 0 logs View_Walkthrough_1.
        AnalyticsHelper.logEvent(((App) activity.getApplication()).getFirebaseAnalytics(),
                "View_Walkthrough", "View_Walkthrough_" + (position + 1));
    }
}
