/*
 * Produces a Context whose resources resolve with a given Locale, by copying the current
 * configuration and setting the locale on the copy.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 按应用内选择的语言包装 Context，使资源按该语言取值
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Also changes the process-wide default Locale, which affects formatting outside these
        // resources as well.
        Locale.setDefault(locale);
        config.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}
