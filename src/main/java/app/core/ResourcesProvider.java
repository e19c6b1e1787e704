package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Gives the resources of a context.
 */
public class ResourcesProvider {

    public static Resources getResources(Context context) {
        return context.getResources();
    }
}
