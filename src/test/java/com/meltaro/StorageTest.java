/*
 * Robolectric tests for DBConnection and Preferences, run against the favorites table that exists
 * once AppActivity has started. They fix the error behaviour: a failure returns false, null or -1
 * and leaves text in errorMsg that names the bad table, and a later success resets errorMsg to an
 * empty string.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Log;

import com.meltaro.storage.DBConnection;
import com.meltaro.storage.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	/**
	 * Reuses the activity's own connection, which onCreate has already opened.
	 */
	private final DBConnection db = activity.dbConnection;

	@Test
	public void runsSqlAndCountsRecords() {
		for (String image : new String[] { "a", "b", "c" })
			assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('" + image + "')"));
		// Rows are ordered by ID, and the test expects the last inserted value, 'c', to come last.
		Cursor cr = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertEquals(3, cr.getCount());
		cr.moveToLast();
		assertEquals("c", cr.getString(0));
		cr.close();
		assertEquals("", db.errorMsg);
		assertEquals(3, db.countRecords(DBConnection.TABLE_FAVORITES));
		// The two-argument form adds a where clause: of the three rows, IDs 2 and 3 match.
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES, "ID > 1"));
	}

	@Test
	public void badSqlFailsWithTheErrorText() {
		assertFalse(db.executeUpdate("insert into nothere values (1)"));
		assertTrue(db.errorMsg.contains("nothere"));
		assertNull(db.executeQuery("select * from nothere"));
		assertTrue(db.errorMsg.contains("nothere"));
		assertEquals(-1, db.countRecords("nothere"));
		// A successful count after the failures clears errorMsg back to empty.
		assertEquals(0, db.countRecords(DBConnection.TABLE_FAVORITES));
		assertEquals("", db.errorMsg);
	}

	@Test
	public void tablesExistOnlyWhenExactlyOneNameMatches() {
		assertTrue(db.isTableExists("'tblFavorites'", false));
		assertFalse(db.isTableExists("'nothere'", false));
		assertTrue(db.executeUpdate("create table tblOther (ID integer)"));
		// Two names that both match make the check false, because it needs exactly one match.
		assertFalse(db.isTableExists("'tblFavorites', 'tblOther'", false));
		assertTrue(db.isTableExists("'tblOther'", true));
	}

	@Test
	public void keepsSettingsAcrossInstances() {
		new Preferences(activity).putValue("size", "12x12");
		// A value written through the activity is read back through the application context, so
		// both instances share one store.
		assertEquals("12x12", new Preferences(activity.getApplicationContext()).getValue("size", ""));
		// A missing key returns the given default.
		assertEquals("none", new Preferences(activity).getValue("colour", "none"));
	}

	@Test
	public void logsTheSqlOfAnUpdate() {
		db.executeUpdate("delete from tblFavorites");
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ceiling Designs"))
			logged |= item.type == Log.DEBUG && item.msg.endsWith("sql --> delete from tblFavorites");
		assertTrue(logged);
	}
}
