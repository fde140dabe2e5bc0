package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.appcompat.widget.l_2;

import app.listener.Listener;
import app.listener.SqlSource;

public class DatabaseWrapper implements SqlSource {

	/**
	 * Shared zero-length array, so every query runs with no bind arguments and without allocating
	 * a new array.
	 */
	public static final String[] emptyArgs = new String[0];

	public final SQLiteDatabase database;

	public DatabaseWrapper(SQLiteDatabase database) {
		this.database = database;
	}

	public String getPath() {
		return database.getPath();
	}

	/**
	 * The listener's label is the SQL that runs. The factory calls listener.select with the
	 * compiled query before the cursor is built, so the listener sees every statement that
	 * produces a cursor.
	 */
	public Cursor query(final Listener listener) {
		return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
			@Override
			public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
				// hand the compiled statement to the query before the cursor is built
				listener.select(new ImportProgress(query));
				return new SQLiteCursor(masterQuery, editTable, query);
			}
		}, listener.getLabel(), emptyArgs, null);
	}

	public Cursor querySql(String sql) {
		return query(new l_2(sql));
	}

	@Override
	public void close() {
		database.close();
	}
}
