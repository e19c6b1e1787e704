package core;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
}
