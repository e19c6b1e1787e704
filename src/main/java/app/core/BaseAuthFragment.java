package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.auth.FirebaseUser;

public abstract class BaseAuthFragment extends Fragment implements AuthFragmentListener {

    /**
     * Null until x0 runs; getFlowParameters and completeSignIn need it set.
     */
    public HelperActivity helperActivity;

    public FlowParameters getFlowParameters() {
        return helperActivity.getFlowParameters();
    }

    public void completeSignIn(FirebaseUser user, IdpResponse response, String provider) {
        helperActivity.finishSignIn(user, response, provider);
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
        // The host must be a HelperActivity; any other host fails at creation, before either
        // helper can be called.
        HostActivity hostActivity = m();
        if (hostActivity instanceof HelperActivity) {
            helperActivity = (HelperActivity) hostActivity;
        } else {
            throw new IllegalStateException("Cannot use this fragment without the helper activity");
        }
    }

}
