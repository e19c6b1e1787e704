/*
 * Binds the activity callback contract to the month view fragment and adds an empty adapter base.
 */
package app.core;

import io.evravio.ui.dashboard.timeline.month.MonthViewFragment;

public interface MonthViewPresenter extends ActivityCallback<MonthViewFragment> {

    abstract class MonthViewPresenterAdapter extends ActivityCallback.BaseActivityCallback<MonthViewFragment> {

    }


}
