package fenronor.mobility.internal;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTable implements TableSchema {
    protected String createSql;
    protected int rowCount;
    protected int altRowCount;
    protected DatabaseHelper helper;

    public DatabaseTable(String createSql) {
        this.createSql = createSql;
    }

    public final void setHelper(DatabaseHelper helper) {
        this.helper = helper;
    }

    protected final void createTables(SQLiteDatabase db) {
        db.execSQL(getCreateSql());
    }

    protected abstract String getTableName();

    protected abstract String getAltTableName();
}
