/*
 * Shows a single-choice list of the language names with the stored language checked. Picking
 * another language logs it, stores its code, resets the stored text date and version, and restarts
 * the app at the splash screen in a new task.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.splash.SplashActivity;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Lets the user pick the app's language (English, Indonesia or Hindi, as in the settings). A new
 * choice is stored, the stored texts are marked stale, and the app restarts from the splash
 * screen, which fetches the texts of the new language.
 */
public class LanguageFragment extends DialogFragment {
    public static final String TAG = LanguageFragment.class.getSimpleName();
    /**
     * CODES and NAMES are paired by index, so the row number picks both the shown name and the
     * stored code.
     */
    public static final String[] CODES = {"en", "in", "hi"};
    public static final String[] NAMES = {"English", "Indonesia", "Hindi"};

    @Inject public LanguageManagerUseCase languageManagerUseCase;
    @Inject public FirebaseAnalytics analytics;

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so the use case is set before onCreateDialog reads it.
        core.FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(requireContext());
        // A stored code that is not in CODES gives -1, which max raises to 0. So "hi" checks row 2
        // and an unknown code checks row 0.
        int current = Math.max(0, Arrays.asList(CODES).indexOf(prefs.getPrefLanguageCode()));
        String title = languageManagerUseCase.getTextForKey(118);
        // An empty text falls back to the checked language's own name as the title.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title.isEmpty() ? NAMES[current] : title)
                .setSingleChoiceItems(NAMES, current, (dialog, which) -> {
                    dialog.dismiss();
                    if (which != current) changeLanguage(prefs, CODES[which]);
                })
                .create();
    }

    public final void changeLanguage(SharedPreferenceHelper prefs, String code) {
        AnalyticsHelper.logEvent(analytics, "View_Language", "Language_" + code);
        prefs.putString("LanguageCode", code);
        prefs.putString("ONE_LANG_TEXT_DATE", "");
        prefs.putInt("LanguageTextVersion", -1);
        Intent intent = new Intent(requireContext(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so no screen
        // built with the old language is left behind.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
