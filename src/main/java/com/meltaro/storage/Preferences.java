/*
 * Reads and writes string values in one private SharedPreferences file, named after the app. All
 * three constructors open the same file, so every instance sees the same data whatever kind of
 * context created it.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

public class Preferences {
	private Activity activity = null;
	private Context context = null;
	/**
	 * Evaluates to "Ceiling Designs_PREFS_PRIVATE".
	 */
	public static final String PREFS_PRIVATE = Constants.APP_NAME + "_PREFS_PRIVATE";
	private SharedPreferences prefsPrivate;

	public Preferences(Activity activity) {
		this.activity = activity;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE,
				Context.MODE_PRIVATE);
	}

	public Preferences(Context context) {
		this.context = context;
		prefsPrivate = this.context.getSharedPreferences(PREFS_PRIVATE,
				Context.MODE_PRIVATE);
	}

	/**
	 * PreferenceActivity is an Activity, so this overload stores it in the activity field as well.
	 */
	public Preferences(PreferenceActivity activity) {
		this.activity = activity;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE,
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns defVal when the key is absent; a key stored under a non-string type makes getString
	 * throw ClassCastException.
	 */
	public String getValue(String key, String defVal) {
		return prefsPrivate.getString(key, defVal);
	}

	public void putValue(String key, String value) {
		SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
		prefsPrivateEditor.putString(key, value);
		// commit writes the value to storage before returning.
		prefsPrivateEditor.commit();
	}

}
