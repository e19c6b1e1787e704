/*
 * Loads the stored UI text from LanguagesDao into the shared ContactCache.namesById map and serves
 * it by integer key to Buttons and TextViews. fetchLanguage should complete before text is read;
 * until then every lookup returns "".
 */
package io.evravio.domain.usecases.language;

import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.entity.Language;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.core.AppLog;
import app.core.ContactCache;
import io.reactivex.Single;

/**
 * One instance per component, so every screen shares the same cache reference.
 */
@Singleton
public class LanguageManagerUseCase {

    private final LanguagesDao languagesDao;
    private final ContactCache appCache;

    @Inject
    public LanguageManagerUseCase(LanguagesDao languagesDao, ContactCache appCache) {
        this.languagesDao = languagesDao;
        this.appCache = appCache;
    }

    /**
     * Returns true at once if the cache already holds text. Otherwise it copies every stored row
     * into the cache and reports whether anything was loaded.
     */
    public Single<Boolean> fetchLanguage() {
        return Single.fromCallable(() -> {
            if (appCache.namesById.size() > 0)
                return true;
            List<Language> languages = languagesDao.getAllLanguages();
            for (Language value : languages) {
                appCache.namesById.put(value.key, value.value);
            }
            return appCache.namesById.size() > 0;
        });
    }

    /**
     * A missing key yields "", not null.
     */
    public String getTextForKey(Integer key) {
        return appCache.namesById.get(key) == null ? "" : appCache.namesById.get(key);
    }

    /**
     * Button text is parsed as HTML and is set even when it is empty.
     */
    public void setText(Button button, Integer key) {
        String text = getTextForKey(key);
        if (text != null) {
            button.setText(Html.fromHtml(text));
        }
    }

    public void setText(TextView textView, Integer key) {
        String text = getTextForKey(key);
        AppLog.d("Key: " + key + ":: " + text);
        // Empty text leaves the TextView unchanged and logs the key as missing.
        if (!text.equals("")) {
            textView.setText(text);
        } else {
            AppLog.d("Missing Keys %s", key);
        }
    }

}
