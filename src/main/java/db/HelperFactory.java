/*
 * Builds a Helper from a Connection, or migrates one between two version numbers.
 */
package db;

public interface HelperFactory {
    Helper create(Connection connection);

    long getVersion();

    Helper migrate(Connection connection, long oldVersion, long newVersion, app.cash.sqldelight.db.AfterVersion... callbacks);
}
