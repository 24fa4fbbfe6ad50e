package db;

public interface Helper {
    /**
     * Constant shared by every implementer; it refers to SQLDelight's QueryResult.Companion.
     */
    public static final app.cash.sqldelight.db.QueryResult.Companion DEFAULT = app.cash.sqldelight.db.QueryResult.Companion;
}
