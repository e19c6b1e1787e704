package common;

/**
 * Date helpers under the name its callers use; see app.core.DateUtils.
 */
public final class DateUtils extends app.core.DateUtils {
    private DateUtils() {
    }
}
