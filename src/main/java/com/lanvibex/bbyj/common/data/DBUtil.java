/*
 * Wraps one app-private SQLiteDatabase opened by file name. The default name is "bbyj_db.db", and
 * setDBName changes it if called before db_open. After the open succeeds, db_open runs the empty
 * onDatabaseOpend hook. execSQL turns any exception into false, and querySQL turns any exception
 * into null.
 */
package com.lanvibex.bbyj.common.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBUtil {
    private String _dbFilename;
    private SQLiteDatabase _database;

    public DBUtil()
    {
        _database = null;
        _dbFilename = "bbyj_db.db";
    }

    /**
     * Empty hook that db_open calls right after the database opens; a subclass can override it to
     * prepare tables.
     */
    public void onDatabaseOpend() {

    }

    public void setDBName(String name)
    {
        _dbFilename = name;
    }

    public int db_open(Context context)
    {
        _database = context.openOrCreateDatabase(_dbFilename, Context.MODE_PRIVATE, null);

        if(_database==null)
        {
            return 1;
        }
        onDatabaseOpend();
        return 0;
    }

    public boolean isOpen() {
        if (_database == null) {
            return false;
        }
        return _database.isOpen();
    }

    public void db_close()
    {
        _database.close();
    }

    public boolean execSQL(String sql)
    {
        try {
            _database.execSQL(sql);
            return true;
        }
        catch(Exception e) {
            // Only the failing SQL text is logged, not the exception itself.
            Log.e("error", sql);
        }
        return false;
    }

    public Cursor querySQL(String sql)
    {
        try {
            return _database.rawQuery(sql, null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
