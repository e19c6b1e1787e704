/*
 * Walks the first-start walkthrough with a server started through AppLauncher, clicking Next page
 * by page. After each click it checks the pager index, which of the three dots is active and the
 * label of the Next text. The last click must land on the dashboard. Labels are read through the
 * two helpers at the end, and dots by the resource their drawable was created from.
 */
package io.evravio.ui.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import io.evravio.App;
import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The walkthrough of a first start: its pages, dots, Next and the way on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    @Test public void nextWalksThePagesThenGetStartedOpensTheDashboard() throws Exception {
        // The static flag keeps its value across tests in one run, so it is cleared before
        // launching.
        App.movedToBackground = false;
        // The result may be null, which is why the finally block checks before stopping it.
        BackendServer server = AppLauncher.startServer();
        try {
            WalkthroughActivity walkthrough = (WalkthroughActivity) AppLauncher.launch();
            // The first page's labels are checked before any click, as the starting state for the
            // page walk.
            assertEquals("Listen to your messages", text(walkthrough, R.id.title_head2));
            assertEquals("You decide", text(walkthrough, R.id.title_head3));
            assertEquals("SKIP", text(walkthrough, R.id.txt_skip));
            assertEquals("GET STARTED!", walkthrough.mBtnGetStarted.getText().toString());

            // After each click the test calls AppLauncher.follow before reading the pager, and the
            // pager index counts from 0, so the first Next moves from page 0 to 1.
            walkthrough.mTxtNext.performClick();
            AppLauncher.follow(walkthrough);
            assertEquals(1, walkthrough.mViewPager.getCurrentItem());
            assertEquals(R.drawable.dot_inactive, dot(walkthrough.mImgDot1));
            assertEquals(R.drawable.dot_active, dot(walkthrough.mImgDot2));
            assertEquals("NEXT", text(walkthrough, R.id.txt_next));

            walkthrough.mTxtNext.performClick();
            AppLauncher.follow(walkthrough);
            assertEquals(2, walkthrough.mViewPager.getCurrentItem());
            assertEquals(R.drawable.dot_active, dot(walkthrough.mImgDot3));
            // On the third page, index 2, the Next text reads "GET STARTED" instead of "NEXT".
            assertEquals("GET STARTED", text(walkthrough, R.id.txt_next));

            walkthrough.mTxtNext.performClick();
            // A click on the last page must lead on, and follow's returned activity must be the
            // dashboard.
            assertEquals(DashboardActivity.class, AppLauncher.follow(walkthrough).getClass());
        } finally {
            if (server != null) server.stop();
        }
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow reports the resource id the drawable was created from, so dots can be
     * compared with R.drawable constants.
     */
    private static int dot(ImageView dot) {
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }
}
