// Stand-in for the Basic-for-Android SQL library (anywheresoftware.b4a.sql), on Android's SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	/** Opens dir/fileName; with createIfNecessary false the file must exist. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0)));
	}

	@Override
	public boolean IsInitialized() {
		return getObject() != null && getObject().isOpen();
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		getObject().execSQL(statement, a);
	}

	/**
	 * Returns the bare Cursor here, where B4A's ExecQuery returns a CursorWrapper.
	 */
	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = getObject().rawQuery(query, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		getObject().beginTransaction();
	}

	public void TransactionSuccessful() {
		getObject().setTransactionSuccessful();
	}

	public void EndTransaction() {
		getObject().endTransaction();
	}

	public void Close() {
		if (getObject() != null)
			getObject().close();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		private int col(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return getObject().getString(col(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(col(column));
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}

		public double GetDouble2(int index) {
			return getObject().getDouble(index);
		}

		public void Close() {
			getObject().close();
		}
	}
}
