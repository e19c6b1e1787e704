/*
 * Keeps the localized UI text for the saved language code up to date in both the Room table behind
 * LanguagesDao and the in-memory map ContactCache.namesById. execute decides whether to call the
 * server: it fails at once when no text is stored and there is no network, fetches when forced or
 * when no fetch was recorded today, and otherwise completes. processAppText records today's date
 * and replaces both stores when the response is newer or the fetch was forced. On a request error
 * the bundled asset for the same language code is processed instead.
 */
package io.evravio.domain.usecases.language;

import android.content.Context;
import android.text.Html;

import com.google.gson.Gson;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.entity.Language;
import io.evravio.service.networking.entities.LanguageTextResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.inject.Inject;

import app.core.ContactCache;
import common.DateUtils;
import common.LanguageApiService;
import common.NetworkUtils;
import io.reactivex.Completable;

public class FetchLanguageTextUseCase {

    private final Context context;
    private final LanguageApiService languageApiService;
    private final LanguagesDao languagesDao;
    private final ContactCache appCache;
    private final Gson gson;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public FetchLanguageTextUseCase(Context context, LanguageApiService languageApiService, LanguagesDao languagesDao, ContactCache appCache, Gson gson, SharedPreferenceHelper sharedPreferenceHelper) {
        this.context = context;
        this.languageApiService = languageApiService;
        this.languagesDao = languagesDao;
        this.appCache = appCache;
        this.gson = gson;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    public Completable execute(boolean onNetworkConfigured) {

        //   no language text stored yet and network isn't available
        if ((sharedPreferenceHelper.getPrefLanguageTextVersion() == -1) && !NetworkUtils.isNetworkAvailable(context))
            return Completable.error(new Throwable(context.getString(R.string.alert_network_failed_message)));

        //  We'll hit server if network just got configured, or if not fetched today and we have network connectivity
        if (onNetworkConfigured || (!hasLanguageBeenFetchedToday() && (NetworkUtils.isNetworkAvailable(context)))) {
            sharedPreferenceHelper.putAccessToken("");
            // ignoreElement turns the Single response into a Completable, so callers see only
            // success or failure.
            return languageApiService
                    .fetchLanguageText(sharedPreferenceHelper.getPrefLanguageCode())
                    .doOnSuccess(response -> {
                        processAppText(onNetworkConfigured, response);
                    })
                    .doOnError((Throwable e) -> {
                        // The asset fallback runs as a side effect; the returned Completable still
                        // fails with the request's error. loadJSONFromAsset returns null when the
                        // asset is missing, and Gson then yields null, which the check below
                        // skips.
                        LanguageTextResponse response = gson.fromJson(loadJSONFromAsset(), LanguageTextResponse.class);
                        if (response != null)
                            processAppText(onNetworkConfigured, response);
                    })
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    private void processAppText(boolean onNetworkConfigured, LanguageTextResponse response) {
        // The date is stored before the version check, so a response with an unchanged version
        // still counts as today's fetch.
        String date = DateUtils.formatDate("yyyy-MM-dd", new Date());
        sharedPreferenceHelper.putString(SharedPreferenceHelper.PREF_ONE_LANG_TEXT_DATE, date);
        int languageTextVersion = sharedPreferenceHelper.getPrefLanguageTextVersion();
        // With version 3 stored, a response of 3 is ignored unless forced, while a response of 4
        // replaces the text.
        if ((response.meta.Version > languageTextVersion) || onNetworkConfigured) {
            // An empty data list leaves the stored text and version unchanged, even when the fetch
            // was forced.
            if (response.data.size() > 0) {
                // Both stores are cleared first so that keys missing from the new response do not
                // linger.
                languagesDao.deleteAll();
                appCache.namesById.clear();

                for (LanguageTextResponse.Data appText : response.data) {
                    Language language = new Language();
                    language.key = appText.ItemID;
                    // ItemValue is HTML; only its plain text is stored.
                    language.value = Html.fromHtml(appText.ItemValue).toString();
                    languagesDao.insert(language);
                    appCache.namesById.put(language.key, language.value);
                }
                // The version is saved only after every row is inserted.
                sharedPreferenceHelper.putInt(SharedPreferenceHelper.PREF_LANGUAGE_TEXT_VERSION, response.meta.Version);
            }
        }
    }

    public boolean hasLanguageBeenFetchedToday() {
        String lastFetchDate = sharedPreferenceHelper.getString(SharedPreferenceHelper.PREF_ONE_LANG_TEXT_DATE);
        String currentDate = DateUtils.formatDate("yyyy-MM-dd", new Date());
        // False when no date is stored; otherwise true when DateUtils.daysBetween finds less than
        // one day between the stored date and today.
        return !lastFetchDate.equals("") && DateUtils.daysBetween(lastFetchDate, currentDate) < 1;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Reads the bundled file "language/oneapp-<code>.json" in a single read sized by
            // available(), then decodes it as UTF-8.
            InputStream is = context.getAssets().open("language/oneapp-" + sharedPreferenceHelper.getPrefLanguageCode() + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
