package com.bralevex.edu.core.utils;

import com.bralevex.edu.core.Constants;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.personal.model.LANGUAGE_TYPE;

import java.util.Locale;

/**
 * 应用语言: the language chosen in settings (pref Constants.KEY_APP_LANGUAGE, a LANGUAGE_TYPE lang),
 * or the system's language until one is chosen.
 */
public class LocalUtils {

    public static String getAppLanguage() {
        String system = Locale.getDefault().getLanguage();
        return PreferenceManager.getInst().getKeyString(Constants.KEY_APP_LANGUAGE,
                LANGUAGE_TYPE.CHINESE.getLang().equals(system) ? system : LANGUAGE_TYPE.ENGLISH.getLang());
    }

    public static boolean isChinese() {
        return LANGUAGE_TYPE.CHINESE.getLang().equals(getAppLanguage());
    }

    public static Locale getAppLocale() {
        return isChinese() ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }
}
