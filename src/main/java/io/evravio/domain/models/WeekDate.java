/*
 * Day entry holding a weekday label, a day number, a selection flag that starts false, and a date.
 */
package io.evravio.domain.models;

import java.util.Date;

public class WeekDate {
    public String weekDay;
    public int dayDate;
    public Boolean isSelected = false;
    public Date date;
}
