package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import io.evravio.R;

/**
 * The walkthrough's pages. They are declared inside the pager in the activity's layout, so each
 * page is looked up rather than inflated, and kept when the pager lets it go.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    private static final int[] PAGES = {R.id.page_one, R.id.page_two, R.id.page_three};

    private final Activity activity;

    public TutorialPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override public int getCount() {
        return PAGES.length;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        return activity.findViewById(PAGES[position]);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
