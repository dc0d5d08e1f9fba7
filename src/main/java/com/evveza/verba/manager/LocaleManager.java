package com.evveza.verba.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.evveza.verba.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Manages localization files. */
public class LocaleManager {

	private static final String LOG_TAG = "verbaLog_LocaleMgr";
	/**
	 * An empty value counts as unloaded, so getLanguage re-reads prefs until a language is set.
	 */
	private static String language = "";
	public static final String LANG_ENGLISH = "en";
	public static final String LANG_SPANISH = "es";

	public static final List<String> SUPPORTED_SPANISH_LIKE =
			Arrays.asList("es", "ca", "gl", "eu");

	/** Gets the language selected by the user, independently from the OS. */
	public static String getLanguage(Context context) {
		if (language != null && !language.isEmpty())
			return language;
		else
			return language = Prefs.getString("pref_key_language", context);
	}

	/** Sets the language to be used by Verba. */
	public static void setLanguage(Context context, String language) {
		LocaleManager.language = language;
		Prefs.putString("pref_key_language", language, context);
	}

	/** Applies the locale of the language selected by the user. */
	public static void applySavedLocale(Context context) {
		try {
			// An empty value (nothing chosen yet) and "es" both apply es_ES. Every other value,
			// including ca, gl and eu, applies en_US.
			String savedLanguage = getLanguage(context);
			// Spanish or English user set.
			if (savedLanguage.isEmpty())
				applyLocale(context, new Locale(LANG_SPANISH, "ES"));
			else if(savedLanguage.equals(LANG_SPANISH))
				applyLocale(context, new Locale(LANG_SPANISH, "ES"));
			else
				applyLocale(context, new Locale(LANG_ENGLISH, "US"));
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	/** Indicates whether the device is set on some variant of Spanish. */
	public static boolean isSpanishLike(Context context) {
		// Translated language - Spanish
		String lang = getLanguage(context);
		// An explicit English choice wins over the device locale. Otherwise a saved "es", or a
		// device language in SUPPORTED_SPANISH_LIKE, counts as Spanish.
		return !lang.equals(LANG_ENGLISH) && (
			lang.equals(LANG_SPANISH) ||
			SUPPORTED_SPANISH_LIKE.contains(Locale.getDefault().getLanguage())
		);
	}

	/** Returns the resource ID of the keyboard to be used for that language. */
	public static int getKeyboardLayout(Context context) {
		return R.layout.layout_keyboard_es;
	}
	
	public static int getLanguageFlagIcon(Context context) {
		if (isSpanishLike(context))
			return R.drawable.ic_language_es_24dp;
		else
			return R.drawable.ic_language_en_24dp;
	}

	/** Applies the locale via context creation. */
	@TargetApi(Build.VERSION_CODES.N)
	private static Context createLocaleContext(Context context, Locale locale) {
		new StringBuilder().append("Updated application locale to [").append(locale.getDisplayName()).append("]");
		
		// The configuration is copied so the context's own Resources stay untouched, and a new
		// context is returned.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		
		return context.createConfigurationContext(configuration);
	}

	/** Applies the locale provided by updating the resource configuration directly. */
	private static void applyLocale(Context context, Locale locale) {
		try {
			// Unlike createLocaleContext, this changes the given context's Resources in place.
			Configuration configuration = new Configuration(context.getResources().getConfiguration());
			configuration.locale = locale;
			context.getResources().updateConfiguration(configuration,
					context.getResources().getDisplayMetrics());
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}
}
