package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Tables are created by createTables, not by onCreate or onUpgrade. The helper only supplies the
 * file name and the default paths.
 */
public class DBConnection extends SQLiteOpenHelper {
	private static final String TAG = "DBConnection";
	private static final String DB_NAME = Constants.APP_NAME;

	public static final String TABLE_FAVORITES = "tblFavorites";
	public String errorMsg;

	/**
	 * Static and reassigned by every constructor, so all instances share the last database folder.
	 */
	private static String DB_PATH = "";
	private SQLiteDatabase myDataBase;

	private AppActivity myContext;
	private Context context;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DBConnection(AppActivity context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = this.context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database with its tables if it does not exist yet.
	 * 
	 * @throws IOException
	 */
	public void createDataBase() throws IOException {
		// An existing file is also given any missing tables inside checkDataBase.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method and empty database will be created into
			// the default system path of your application.
			this.getReadableDatabase();
			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exists, creating missing tables when it
	 * does.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		try {
			String myPath = DB_PATH + DB_NAME;
			// Fails with an exception if the file does not exist. myDataBase then keeps its
			// previous value, null on a new instance.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			if (!isAllTableAvailable()) {
				createTables();
			}
		} catch (SQLiteException e) {
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		if (myDataBase != null) {
			myDataBase.close();
		}

		// True when the open succeeded. The reference stays non-null after close.
		return myDataBase != null;
	}

	private boolean isAllTableAvailable() {
		boolean isAvailable = false;

		// Table names go straight into an IN list, so each must be single-quoted, e.g.
		// "'tblFavorites'".
		String sTableName = "'" + TABLE_FAVORITES + "'";

		isAvailable = isTableExists(sTableName, false);

		L.debug("sTableName --> " + sTableName + "; All tables exists ? "
				+ isAvailable);

		return isAvailable;
	}

	/**
	 * Check whether the tables exists
	 * 
	 * @param sTableNames
	 * @param bReopenDB
	 * @return
	 */
	public boolean isTableExists(String sTableNames, boolean bReopenDB) {
		boolean isAvailable = false;
		int nTables = 0;

		if (bReopenDB) {
			if (null == myDataBase || !myDataBase.isOpen())
				myDataBase = this.getReadableDatabase();

			// Forces a reopen whenever the current handle is writable.
			if (!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = this.getReadableDatabase();
			}
		}

		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN ("
				+ sTableNames + ")";

		L.debug("sQry --> " + sQry);

		Cursor cr = myDataBase.rawQuery(sQry, null);

		if (null != cr && cr.moveToNext()) {
			nTables = cr.getInt(0);
			L.debug("count --> " + nTables);
			// Only an exact count of 1 counts as available, so this matches a single table name.
			if (1 == nTables)
				isAvailable = true;
		}

		if (cr != null)
			cr.close();

		return isAvailable;
	}

	public void createTables() {
		L.debug("Creating neccessary tables....");
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS "
			+ TABLE_FAVORITES
			+ " (ID integer primary key autoincrement, ImageResourceID text);";

	/**
	 * Creates an empty database file, opens it and creates the tables.
	 * */
	void createNewDataBase() {
		// Create a writable database which will trigger its creation
		try {
			// Prefers the AppActivity when that constructor was used. Otherwise it falls back to
			// the plain Context.
			SQLiteDatabase newDataBase = myContext != null ? myContext
					.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
							null) : context.openOrCreateDatabase(DB_NAME,
					Context.MODE_PRIVATE, null);
			newDataBase.close();
			// Reopens by absolute path so that createTables runs on a read-write handle.
			this.open();
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void open() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase
				.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor executeQuery(String query) throws SQLException {
		L.debug("sql --> " + query);

		Cursor cr = null;
		try {
			// Reset on every call. On failure null is returned and errorMsg holds the exception
			// text.
			errorMsg = "";
			cr = myDataBase.rawQuery(query, null);
		} catch (Exception ex) {
			errorMsg = ex.toString();
			ex.printStackTrace();
		}

		return cr;
	}

	public boolean executeUpdate(String query) throws SQLException {
		if (Constants.DEBUG)
			L.debug("DBConnection::executeUpdate()::sql --> " + query);

		boolean bFlag = true;

		try {
			// Set to "" on success, or to the exception text when false is returned.
			errorMsg = "";

			myDataBase.execSQL(query);

		} catch (Exception ex) {
			errorMsg = ex.toString();
			ex.printStackTrace();

			bFlag = false;
		}

		return bFlag;
	}

	public int countRecords(String table) {
		return countRecords(table, "");
	}

	public int countRecords(String table, String where) {
		String query = "SELECT COUNT(*) FROM " + table;

		// Where is appended as raw SQL without the WHERE keyword, e.g. "ID > 3".
		if (where != null && where.trim().length() > 0)
			query = query + " WHERE " + where;

		int rows = -1;

		Cursor cr = executeQuery(query);
		// if the query failed, -1 is returned
		if (cr != null) {
			// COUNT(*) always yields exactly one row.
			cr.moveToNext();
			rows = cr.getInt(0);
			cr.close();
		}

		return rows;
	}

	@Override
	public synchronized void close() {

		// Closes the handle opened by path as well as the helper's own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
