/*
 * Marks a database connection as something released through Closeable.close().
 */
package db;

import java.io.Closeable;

public interface Connection extends Closeable {
}
