/*
 * Builds the list of days from the stored installation time up to the present, one WeekDate per
 * day, newest first. execute reads the installation time from SharedPreferenceHelper, formats the
 * current moment with the same yyyy-MM-dd HH:mm:ss pattern and hands both strings to getDates,
 * which parses them back and walks one day at a time.
 */
package io.evravio.domain.usecases.calendar;

import io.evravio.domain.models.WeekDate;
import io.evravio.domain.prefs.SharedPreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import core.DateUtils;
import app.core.RxSingle;

public class GetDatesUseCase {
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public GetDatesUseCase(SharedPreferenceHelper sharedPreferenceHelper) {
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    private List<WeekDate> getDates(String dateString1, String dateString2) {
        List<WeekDate> dates = new ArrayList<>();
        Date date1 = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", dateString1);
        Date date2 = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", dateString2);

        // EEE with the default locale gives the short weekday name shown for each day.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // cal1 keeps the installation clock time on every step: installed at 09:00 three days back
        // and now 10:00, cal1.before(cal2) holds for 09:00 on each of those four days.
        while (cal1.before(cal2) || DateUtils.isSameOrBefore(cal1.getTime(), cal2.getTime())) {
            //add the date to the list
            WeekDate weekDate = new WeekDate();
            // The stored date carries the installation's time of day, not midnight.
            weekDate.date = cal1.getTime();
            weekDate.dayDate = cal1.get(Calendar.DAY_OF_MONTH);
            weekDate.weekDay = sdf.format(cal1.getTime());
            dates.add(weekDate);

            //increment calendar day
            cal1.add(Calendar.DATE, 1);
        }
        // Reversing puts the current day first and the installation day last.
        Collections.reverse(dates);
        return dates;
    }

    public RxSingle<List<WeekDate>> execute() {
        return RxSingle.fromCallable(() -> {
            String installed = sharedPreferenceHelper.getPrefInstallationTime();
            Date currentDate = new Date();
            return  getDates(installed, DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", currentDate));
        });
    }
}
