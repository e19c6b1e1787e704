/*
 * Static pass-through that exposes ResourcesProvider.getResources under this class's name.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesHelper extends ResourcesProvider {

    public static Resources getResources(Context context) {
        return ResourcesProvider.getResources(context);
    }
}
