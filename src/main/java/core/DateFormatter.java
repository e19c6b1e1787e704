package core;

/**
 * Date formatting under the name its callers use; see app.core.DateUtils.
 */
public final class DateFormatter extends app.core.DateUtils {
    private DateFormatter() {
    }
}
