package core;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * RxPermissions under the name the dashboard uses: request(String...) emits whether all were
 * granted.
 */
public class PermissionRequester extends RxPermissions {

    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }
}
