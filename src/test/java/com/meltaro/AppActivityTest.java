/*
 * Robolectric tests that drive AppActivity through its lifecycle and check the database it leaves
 * behind and the back-button confirmation. Each test builds its activity with setup(), which runs
 * onCreate, so dbConnection is already open when the assertions start.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startCreatesTheDatabaseWithItsTable() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(activity.getDatabasePath("Ceiling Designs").exists());
		// isTableExists takes the table name already wrapped in single quotes.
		assertTrue(activity.dbConnection.isTableExists("'tblFavorites'", false));
		assertEquals(0, activity.dbConnection.countRecords(DBConnection.TABLE_FAVORITES));
	}

	@Test
	public void nextStartRecreatesALostTable() {
		// Dropping the table and destroying the first activity shows that the next start restores
		// a missing table, not just a missing file.
		ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(first.get().dbConnection.executeUpdate("drop table tblFavorites"));
		first.destroy();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(activity.dbConnection.isTableExists("'tblFavorites'", false));
	}

	@Test
	public void backAsksBeforeClosingAndNoKeepsTheApp() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click's dismissal runs through the main looper, so it has to be idled before
		// isShowing reports false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Choosing No must leave the activity running.
		assertFalse(activity.isFinishing());
	}
}
