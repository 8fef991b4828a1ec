/*
 * Sends debug messages to Android's log, tagged with Constants.APP_NAME.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

public class L {
	public static void debug(String msg) {
		Log.d(Constants.APP_NAME, msg);
	}
}
