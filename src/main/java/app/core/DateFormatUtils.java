package app.core;

/**
 * Date formatting under the name its callers use; see DateUtils.
 */
public final class DateFormatUtils extends DateUtils {
    private DateFormatUtils() {
    }
}
