package core;

import app.core.HostActivity;

/**
 * The activity type the dashboard hands to the permission requester.
 */
public class PermissionHost extends HostActivity {
}
