package app.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.evravio.domain.usecases.language.LanguageManagerUseCase;

/**
 * Offers the language choice once, on the dashboard's first run.
 */
public class LanguageSwitcher {
    public final Activity activity;
    public final LanguageManagerUseCase languageManager;

    public LanguageSwitcher(Activity activity, LanguageManagerUseCase languageManager) {
        this.activity = activity;
        this.languageManager = languageManager;
    }

    /** Does nothing once the activity is finishing, since the hint is shown after a delay. */
    public void show() {
        if (activity.isFinishing() || !(activity instanceof FragmentActivity)) return;
        new LanguageFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), LanguageFragment.TAG);
    }
}
