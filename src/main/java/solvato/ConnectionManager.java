/*
 * Keeps one shared JDBC connection to an HSQLDB file database stored in the archive directory
 * named by SystemPreferences. getInstance creates the singleton lazily, and its constructor loads
 * the driver class. getConnection opens a connection through connect with the last used name
 * whenever there is none or it is closed. close shuts the database down and clears the field so
 * that the next getConnection reconnects. Every method that touches the connection is synchronized
 * on the instance.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the connection to the file archive database: an HSQLDB 1.8 file database
 * in the archive folder that the preferences name (user sa, empty password).
 */
public final class ConnectionManager
{
    private static ConnectionManager instance;
    /**
     * Set by each connect call, even a failed one, and reused by getConnection; it starts as
     * "filearchive".
     */
    public String name = "filearchive";
    private Connection connection;
    private Logger logger;

    public static synchronized ConnectionManager getInstance() {
        if (ConnectionManager.instance == null) {
            ConnectionManager.instance = new ConnectionManager();
        }
        return ConnectionManager.instance;
    }

    private ConnectionManager() {
        this.logger = Logger.getLogger(this.getClass().getName());
        try {
            // Lets DriverManager find the driver; a failure is only logged, and connect then fails
            // and returns null.
            Class.forName("org.hsqldb.jdbcDriver");
        }
        catch (ClassNotFoundException e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }

    public final synchronized Connection getConnection() {
        try {
            if (this.connection == null || this.connection.isClosed()) {
                // ifExists false lets HSQLDB create the database if it is missing.
                this.connection = this.connect(this.name, false);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        // Null if connecting failed.
        return this.connection;
    }

    /**
     * Opens the database of the given name in the archive folder; with ifExists only a
     * database that is already there is opened.
     */
    public final synchronized Connection connect(final String name, final boolean ifExists) {
        this.name = name;
        final File directory = SystemPreferences.getInstance().getCurrentFileArchiveDirectory();
        // Creates the archive folder first so HSQLDB can write its files there.
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
        // Example: name "filearchive" with ifExists true gives "jdbc:hsqldb:file:" plus the
        // absolute path of folder/filearchive plus ";ifexists=true".
        final String url = "jdbc:hsqldb:file:" + new File(directory, name).getAbsolutePath() + (ifExists ? ";ifexists=true" : "");
        try {
            this.connection = DriverManager.getConnection(url, "sa", "");
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            // On failure the field is cleared, so getConnection tries again on its next call.
            this.connection = null;
        }
        return this.connection;
    }

    public final synchronized void close() {
        if (this.connection == null) {
            return;
        }
        try {
            if (!this.connection.isClosed()) {
                final Statement s = this.connection.createStatement();
                // SHUTDOWN makes HSQLDB close its database files; it must run before the
                // connection is closed.
                s.execute("SHUTDOWN");
                s.close();
                this.connection.close();
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.FINE, "", e);
        }
        // Cleared even after an error, so the next getConnection opens a fresh connection.
        this.connection = null;
    }
}
