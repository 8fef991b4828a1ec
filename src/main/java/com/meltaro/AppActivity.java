/*
 * Launcher activity that prepares the database, holds one open connection for its lifetime and
 * sends back presses to an exit confirmation.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The launcher activity: opens the database on start and asks before closing the app.
 */
public class AppActivity extends Activity {
	DBConnection dbConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbConnection = new DBConnection(this);
		// A failed createDataBase is only printed, so open still runs afterwards.
		try {
			dbConnection.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbConnection.open();
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the connection opened in onCreate before the activity is torn down.
		dbConnection.close();
		super.onDestroy();
	}
}
