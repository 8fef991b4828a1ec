/*
 * Fixed app-wide values: a debug switch, the app name and a crash-report email id.
 */
package com.meltaro.config;

public class Constants {
	public static final boolean DEBUG = true;
	public static final String APP_NAME = "Ceiling Designs";
	public static final String CRASH_REPORT_EMAIL_ID = "crashreports@mail.example";
}
