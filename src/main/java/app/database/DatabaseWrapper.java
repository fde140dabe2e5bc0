package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import java.io.Closeable;

public class DatabaseWrapper implements Closeable {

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
	 * The query's SQL is what runs. The factory calls supportQuery.bindTo with the compiled query
	 * before the cursor is built, so the query binds its arguments to the statement.
	 */
	public Cursor query(final SupportSQLiteQuery supportQuery) {
		return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
			@Override
			public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
				// hand the compiled statement to the query before the cursor is built
				supportQuery.bindTo(new FrameworkSQLiteProgram(query));
				return new SQLiteCursor(masterQuery, editTable, query);
			}
		}, supportQuery.getSql(), emptyArgs, null);
	}

	public Cursor querySql(String sql) {
		return query(new SimpleSQLiteQuery(sql));
	}

	@Override
	public void close() {
		database.close();
	}
}
