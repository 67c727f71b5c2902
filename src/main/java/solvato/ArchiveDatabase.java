/*
 * Keeps a music archive in a JDBC database: tracks and their links to a tree of groups, cue points
 * and loop ranges per track, play-history sessions and played files, and key/value settings in
 * FA_SYSTEM. The single instance loads its SQL text from a properties resource, probes the schema,
 * creates or upgrades it, and prepares statements that the public methods then reuse. Methods
 * share the connection field, which several of them refresh from the ConnectionManager. They also
 * share the shutdown flag, which turns reads into empty results after compaction. Groups with the
 * fixed keys "0", "1" and "2" are created with the tables, and clearing, search and subgroup
 * listing rely on them.
 */
package solvato;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Final with a private constructor, so getInstance is the only way to obtain the shared archive
 * object and its single set of prepared statements.
 */
public final class ArchiveDatabase
{
    /**
     * Set lazily by getInstance. Being public it can be read directly, but it stays null until
     * getInstance has run once.
     */
    public static ArchiveDatabase instance;
    /**
     * Holds the current connection from the ConnectionManager. initialize, readStoredVersion,
     * addDefaultGroups and several write methods reassign it. The prepared-statement fields stay
     * bound to whichever connection was current when they were prepared, as JDBC statements belong
     * to the connection that created them.
     */
    Connection connection;
    private Logger logger;
    private ConnectionManager connectionManager;
    private ComponentFactory xmlMessages;
    /**
     * In-memory root of the group tree, with the key "root". Its key is the parent id written for
     * the default groups, and getSearchGroup scans its children before querying.
     */
    Folder rootGroup;
    /**
     * Shared insert for groups. addDefaultGroups rebinds the statement that prepareStatements
     * made. addSubgroup replaces it with a fresh statement and closes that one in finally.
     */
    private PreparedStatement insertGroupStatement;
    private PreparedStatement deleteGroupByIdStatement;
    private PreparedStatement updateGroupStatement;
    private PreparedStatement updatePhSessionStatement;
    private PreparedStatement selectGroupsByParentStatement;
    private PreparedStatement selectUserGroupsByParentStatement;
    private PreparedStatement insertFileStatement;
    private PreparedStatement deleteFileFromGroupStatement;
    private PreparedStatement clearGroupStatement;
    private PreparedStatement updateFileStatement;
    private PreparedStatement selectGroupByIdStatement;
    private PreparedStatement deleteCuePointsStatement;
    private PreparedStatement deleteFilesStatement;
    private PreparedStatement deleteGroupsStatement;
    private String createPhFileSql;
    private String createPhSessionSql;
    private String createFaGroupSql;
    private String createFaFileSql;
    private String createFaCuePointSql;
    private String createFaLoopRangeSql;
    /**
     * Holds SQL text keyed by statement name and is filled once in the constructor.
     * prepareStatements and runUpgradeScript look up further keys here, including the
     * UPGRADE_<version> scripts.
     */
    public Properties properties;
    private PreparedStatement deleteCuePointsByFileStatement;
    /**
     * Not made by prepareStatements; deleteFileFromPlaylists prepares it on first use and keeps it
     * for later calls.
     */
    private PreparedStatement deleteFileFromPlaylistsStatement;
    private String createFaSystemSql;
    private String createFaFileGroupSql;
    private String createFaFileViewSql;
    private String dropFaCuePointSql;
    private String getAllPhSessionsSql;
    private String dropFaFileViewSql;
    private String dropFaGroupSql;
    private String insertFaSystemVersionSql;
    private String updateFaSystemSql;
    private String removeFaSystemSql;
    private String dropFaFileGroupSql;
    private String dropFaFileSql;
    private PreparedStatement insertFaFileGroupStatement;
    private String insertFaGroupSql;
    private String insertPhSessionSql;
    private String insertPhFileSql;
    private String getPhSessionByIdSql;
    private String removeFaGroupsByParentSql;
    private PreparedStatement updateFileHitsStatement;
    private PreparedStatement updateReplayGainStatement;
    private PreparedStatement updateBpmStatement;
    private PreparedStatement deleteFileStatement;
    private String dropPlaylistSql;
    private String dropFaSystemSql;
    private String dropPhSessionSql;
    private String dropPhFileSql;
    private PreparedStatement deleteFileGroupsStatement;
    /**
     * Replaced on every removeFilesFromGroup call, because the IN list of ids is part of the SQL
     * text and cannot be bound as one parameter.
     */
    private PreparedStatement deleteFilesFromGroupStatement;
    private PreparedStatement checkConsistencyStatement;
    private PreparedStatement resetHitsStatement;
    private PreparedStatement deleteFileFromAllGroupsStatement;
    /**
     * Set by shutdownCompact just before the engine is compacted, and reset if that statement
     * fails. While it is true, the readers return empty lists or 0, and addFileToHistory and
     * updateFileHits return true without writing.
     */
    boolean shutdown = false;
    private PreparedStatement deleteLoopRangesStatement;
    private PreparedStatement insertHistoryFileStatement;
    private PreparedStatement insertHistorySessionStatement;
    private String getAllPhFilesForSessionSql;
    private String getAllPhFilesForSessionOrderByDateSql;
    private String clearPhFileSql;
    private String clearPhSessionSql;
    private String removePhSessionByIdSql;
    private PreparedStatement getAllHistorySessionsStatement;
    private PreparedStatement getAllPhFilesStatement;
    private PreparedStatement clearPhFilesStatement;
    private PreparedStatement clearPhSessionsStatement;
    private PreparedStatement getPhSessionStatement;
    private PreparedStatement getAllPhFilesOrderedStatement;
    private PreparedStatement removePhSessionStatement;
    private PreparedStatement removePhFilesStatement;
    private PreparedStatement getAllPhFileSourcesStatement;
    private PreparedStatement getFileBySrcStatement;
    private String removeFilesWithoutGroupSql;
    HashMap groupTree;
    GroupNode searchRootNode;
    /**
     * Filled by buildGroupTree: the GroupNode made for the folder with key "1" is stored in
     * playHistoryNode, and the one for key "0" in allGroupsNode.
     */
    GroupNode playHistoryNode;
    GroupNode allGroupsNode;
    
    /**
     * Synchronized so that two first callers cannot both run the constructor, which opens and
     * possibly rebuilds the database. Later calls just return the stored instance.
     */
    public static synchronized ArchiveDatabase getInstance() {
        if (ArchiveDatabase.instance == null) {
            ArchiveDatabase.instance = new ArchiveDatabase();
        }
        return ArchiveDatabase.instance;
    }
    
    /**
     * The order matters here. The properties must be loaded before initialize, because table
     * creation, upgrade and prepareStatements all read SQL text from them. The root folder is
     * created first because addDefaultGroups, run during table creation, uses its key.
     */
    private ArchiveDatabase() {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.connectionManager = ConnectionManager.getInstance();
        this.xmlMessages = ComponentFactory.getInstance();
        this.ensureRootGroup();
        this.properties = new Properties();
        try {
            final InputStream xml = this.getClass().getResourceAsStream("/res/system/filearchive_db_sql.xml");
            try {
                // Any exception while reading the properties is treated as fatal: it is logged,
                // shown in a dialog over the start splash, and followed by System.exit(0). The
                // code below therefore only runs with properties loaded.
                CryptoLibrary.getInstance().loadProperties(this.properties, xml);
            }
            catch (Exception loadException) {
                this.logger.log(Level.WARNING, "Couldn't read filearchive because of a fatal system error (#001)", loadException);
                WindowUtils.showErrorDialog(StartSplash.getInstance(), "Couldn't read filearchive because of a fatal system error (#001). Please contact our support", "Fatal Error");
                System.exit(0);
            }
            // The stream is closed inside the try rather than in a finally. An IOException from
            // close jumps to the outer catch and skips all the getProperty assignments below.
            if (xml != null) {
                xml.close();
            }
            // getProperty yields null for a key that is not in the resource. Such a null only
            // shows up later, when that SQL is prepared or executed.
            this.removeFilesWithoutGroupSql = this.properties.getProperty("REMOVE_FILES_WITHOUT_GROUP");
            this.dropPlaylistSql = this.properties.getProperty("DROP_PLAYLIST");
            this.dropFaSystemSql = this.properties.getProperty("DROP_FA_SYSTEM");
            this.createFaSystemSql = this.properties.getProperty("CREATE_FA_SYSTEM");
            this.createFaGroupSql = this.properties.getProperty("CREATE_FA_GROUP");
            this.createFaCuePointSql = this.properties.getProperty("CREATE_FA_CUEPOINT");
            this.createFaLoopRangeSql = this.properties.getProperty("CREATE_FA_LOOP_RANGE");
            this.createFaFileSql = this.properties.getProperty("CREATE_FA_FILE");
            this.createFaFileGroupSql = this.properties.getProperty("CREATE_FA_FILE_GROUP");
            this.createFaFileViewSql = this.properties.getProperty("CREATE_FA_FILE_VIEW");
            this.properties.getProperty("TRIGGER_REMOVE_FA_FILE");
            this.properties.getProperty("TRIGGER_REMOVE_FA_GROUP");
            this.dropFaCuePointSql = this.properties.getProperty("DROP_FA_CUE_POINT");
            this.dropFaFileSql = this.properties.getProperty("DROP_FA_FILE");
            this.dropFaFileGroupSql = this.properties.getProperty("DROP_FA_FILE_GROUP");
            this.dropFaFileViewSql = this.properties.getProperty("DROP_FA_FILE_VIEW");
            this.dropFaGroupSql = this.properties.getProperty("DROP_FA_GROUP");
            this.insertFaGroupSql = this.properties.getProperty("INSERT_FA_GROUP");
            this.insertFaSystemVersionSql = this.properties.getProperty("INSERT_FA_SYSTEM_FA_VERSION");
            this.updateFaSystemSql = this.properties.getProperty("UPDATE_FA_SYSTEM");
            this.removeFaSystemSql = this.properties.getProperty("REMOVE_FA_SYSTEM");
            this.dropPhSessionSql = this.properties.getProperty("DROP_PH_SESSION");
            this.dropPhFileSql = this.properties.getProperty("DROP_PH_FILE");
            this.createPhSessionSql = this.properties.getProperty("CREATE_PH_SESSION");
            this.createPhFileSql = this.properties.getProperty("CREATE_PH_FILE");
            this.insertPhSessionSql = this.properties.getProperty("INSERT_PH_SESSION");
            this.insertPhFileSql = this.properties.getProperty("INSERT_PH_FILE");
            this.getAllPhSessionsSql = this.properties.getProperty("GET_ALL_PH_SESSIONS");
            this.getAllPhFilesForSessionSql = this.properties.getProperty("GET_ALL_PH_FILES_FOR_SESSION");
            this.clearPhFileSql = this.properties.getProperty("CLEAR_PH_FILE");
            this.clearPhSessionSql = this.properties.getProperty("CLEAR_PH_SESSION");
            this.getPhSessionByIdSql = this.properties.getProperty("GET_PH_SESSION_BY_ID");
            this.getAllPhFilesForSessionOrderByDateSql = this.properties.getProperty("GET_ALL_PH_FILES_FOR_SESSION_ORDER_BY_DATE_ASC");
            this.removePhSessionByIdSql = this.properties.getProperty("REMOVE_PH_SESSION_BY_ID");
            this.removeFaGroupsByParentSql = this.properties.getProperty("REMOVE_FA_GROUPS_BY_PARENT_GROUP_ID");
        }
        catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        // initialize opens the connection, checks, creates or upgrades the schema, and prepares
        // the statements. The script-format setting is sent only afterwards, on the connection
        // that is current at that point.
        this.initialize();
        final String pragma = " SET SCRIPTFORMAT BINARY";
        this.connection = this.connectionManager.getConnection();
        try {
            Statement s = null;
            s = this.connection.createStatement();
            // A failure of this engine setting is only logged and does not stop construction.
            s.executeUpdate(pragma);
            s.close();
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "", e2);
        }
    }
    
    /**
     * Creates the root folder once, with name and key "root" and no parent. Later calls return the
     * same object, so every caller works on one tree root.
     */
    public final Folder ensureRootGroup() {
        if (this.rootGroup == null) {
            (this.rootGroup = new Folder("root")).setKey("root");
            this.rootGroup.setParent((Folder) null);
        }
        return this.rootGroup;
    }
    
    /**
     * Decides what to do from the schema probe and the stored version. Tables missing with a
     * stored version that differs from the current one: upgrade. Tables missing otherwise (no
     * version row, or the current version): drop and recreate everything. Tables present with an
     * outdated version: upgrade. Tables present and current: nothing. prepareStatements runs in
     * every case. The returned flag only says whether a connection was obtained and set to
     * auto-commit, not whether the schema work succeeded.
     */
    public final boolean initialize() {
        boolean success = false;
        this.connection = this.connectionManager.getConnection();
        try {
            if (this.connection != null) {
                this.connection.setAutoCommit(true);
                success = true;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        // tablesMissing is true as soon as one of its four probe queries fails, for example on the
        // first start, when FA_GROUP does not exist yet.
        final boolean neverUsed = this.tablesMissing();
        if (neverUsed) {
            final String version;
            if ((version = this.getOutdatedVersion()) != null) {
                this.upgradeDatabase(version);
            }
            else {
                this.createTables();
            }
        }
        else {
            final String version2;
            if ((version2 = this.getOutdatedVersion()) != null) {
                this.upgradeDatabase(version2);
            }
        }
        // On a fresh database createTables has already prepared the statements once, because it
        // needs insertGroupStatement for the default groups. This second call replaces those
        // fields with new statements.
        this.prepareStatements();
        return success;
    }
    
    /**
     * Probes FA_GROUP, FA_FILE, FA_CUE_POINT and FA_LOOP_RANGE in that order with SELECT *. The
     * first SQLException stops the probing and marks the schema as missing. If no statement can be
     * created at all, the result stays false and only a warning is logged, so a dead connection
     * does not lead to table creation.
     */
    private boolean tablesMissing() {
        Statement s = null;
        boolean neverUsed = false;
        try {
            s = this.connection.createStatement();
        }
        catch (Exception e) {
            this.logger.log(Level.WARNING, "DB Error", e);
        }
        if (s != null) {
            try {
                s.execute("SELECT * FROM FA_GROUP");
                s.execute("SELECT * FROM FA_FILE");
                s.execute("SELECT * FROM FA_CUE_POINT");
                s.execute("SELECT * FROM FA_LOOP_RANGE");
            }
            catch (SQLException se) {
                this.logger.info("There are some tables missing...Maybe it's the first use of database.");
                neverUsed = true;
            }
            finally {
                if (s != null) {
                    try {
                        s.close();
                    }
                    catch (SQLException e2) {
                        this.logger.log(Level.WARNING, "", e2);
                    }
                }
            }
        }
        else {
            this.logger.warning("DB error!");
        }
        return neverUsed;
    }
    
    /**
     * Drops everything first, so it always starts from an empty schema and any archived data is
     * gone. The flag is combined with the non-short-circuit &, so every CREATE below still runs
     * after an earlier failure; the flag only records that something went wrong.
     */
    private boolean createTables() {
        // dropTables reports the outcome of the PH_FILE drop alone, so that single result seeds
        // the flag.
        boolean ok = this.dropTables();
        try {
            // storeArchiveVersion runs only when the flag is still true at this point, that is,
            // when the PH_FILE drop and this FA_SYSTEM create both succeeded.
            if (ok = (ok & this.executeSqlStatement(this.createFaSystemSql))) {
                this.logger.info("DB-Table FA_SYSTEM created.");
                this.storeArchiveVersion();
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "DB-Table FA_SYSTEM couldn't be created!", e);
            ok = false;
        }
        try {
            if (ok = (ok & this.executeSqlStatement(this.createFaGroupSql))) {
                this.logger.info("DB-Table fa_group created.");
            }
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-Table fa_group couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createFaFileSql));
            this.logger.info("DB-Table fa_file created.");
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-Table fa_file couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createFaFileGroupSql));
            this.logger.info("DB-Table fa_file_group created.");
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-Table fa_file_group couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createFaFileViewSql));
            this.logger.info("DB-View FA_FILE_VIEW created.");
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-View FA_FILE_VIEW couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createFaCuePointSql));
            this.logger.info("DB-Table fa_cue_point created.");
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-Table fa_cue_point couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createFaLoopRangeSql));
            this.logger.info("DB-Table fa_loop_range created.");
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "DB-Table fa_loop_range couldn't be created!", e2);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createPhSessionSql));
            if (ok) {
                this.logger.info("DB-Table PH_SESSION created.");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "DB-Table PH_SESSION couldn't be created!", e);
            ok = false;
        }
        try {
            ok = (ok & this.executeSqlStatement(this.createPhFileSql));
            if (ok) {
                this.logger.info("DB-Table PH_FILE created.");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "DB-Table PH_FILE couldn't be created!", e);
            ok = false;
        }
        // Statements are prepared here, after every CREATE, because addDefaultGroups inserts
        // through insertGroupStatement into the new FA_GROUP table.
        this.prepareStatements();
        this.addDefaultGroups();
        return ok;
    }
    
    /**
     * Runs each DROP on its own: a failure is logged and the next drop still runs. The return
     * value is the result of the PH_FILE drop alone, and it is false when that drop throws.
     */
    private boolean dropTables() {
        try {
            this.dropTable(this.dropFaSystemSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table FAC_SYSTEM could not be removed.", e);
        }
        try {
            this.dropTable(this.dropPlaylistSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table PLAYLIST could not be removed.", e);
        }
        try {
            this.dropTable(this.dropFaCuePointSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table fa_cue_point could not be removed.", e);
        }
        try {
            this.dropTable(this.dropFaFileViewSql);
            this.logger.info("DB-View FA_FILE_VIEW removed.");
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "DB-View FA_FILE_VIEW could not be removed.", e);
        }
        try {
            this.dropTable(this.dropFaFileGroupSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "DB-Table FA_FILE_GROUP could not be removed.", e);
        }
        try {
            this.dropTable(this.dropFaFileSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table fa_file could not be removed.", e);
        }
        try {
            this.dropTable(this.dropFaGroupSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table fa_group could not be removed.", e);
        }
        try {
            this.dropTable(this.dropPhSessionSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table PH_SESSION could not be removed.", e);
        }
        boolean ok = false;
        try {
            ok = this.dropTable(this.dropPhFileSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Db-Table PH_FILE could not be removed.", e);
        }
        return ok;
    }
    
    /**
     * Synchronized like executeSqlStatement, which it wraps. An SQLException reaches the per-table
     * catch in dropTables.
     */
    private synchronized boolean dropTable(final String sql) throws SQLException {
        return this.executeSqlStatement(sql);
    }
    
    /**
     * Writes the fa_version row through the INSERT_FA_SYSTEM_FA_VERSION SQL. getOutdatedVersion
     * compares against the same version literal, so both must change together when the schema
     * version is raised. An update count of 0 or less counts as failure.
     */
    private boolean storeArchiveVersion() {
        boolean ok = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement(this.insertFaSystemVersionSql);
            pstate.setString(1, "fa_version");
            pstate.setString(2, "2.3.9");
            final int ret = pstate.executeUpdate();
            if (ret <= 0) {
                this.logger.warning("Couldn't store fa-version 2.3.9 in table FA_SYSTEM");
            }
            else {
                ok = true;
            }
            pstate.close();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return ok;
    }
    
    /**
     * executeUpdate returns a row count, and for DDL such as CREATE or DROP that count is 0. Only
     * -1 is therefore treated as failure. An SQLException is passed on to the caller.
     */
    private synchronized boolean executeSqlStatement(final String sql) throws SQLException {
        final Statement stmt = this.connection.createStatement();
        boolean ok = false;
        final int ret = stmt.executeUpdate(sql);
        if (ret == -1) {
            this.logger.warning("db error : " + sql);
            ok = false;
        }
        else {
            ok = true;
        }
        stmt.close();
        return ok;
    }
    
    /**
     * Inserts the three fixed groups under the root key: "1" (search results), "2" (played files)
     * and "0" (unsorted), each with the default folder colour and a null path. Other code depends
     * on these keys: clearFiles keeps exactly these three, search adds its result groups under
     * "1", getSubgroups hides "2", and runUpgradeScript writes "2" for the played group. Only the
     * last insert decides the returned result.
     */
    private boolean addDefaultGroups() {
        boolean success = false;
        try {
            this.connection = this.connectionManager.getConnection();
            // Parameters are cleared before each reuse, so no value bound for the previous group
            // is carried into the next row.
            this.insertGroupStatement.clearParameters();
            this.insertGroupStatement.setString(1, "1");
            this.insertGroupStatement.setString(2, Folder.SEARCH_RESULTS_NAME);
            this.insertGroupStatement.setString(3, this.rootGroup.getKey());
            this.insertGroupStatement.setString(4, DisplayUtils.colorToHex(Theme.DEFAULT_FOLDER_COLOR, false));
            this.insertGroupStatement.setString(5, null);
            final int ret = this.insertGroupStatement.executeUpdate();
            if (ret != -1) {
                this.logger.info("Add group 'Search' to root");
            }
            else {
                this.logger.warning("Couldn't add group 'Search' to root");
            }
            this.insertGroupStatement.clearParameters();
            this.insertGroupStatement.setString(1, "2");
            this.insertGroupStatement.setString(2, Folder.PLAYED_NAME);
            this.insertGroupStatement.setString(3, this.rootGroup.getKey());
            this.insertGroupStatement.setString(4, DisplayUtils.colorToHex(Theme.DEFAULT_FOLDER_COLOR, false));
            this.insertGroupStatement.setString(5, null);
            final int ret2 = this.insertGroupStatement.executeUpdate();
            if (ret2 != -1) {
                this.logger.info("Add group 'Play history' to root");
            }
            else {
                this.logger.warning("Couldn't add group 'Play history' to root");
            }
            this.insertGroupStatement.clearParameters();
            this.insertGroupStatement.setString(1, "0");
            this.insertGroupStatement.setString(2, Folder.UNSORTED_NAME);
            this.insertGroupStatement.setString(3, this.rootGroup.getKey());
            this.insertGroupStatement.setString(4, DisplayUtils.colorToHex(Theme.DEFAULT_FOLDER_COLOR, false));
            this.insertGroupStatement.setString(5, null);
            final int ret3 = this.insertGroupStatement.executeUpdate();
            if (ret3 != -1) {
                success = true;
                this.logger.info("Add group 'Unsorted' to root");
            }
            else {
                success = false;
                this.logger.warning("Couldn't add group 'Unsorted' to root");
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add group 'Unsorted' or 'Search' to root", e);
        }
        return success;
    }
    
    /**
     * Returns null both when no version row is stored and when the stored version equals the
     * current one, so callers cannot tell those two cases apart. Any other stored text is
     * returned, and runUpgradeScript looks it up as UPGRADE_<text>.
     */
    private String getOutdatedVersion() {
        String version;
        if ((version = this.readStoredVersion()) == null) {
            return null;
        }
        if (!version.equals("2.3.9")) {
            return version;
        }
        return null;
    }
    
    /**
     * Reads the fa_version row on a freshly fetched connection. When FA_SYSTEM does not exist the
     * query throws, the exception is logged at INFO level only, and the result is null. initialize
     * treats that like a database that has no version.
     */
    private String readStoredVersion() {
        String version = null;
        Statement stmt = null;
        ResultSet result = null;
        final String sql = "SELECT value FROM FA_SYSTEM WHERE key='fa_version'";
        this.connection = this.connectionManager.getConnection();
        try {
            stmt = this.connection.createStatement();
            result = stmt.executeQuery(sql);
            if (result.next()) {
                version = result.getString("value");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.INFO, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return version;
    }
    
    /**
     * Asks the user before touching the schema. Any answer other than 0 quits through the start
     * splash and returns, so initialize still goes on to prepareStatements. A failed script shows
     * an error dialog, flushes the error log when System.err is an ErrorLogStream, and exits; a
     * successful one is only logged.
     */
    private void upgradeDatabase(final String version) {
        final String title = this.xmlMessages.getMessage("general/dialogs/jdialog[@id='db_update']/title");
        final String message = this.xmlMessages.getMessage("general/dialogs/jdialog[@id='db_update']/message");
        final int response = WindowUtils.showOptionDialog((Component)SwingHelper.getActiveFrame(), (Object)message, title, 0);
        if (response != 0) {
            StartSplash.getInstance().quit();
            return;
        }
        this.logger.info("Old FileArchive verson " + version + ". Upgrade FileArchive to " + "2.3.9");
        final boolean success = this.runUpgradeScript(version);
        if (!success) {
            final String error = this.xmlMessages.getMessage("errors/jdialog[@id='db_update_error']/title");
            final String message2 = this.xmlMessages.getMessage("errors/jdialog[@id='db_update_error']/message");
            WindowUtils.showMessageDialog(StartSplash.getInstance(), message2, error, 0);
            if (System.err instanceof ErrorLogStream) {
                ((ErrorLogStream)System.err).flushLog();
            }
            System.exit(0);
        }
        else {
            this.logger.info("FileArchive successfully upgraded from " + version + " to " + "2.3.9");
        }
    }
    
    /**
     * Looks up UPGRADE_<version> and fills the placeholders {fa_group_id}, {fa_group_parent_id},
     * {fa_group_played_songs} and {fa_group_fgcolor} with "2", "root", the played-group name and
     * the default colour. It then splits the script on ';' and runs the pieces one by one.
     * Example: a script "A;executeUpgrade=X;B" runs A, then the whole UPGRADE_X script, then B,
     * and the upgrade fails if any of these fails.
     */
    private boolean runUpgradeScript(final String version) {
        boolean success = true;
        final String sqlScript;
        if ((sqlScript = this.properties.getProperty("UPGRADE_" + version)) == null) {
            this.logger.warning("No upgrade script found for version " + version);
            return false;
        }
        final String fa_group_id = "2";
        final String fa_group_parent_id = "root";
        final String fa_group_played = Folder.PLAYED_NAME;
        final String fa_group_fgcolor = DisplayUtils.colorToHex(Theme.DEFAULT_FOLDER_COLOR, false);
        String translatedScript = sqlScript.replaceAll("\\{fa_group_id\\}", fa_group_id);
        translatedScript = translatedScript.replaceAll("\\{fa_group_parent_id\\}", fa_group_parent_id);
        translatedScript = translatedScript.replaceAll("\\{fa_group_played_songs\\}", fa_group_played);
        translatedScript = translatedScript.replaceAll("\\{fa_group_fgcolor\\}", fa_group_fgcolor);
        // Because the split is a plain split on ';', a semicolon inside a quoted SQL literal would
        // also cut that statement in two, so upgrade scripts must not contain one.
        final String[] sqlStatements = translatedScript.split(";");
        Statement state = null;
        Savepoint sp = null;
        try {
            // The savepoint is taken before the first statement, so that a failure can be undone
            // back to this point. A nested executeUpgrade takes its own savepoint under the same
            // name.
            sp = this.connection.setSavepoint("sp1");
            state = this.connection.createStatement();
            for (final String stmt : sqlStatements) {
                if (stmt.length() > 0) {
                    final String statement = stmt.trim();
                    // "executeUpgrade=<version>" runs the upgrade script of that version as well
                    if (statement.startsWith("executeUpgrade")) {
                        // The nested result is ANDed in, so a failing nested upgrade also fails
                        // this one and triggers its rollback. The text after the first '=' is used
                        // as the version key.
                        success &= this.runUpgradeScript(statement.substring(statement.indexOf("=") + 1));
                    }
                    else if (state.executeUpdate(statement) == -1) {
                        this.logger.warning("db error : " + statement);
                        success = false;
                    }
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            success = false;
        }
        finally {
            try {
                if (state != null) {
                    state.close();
                }
            }
            catch (SQLException e3) {
                this.logger.log(Level.WARNING, "", e3);
            }
            // Rollback happens only on failure. On success the executed statements stay in effect.
            if (!success && sp != null) {
                try {
                    this.connection.rollback(sp);
                }
                catch (SQLException e3) {
                    this.logger.log(Level.WARNING, "", e3);
                }
            }
        }
        return success;
    }
    
    /**
     * Prepares the statements that the other methods reuse. The numeric arguments 1003, 1007 and
     * 1008 are the JDBC constants ResultSet.TYPE_FORWARD_ONLY, CONCUR_READ_ONLY and
     * CONCUR_UPDATABLE. The first SQLException ends the method with false and leaves every later
     * field as it was, which is null on the first run.
     */
    private boolean prepareStatements() {
        boolean ok = false;
        try {
            this.deleteCuePointsStatement = this.connection.prepareStatement("DELETE FROM FA_CUE_POINT");
            this.deleteLoopRangesStatement = this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE");
            this.deleteFilesStatement = this.connection.prepareStatement("DELETE FROM FA_FILE");
            this.deleteFileGroupsStatement = this.connection.prepareStatement("DELETE FROM FA_FILE_GROUP");
            // Keeps the three fixed groups from addDefaultGroups, so clearFiles can empty the
            // archive without losing them.
            this.deleteGroupsStatement = this.connection.prepareStatement("DELETE FROM FA_GROUP WHERE id NOT IN ('0','1','2')");
            this.connection.prepareStatement("DELETE FROM fa_group");
            this.connection.prepareStatement("DELETE FROM fa_file");
            this.deleteFileFromGroupStatement = this.connection.prepareStatement(this.properties.getProperty("DELETE_FA_FILE_FROM_GROUP"));
            this.deleteFileStatement = this.connection.prepareStatement(this.properties.getProperty("DELETE_FA_FILE"));
            this.deleteFilesFromGroupStatement = this.connection.prepareStatement(this.properties.getProperty("DELETE_FA_FILES_FROM_GROUP"));
            this.deleteGroupByIdStatement = this.connection.prepareStatement("DELETE FROM FA_GROUP WHERE id=?");
            this.deleteFileFromAllGroupsStatement = this.connection.prepareStatement(this.properties.getProperty("DELETE_FA_FILE_FROM_ALL_GROUPS"));
            this.selectGroupByIdStatement = this.connection.prepareStatement("SELECT * FROM fa_group WHERE id=?");
            this.selectGroupsByParentStatement = this.connection.prepareStatement(this.properties.getProperty("SELECT_GROUP_BY_PARENT_ID"));
            this.selectUserGroupsByParentStatement = this.connection.prepareStatement(this.properties.getProperty("SELECT_USER_GROUP_BY_PARENT_ID"));
            this.insertGroupStatement = this.connection.prepareStatement(this.insertFaGroupSql);
            this.insertFileStatement = this.connection.prepareStatement(this.properties.getProperty("INSERT_FA_FILE"));
            this.insertFaFileGroupStatement = this.connection.prepareStatement(this.properties.getProperty("INSERT_FA_FILE_GROUP"));
            this.clearGroupStatement = this.connection.prepareStatement(this.properties.getProperty("CLEAR_FA_GROUP_BY_ID"));
            this.updateGroupStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_FA_GROUP"));
            this.updateFileStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_FA_FILE"));
            this.connection.prepareStatement("DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
            this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
            this.connection.prepareStatement(this.properties.getProperty("SELECT_FILES_BY_GROUP_ID_LIMIT"));
            this.getFileBySrcStatement = this.connection.prepareStatement(this.properties.getProperty("SELECT_FA_FILE_BY_SRC_WITHOUT_GROUP"));
            this.connection.prepareStatement(this.properties.getProperty("SELECT_FA_FILE_BY_SRC"));
            this.connection.prepareStatement(this.properties.getProperty("SELECT_FILE_BY_ID"));
            this.deleteCuePointsByFileStatement = this.connection.prepareStatement("DELETE FROM FA_CUE_POINT WHERE fa_file_id=?");
            this.connection.prepareStatement("DELETE FROM FA_LOOP_RANGE WHERE fa_file_id=?");
            this.updateFileHitsStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_FA_FILE_HITS_AND_LENGTH"));
            this.updateReplayGainStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_FA_FILE_REPLAYGAIN"));
            this.updateBpmStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_FA_FILE_BPM"));
            this.connection.prepareStatement("SELECT COUNT(fa_file_id) FROM FA_FILE_GROUP WHERE fa_file_id=? AND fa_group_ID !=?");
            this.checkConsistencyStatement = this.connection.prepareStatement(this.properties.getProperty("CHECK_CONSISTENCY"));
            this.resetHitsStatement = this.connection.prepareStatement(this.properties.getProperty("RESET_HITS"));
            this.insertHistoryFileStatement = this.connection.prepareStatement(this.insertPhFileSql);
            // Forward-only and read-only, because these results are read once from top to bottom.
            this.getAllHistorySessionsStatement = this.connection.prepareStatement(this.getAllPhSessionsSql, 1003, 1007);
            this.getAllPhFilesStatement = this.connection.prepareStatement(this.getAllPhFilesForSessionSql, 1003, 1007);
            this.getAllPhFilesOrderedStatement = this.connection.prepareStatement(this.getAllPhFilesForSessionOrderByDateSql, 1003, 1007);
            this.clearPhSessionsStatement = this.connection.prepareStatement(this.clearPhSessionSql, 1003, 1008);
            this.clearPhFilesStatement = this.connection.prepareStatement(this.clearPhFileSql, 1003, 1008);
            this.getPhSessionStatement = this.connection.prepareStatement(this.getPhSessionByIdSql, 1003, 1007);
            this.removePhSessionStatement = this.connection.prepareStatement(this.removePhSessionByIdSql, 1003, 1008);
            this.updatePhSessionStatement = this.connection.prepareStatement(this.properties.getProperty("UPDATE_PH_SESSION"));
            this.getAllPhFileSourcesStatement = this.connection.prepareStatement(this.properties.getProperty("SELECT_ALL_FA_FILES_FROM_PLAYHISTORY"));
            this.removePhFilesStatement = this.connection.prepareStatement(this.properties.getProperty("REMOVE_PH_FILES_BY_PH_SESSION_ID"));
            this.connection.prepareStatement(this.removeFaGroupsByParentSql);
            ok = true;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            this.logger.log(Level.WARNING, "", ex);
        }
        return ok;
    }
    
    /**
     * Looks first among the in-memory children of rootGroup for the key "1", and only queries the
     * database when none is found. The fallback returns a Folder built from that row, or null if
     * there is no such row.
     */
    public final Folder getSearchGroup() {
        Folder searchGroupCandidate = null;
        for (final Folder group : (Iterable<Folder>) this.rootGroup) {
            if (group.getKey().equals("1")) {
                searchGroupCandidate = group;
                break;
            }
        }
        if (searchGroupCandidate == null) {
            searchGroupCandidate = this.getGroupById("1");
        }
        return searchGroupCandidate;
    }
    
    /**
     * Rejects null, the literal text "null" and the empty string before querying. readGroupUnder
     * turns the row into a Folder without a given parent, and in doing so calls this method again
     * for the row's parent_id. One lookup therefore walks the whole ancestor chain, one query per
     * level, until a parent id is rejected or matches no row.
     */
    public final Folder getGroupById(final String id) {
        if (id == null || id.equals("null") || id.equals("")) {
            return null;
        }
        Folder g = null;
        try {
            this.selectGroupByIdStatement.setString(1, id);
            final ResultSet result = this.selectGroupByIdStatement.executeQuery();
            if (result.next()) {
                // readGroupUnder reads every column before it recurses. That matters because the
                // recursive call re-executes this same statement, and in JDBC re-executing a
                // statement closes the ResultSet it returned before.
                g = this.readGroupUnder(result, null);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return g;
    }
    
    /**
     * Builds a Folder from the current row and keeps the parent only as an id (setParentId)
     * instead of resolving it, so no further query is needed. Returns null when a column read
     * fails.
     */
    private Folder readGroup(final ResultSet row) {
        Folder g = null;
        try {
            (g = new Folder()).setKey(row.getString("id"));
            g.setName(row.getString("name"));
            g.setParentId(row.getString("parent_id"));
            g.setColorFromString(row.getString("fgcolor"));
            g.setTag(row.getString("path"));
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            g = null;
        }
        return g;
    }
    
    /**
     * Works like readGroup, but links a parent object: the given one, or, when none is given, the
     * Folder that getGroupById builds from parent_id. parent_id is read as the argument before
     * getGroupById runs, so the recursive query no longer needs this row.
     */
    private Folder readGroupUnder(final ResultSet row, final Folder parent) {
        Folder g = null;
        try {
            (g = new Folder()).setKey(row.getString("id"));
            g.setName(row.getString("name"));
            g.setColorFromString(row.getString("fgcolor"));
            g.setTag(row.getString("path"));
            if (parent == null) {
                g.setParent(this.getGroupById(row.getString("parent_id")));
            }
            else {
                g.setParent(parent);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            g = null;
        }
        return g;
    }
    
    /**
     * Upsert keyed by the pair (cue id, file id): an existing row gets its cuetime updated,
     * otherwise a new row is inserted. For example, saving cue id 3 twice for the same file first
     * inserts and then updates, leaving one row.
     */
    public final boolean saveCuePoint(final Track f, final int id, final long time) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("SELECT id FROM fa_cue_point WHERE  id=? AND fa_file_id=?");
            pstate.setInt(1, id);
            pstate.setString(2, f.getId());
            final ResultSet result = pstate.executeQuery();
            if (result.next()) {
                success = this.updateCuePoint(f, id, time);
            }
            else {
                success = this.insertCuePoint(f, id, time);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add cue point for file " + f, e);
        }
        return success;
    }
    
    /**
     * Changes cuetime of the row with this cue id and file id. Only -1 counts as failure, so an
     * update that touches zero rows still reports success.
     */
    private boolean updateCuePoint(final Track f, final int id, final long time) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("UPDATE fa_cue_point SET cuetime=? WHERE  id=? AND fa_file_id=?");
            pstate.setLong(1, time);
            pstate.setInt(2, id);
            pstate.setString(3, f.getId());
            final int x = pstate.executeUpdate();
            if (x != -1) {
                success = true;
                this.logger.info("Cue Point " + id + "/" + time + " modified for file " + f.getFile());
            }
            else {
                success = false;
                this.logger.warning("Couldn't modify cue point " + id + "/" + time + " for file " + f);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't modify cue point " + id + "/" + time + " for file " + f, e);
        }
        return success;
    }
    
    /**
     * Inserts (id, cuetime, fa_file_id). saveCuePoint calls it only after finding no row for the
     * same id and file, which keeps that pair unique.
     */
    private boolean insertCuePoint(final Track f, final int id, final long time) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("INSERT INTO fa_cue_point (id,cuetime,fa_file_id) VALUES (?,?,?)");
            pstate.setInt(1, id);
            pstate.setLong(2, time);
            pstate.setString(3, f.getId());
            int x = 0;
            x = pstate.executeUpdate();
            if (x != -1) {
                success = true;
                this.logger.info("Cue Point " + id + "/" + time + " added to DB for file " + f.getFile());
            }
            else {
                success = false;
                this.logger.warning("Couldn't add cue point " + id + "/" + time + " for file " + f);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add cue point " + id + "/" + time + " for file " + f, e);
        }
        return success;
    }
    
    /**
     * Returns true at once when the file is already linked to the group, without rewriting its
     * FA_FILE row. Otherwise it inserts the FA_FILE row from the track's seventeen fields, then
     * the FA_FILE_GROUP link. A failed FA_FILE insert is only logged, so the link is still
     * attempted, and the result reflects the link insert alone.
     */
    public final boolean addFileToGroup(final Folder group, final Track childFile) {
        if (this.isFileInGroup(childFile, group)) {
            return true;
        }
        try {
            // Positions 1 to 17 must match the column order of the INSERT_FA_FILE SQL. updateFile
            // binds the same getters in the same positions.
            this.insertFileStatement.setString(1, childFile.getId());
            this.insertFileStatement.setString(2, childFile.getPath());
            this.insertFileStatement.setString(3, childFile.getArtist());
            this.insertFileStatement.setString(4, childFile.getGenre());
            this.insertFileStatement.setDouble(5, childFile.getBpm());
            this.insertFileStatement.setString(6, childFile.getTitle());
            this.insertFileStatement.setString(7, childFile.getComment());
            this.insertFileStatement.setString(8, childFile.getComposer());
            this.insertFileStatement.setString(9, childFile.getDisplayTitle());
            this.insertFileStatement.setString(10, childFile.getAlbum());
            this.insertFileStatement.setLong(11, childFile.getLength());
            this.insertFileStatement.setInt(12, childFile.getTrackIndex());
            this.insertFileStatement.setInt(13, childFile.getPlayCount());
            this.insertFileStatement.setDouble(14, childFile.getRating());
            this.insertFileStatement.setInt(15, childFile.getTrackNumber());
            this.insertFileStatement.setInt(16, childFile.getDiscNumber());
            this.insertFileStatement.setInt(17, childFile.getTrackTotal());
            final int x = this.insertFileStatement.executeUpdate();
            if (x != -1) {
                this.logger.finer("file " + childFile.getFile() + " inserted in DB.");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't insert file " + childFile, e);
        }
        boolean success = false;
        try {
            this.insertFaFileGroupStatement.setString(1, childFile.getId());
            this.insertFaFileGroupStatement.setString(2, group.getKey());
            final int ret = this.insertFaFileGroupStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                this.logger.finer("File " + childFile + " inserted to table FA_FILE_GROUP");
            }
            else {
                success = false;
            }
        }
        catch (SQLException e2) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add file " + childFile + " to table FA_FILE_GROUP", e2);
        }
        return success;
    }
    
    /**
     * True when at least one FA_FILE_GROUP row links this file id to this group key. A query error
     * is logged and reported as false, so callers then go on to try the insert.
     */
    public final boolean isFileInGroup(final Track file, final Folder group) {
        final String sql = "SELECT fa_file_id FROM FA_FILE_GROUP WHERE fa_file_id=? AND fa_group_id=?";
        try {
            final PreparedStatement stmt = this.connection.prepareStatement(sql);
            stmt.setString(1, file.getId());
            stmt.setString(2, group.getKey());
            final ResultSet result = stmt.executeQuery();
            if (!result.next()) {
                return false;
            }
            return true;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            return false;
        }
    }
    
    /**
     * Prepares the insert anew on every call and closes it in finally. Binds the session's key,
     * name and date. A failure is rolled back and returns false.
     */
    public final boolean addHistorySession(final PlaylistHistory s) {
        boolean success = false;
        try {
            this.connection = this.connectionManager.getConnection();
            this.insertHistorySessionStatement = this.connection.prepareStatement(this.insertPhSessionSql);
            this.insertHistorySessionStatement.setString(1, s.getKey());
            this.insertHistorySessionStatement.setString(2, s.getName2());
            this.insertHistorySessionStatement.setTimestamp(3, s.getDate());
            final int ret = this.insertHistorySessionStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                this.logger.info("addHistorySession " + s.getName2());
            }
            else {
                success = false;
                this.logger.warning("Couldn't addHistorySession " + s);
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't addHistorySession " + s, e);
            try {
                this.connection.rollback();
            }
            catch (SQLException e2) {
                this.logger.log(Level.WARNING, "", e);
            }
        }
        finally {
            if (this.insertHistorySessionStatement != null) {
                try {
                    this.insertHistorySessionStatement.close();
                }
                catch (SQLException e3) {
                    this.logger.log(Level.WARNING, "", e3);
                }
            }
        }
        return success;
    }
    
    /**
     * Same upsert pattern as saveCuePoint, keyed by loop id and file id. The in and out positions
     * are stored exactly as given.
     */
    public final boolean saveLoopRange(final Track f, final int id, final long in, final long out) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("SELECT id FROM FA_LOOP_RANGE WHERE  id=? AND fa_file_id=?");
            pstate.setInt(1, id);
            pstate.setString(2, f.getId());
            final ResultSet result = pstate.executeQuery();
            if (result.next()) {
                success = this.updateLoopRange(f, id, in, out);
            }
            else {
                success = this.insertLoopRange(f, id, in, out);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add loop range for file " + f, e);
        }
        return success;
    }
    
    /**
     * Rewrites loop_in and loop_out of one range. An SQLException is logged without its stack
     * trace and reported as false.
     */
    private boolean updateLoopRange(final Track f, final int id, final long in, final long out) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("UPDATE FA_LOOP_RANGE SET loop_in=?, loop_out=? WHERE id=? AND fa_file_id=?");
            pstate.setLong(1, in);
            pstate.setLong(2, out);
            pstate.setInt(3, id);
            pstate.setString(4, f.getId());
            final int ret = pstate.executeUpdate();
            if (ret != -1) {
                success = true;
                this.logger.info("Loop-Range: IN-OUT=" + in + "-" + out + " modified for file " + f.getFile());
            }
            else {
                success = false;
                this.logger.warning("Couldn't modify loop range " + id + "/" + in + "-" + out + " for file " + f);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.warning("Couldn't modify loop range " + id + "/" + in + "-" + out + " for file " + f);
        }
        return success;
    }
    
    /**
     * Inserts a new range row. saveLoopRange calls it only after finding no row with this id and
     * file.
     */
    private boolean insertLoopRange(final Track f, final int id, final long in, final long out) {
        boolean success = false;
        try {
            final PreparedStatement pstate = this.connection.prepareStatement("INSERT INTO FA_LOOP_RANGE (id,loop_in,loop_out,fa_file_id) VALUES (?,?,?,?)");
            pstate.setInt(1, id);
            pstate.setLong(2, in);
            pstate.setLong(3, out);
            pstate.setString(4, f.getId());
            int x = 0;
            x = pstate.executeUpdate();
            if (x != -1) {
                success = true;
                this.logger.info("Loop Range " + id + " added to DB for file " + f.getFile());
            }
            else {
                success = false;
                this.logger.warning("Couldn't add loop range " + id + " for file " + f);
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add loop range " + id + " for file " + f, e);
        }
        return success;
    }
    
    /**
     * After shutdownCompact it returns true without writing, so callers see no error while the
     * database is closing. It needs a non-null entry, track and session id, and returns false
     * otherwise. The session id is copied into entry.note before the insert, so the entry
     * afterwards carries its session, just like the entries readHistoryFile reads back.
     */
    public final boolean addFileToHistory(final String sessionId, final HistoryEntry entry) {
        boolean success = false;
        if (this.shutdown) {
            return true;
        }
        if (entry != null && entry.track != null && sessionId != null) {
            entry.note = sessionId;
            try {
                this.connection = this.connectionManager.getConnection();
                // Binds uid, session id, track id and creation time, in that order, to the
                // INSERT_PH_FILE SQL.
                this.insertHistoryFileStatement = this.connection.prepareStatement(this.insertPhFileSql);
                this.insertHistoryFileStatement.setString(1, entry.uid);
                this.insertHistoryFileStatement.setString(2, entry.note);
                this.insertHistoryFileStatement.setString(3, entry.track.getId());
                this.insertHistoryFileStatement.setTimestamp(4, entry.created);
                final int ret = this.insertHistoryFileStatement.executeUpdate();
                if (ret != -1) {
                    success = true;
                    this.logger.info("add file to history " + entry.track.getId());
                }
                else {
                    success = false;
                    this.logger.warning("Couldn't add file to history  " + entry);
                }
                this.connection.commit();
            }
            catch (SQLException e) {
                this.logger.log(Level.WARNING, "Couldn't add file to history " + entry, e);
                try {
                    this.connection.rollback();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e);
                }
            }
            finally {
                if (this.insertHistoryFileStatement != null) {
                    try {
                        this.insertHistoryFileStatement.close();
                    }
                    catch (SQLException e3) {
                        this.logger.log(Level.WARNING, "", e3);
                    }
                }
            }
            return success;
        }
        return false;
    }
    
    public final int checkFileConsistency() {
        int deletedFiles = 0;
        try {
            final ResultSet result = this.checkConsistencyStatement.executeQuery();
            while (result.next()) {
                final String fileId = result.getString("id");
                final String src = result.getString("src");
                final File file = new File(src);
                if (src.indexOf("cd://") == 0) {
                    break;
                }
                if (!file.exists()) {
                    final Track f = new Track();
                    f.setId(fileId);
                    f.setPath(src);
                    final boolean success = this.deleteFile(f);
                    if (!success) {
                        continue;
                    }
                    ++deletedFiles;
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "FA consistency check failed", e);
            deletedFiles = -1;
        }
        return deletedFiles;
    }
    
    /**
     * Removes what is tied to the file id before the FA_FILE row: first the cue points, then all
     * group links, then playlist entries, then the file row itself. It stops early with false when
     * the cue points or the group links cannot be removed, and then the FA_FILE row stays in
     * place. The playlist result is not checked.
     */
    public final boolean deleteFile(final Track file) {
        boolean success = true;
        success &= this.deleteCuePoints(file);
        if (!success) {
            this.logger.warning("Couldn't delete file " + file + " because of errors while deleting cuepoints for file.");
            return false;
        }
        try {
            this.deleteFileFromAllGroupsStatement.setString(1, file.getId());
            final int ret = this.deleteFileFromAllGroupsStatement.executeUpdate();
            if (ret != -1) {
                success &= true;
                this.logger.info("File " + file.getName2() + " deleted from all groups (Table: FA_FILE_GROUP");
            }
            else {
                success = false;
            }
            if (!success) {
                return false;
            }
            this.deleteFileFromPlaylists(file);
            this.deleteFileStatement.setString(1, file.getId());
            final int ret2 = this.deleteFileStatement.executeUpdate();
            if (ret2 != -1) {
                success &= true;
                this.logger.info("File " + file.getName2() + " deleted from table FA_FILE.");
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "File " + file.getName2() + " couldn't be removed from table FA_FILE.", e);
        }
        return success;
    }
    
    /**
     * Deletes all cue points of the file id. The number of deleted rows is ignored, so a file
     * without cue points also succeeds.
     */
    private boolean deleteCuePoints(final Track f) {
        boolean success = false;
        try {
            this.deleteCuePointsByFileStatement.setString(1, f.getId());
            this.deleteCuePointsByFileStatement.executeUpdate();
            success = true;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            success = false;
        }
        return success;
    }
    
    /**
     * Prepared lazily on first use instead of in prepareStatements, and then kept in the field for
     * later calls.
     */
    private boolean deleteFileFromPlaylists(final Track f) {
        boolean success = false;
        try {
            if (this.deleteFileFromPlaylistsStatement == null) {
                this.deleteFileFromPlaylistsStatement = this.connection.prepareStatement(this.properties.getProperty("DELETE_FA_FILE_FROM_PLAYLISTS"));
            }
            this.deleteFileFromPlaylistsStatement.setString(1, f.getId());
            final int ret = this.deleteFileFromPlaylistsStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                this.logger.info("File " + f.getName2() + " deleted from Playlists.");
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "File " + f.getName2() + " couldn't be removed from Playlists.", e);
        }
        return success;
    }
    
    /**
     * Empties the archive in this order: history sessions, history files, loop ranges, cue points,
     * group links, files, and finally every group except "0", "1" and "2". A failing step is only
     * logged and the next step still runs. The return value reflects the group delete alone.
     */
    public final boolean clearFiles() {
        boolean success = true;
        this.clearPhSessionsTable();
        this.clearPhFilesTable();
        try {
            this.deleteLoopRangesStatement.executeUpdate();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table fa_loop_range.", e);
        }
        try {
            this.deleteCuePointsStatement.executeUpdate();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table fa_cue_point.", e);
        }
        try {
            this.deleteFileGroupsStatement.executeUpdate();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table fa_file.", e);
        }
        try {
            this.deleteFilesStatement.executeUpdate();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table fa_file.", e);
        }
        try {
            final int ret = this.deleteGroupsStatement.executeUpdate();
            if (ret == -1) {
                success = false;
            }
            else {
                success = true;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table fa_group.", e);
            success = false;
        }
        return success;
    }
    
    /**
     * Any update count of 0 or more counts as success, so an already empty table is fine.
     */
    private boolean clearPhSessionsTable() {
        boolean ok = true;
        try {
            final int x = this.clearPhSessionsStatement.executeUpdate();
            ok = (ok & x >= 0);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            ok = false;
        }
        return ok;
    }
    
    /**
     * Same as clearPhSessionsTable, but for PH_FILE. It shares clearPhFilesStatement with
     * clearPhFileHistory.
     */
    private boolean clearPhFilesTable() {
        boolean ok = true;
        try {
            final int x = this.clearPhFilesStatement.executeUpdate();
            ok = (ok & x >= 0);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            ok = false;
        }
        return ok;
    }
    
    /**
     * Lists the user groups directly under the given group via SELECT_USER_GROUP_BY_PARENT_ID and
     * links each to the given parent object without further queries. The group with key "2" is
     * left out. An error yields an empty or partial list.
     */
    public final ArrayList getSubgroups(final Folder group) {
        final ArrayList groups = new ArrayList();
        ResultSet result = null;
        try {
            this.selectUserGroupsByParentStatement.setString(1, group.getKey());
            result = this.selectUserGroupsByParentStatement.executeQuery();
            while (result.next()) {
                final Folder g = this.readGroupUnder(result, group);
                if (!g.getKey().equals("2")) {
                    groups.add(g);
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return groups;
    }
    
    /**
     * Works depth first: subgroups are deleted before the group itself. The loop counts down from
     * the last child, which keeps the indices still to visit valid if the child list shrinks as
     * each recursive call ends with removeFromParent. Then the group's file links are cleared and
     * its FA_GROUP row is deleted. The in-memory removal happens even when the database delete
     * failed, and the children's results are overwritten by this group's own.
     */
    public final boolean deleteGroup(final Folder group) {
        boolean success = false;
        for (int i = group.size() - 1; i >= 0; --i) {
            success = this.deleteGroup((Folder)group.getChild(i));
        }
        try {
            this.clearGroup(group);
            this.deleteGroupByIdStatement.setString(1, group.getKey());
            final int ret = this.deleteGroupByIdStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                String parent_name = null;
                if (group.getParent() != null) {
                    parent_name = group.getParent().getName2();
                }
                this.logger.info("Remove subgroup" + group.getName2() + " from group " + parent_name);
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Group " + group.getName2() + " couldn't be removed from db.", e);
        }
        group.removeFromParent();
        return success;
    }
    
    /**
     * Runs CLEAR_FA_GROUP_BY_ID for the group key. Returns false when the statement was never
     * prepared or the update reports -1. deleteGroup calls it before it deletes the group row.
     */
    public final boolean clearGroup(final Folder group) {
        boolean success = false;
        try {
            if (this.clearGroupStatement != null) {
                this.clearGroupStatement.setString(1, group.getKey());
                final int ret = this.clearGroupStatement.executeUpdate();
                if (ret != -1) {
                    success = true;
                    this.logger.info("Group <" + group.getName2() + "> successfully removed.");
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear group: " + group.getName2(), e);
        }
        return success;
    }
    
    /**
     * Public counterpart of clearPhFilesTable: it commits on success, and rolls back on -1 or on
     * an exception.
     */
    public final boolean clearPhFileHistory() {
        boolean ok = false;
        try {
            final int x = this.clearPhFilesStatement.executeUpdate();
            if (x != -1) {
                ok = true;
                this.connection.commit();
            }
            else {
                ok = false;
                this.connection.rollback();
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table PH_FILE.", e);
            ok = false;
            try {
                this.connection.rollback();
            }
            catch (SQLException e2) {
                this.logger.log(Level.WARNING, "", e);
            }
        }
        return ok;
    }
    
    /**
     * Same pattern as clearPhFileHistory, for the PH_SESSION table.
     */
    public final boolean clearPhSessions() {
        boolean ok = false;
        try {
            final int x = this.clearPhSessionsStatement.executeUpdate();
            if (x != -1) {
                ok = true;
                this.connection.commit();
            }
            else {
                ok = false;
                this.connection.rollback();
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't clear table PH_SESSION.", e);
            ok = false;
            try {
                this.connection.rollback();
            }
            catch (SQLException e2) {
                this.logger.log(Level.WARNING, "", e);
            }
        }
        return ok;
    }
    
    /**
     * Runs the four-table probe on every call. While shutting down it returns false without
     * touching the database.
     */
    public final boolean isConsistent() {
        return !this.isShuttingDown() && !this.tablesMissing();
    }
    
    /**
     * Only delegates to ConnectionManager.close; the connection field and the prepared statements
     * of this object are left as they are.
     */
    public final void refresh() {
        this.connectionManager.close();
    }
    
    /**
     * Runs once. The flag is set before the engine statement, so other methods already see the
     * shutdown while it runs. It is reset to false if the statement throws, which allows a later
     * retry.
     */
    public final void shutdownCompact() {
        if (this.isShuttingDown()) {
            return;
        }
        this.shutdown = true;
        final String shutdownSql = "SHUTDOWN COMPACT";
        this.connection = this.connectionManager.getConnection();
        Statement stmt = null;
        try {
            stmt = this.connection.createStatement();
            stmt.executeUpdate(shutdownSql);
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            this.shutdown = false;
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
    }
    
    /**
     * Recursively builds two parallel trees from a map of parent key to list of child Folders:
     * each child is added to parentFolder, and a GroupNode for it is added to parentNode. A parent
     * key absent from the map ends that branch. The map must contain no cycles, or the recursion
     * never ends. Example: the map {root: [A], A: [B]} gives root→A→B in both trees.
     */
    void buildGroupTree(final HashMap map, final GroupNode parentNode, final Folder parentFolder) {
        final ArrayList groups = (ArrayList) map.get(parentFolder.getKey());
        if (groups == null) {
            return;
        }
        for (final Folder group : (ArrayList<Folder>) groups) {
            final GroupNode groupNode = new GroupNode(group);
            parentFolder.add(group);
            parentNode.add(groupNode);
            if (group.getKey().equals("1")) {
                this.playHistoryNode = groupNode;
            }
            else if (group.getKey().equals("0")) {
                this.allGroupsNode = groupNode;
            }
            this.buildGroupTree(map, groupNode, group);
        }
    }
    
    /**
     * Reads every session row through the shared read-only statement. It returns an empty list
     * when that statement was never prepared, and the rows read so far when an error occurs.
     */
    public final ArrayList getAllHistorySessions() {
        final ArrayList sessions = new ArrayList(20);
        ResultSet result = null;
        try {
            this.connection = this.connectionManager.getConnection();
            if (this.getAllHistorySessionsStatement != null) {
                result = this.getAllHistorySessionsStatement.executeQuery();
                while (result.next()) {
                    final PlaylistHistory fs;
                    if ((fs = this.readHistorySession(result)) != null) {
                        sessions.add(fs);
                    }
                }
                this.connection.commit();
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't getAllHistorySessions ", e);
            try {
                this.connection.rollback();
            }
            catch (SQLException e2) {
                this.logger.log(Level.WARNING, "", e);
            }
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e3) {
                    this.logger.log(Level.WARNING, "", e3);
                }
            }
        }
        return sessions;
    }
    
    /**
     * Never returns null: a failing column read is logged and the partly filled session is still
     * returned.
     */
    private PlaylistHistory readHistorySession(final ResultSet row) {
        final PlaylistHistory fs = new PlaylistHistory();
        try {
            fs.setKey(row.getString("id"));
            fs.setName(row.getString("name"));
            fs.setDate(row.getTimestamp("date"));
            fs.setColorFromString(row.getString("fgcolor"));
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return fs;
    }
    
    /**
     * Reads the archive files referenced by the play history through
     * SELECT_ALL_FA_FILES_FROM_PLAYHISTORY. readFile turns each row into a Track and looks up its
     * parent from group_id when the row has that column.
     */
    public final ArrayList getAllPhFiles() {
        ResultSet files = null;
        final ArrayList list = new ArrayList();
        try {
            files = this.getAllPhFileSourcesStatement.executeQuery();
            while (files.next()) {
                final Track file;
                if ((file = this.readFile(files, null)) != null) {
                    list.add(file);
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (files != null) {
                try {
                    files.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return list;
    }
    
    /**
     * Fills a Track from the current row; each setter receives exactly the column named on its
     * line. Returns null when one of the outer column reads throws.
     */
    public final Track readFile(final ResultSet row, final Folder parent) {
        Track f = new Track();
        try {
            f.setId(row.getString("id"));
            f.setArtist(row.getString("artist"));
            f.setGenre(row.getString("title"));
            f.setBpm(row.getDouble("bpm"));
            f.setPath(row.getString("src"));
            f.setTitle(row.getString("album"));
            f.setComment(row.getString("version"));
            f.setComposer(row.getString("year"));
            f.setDisplayTitle(row.getString("genre"));
            f.setAlbum(row.getString("comment"));
            f.setLength(row.getLong("length"));
            // The group lookup has its own catch. A row without a group_id column makes getString
            // throw, and that is swallowed, so the file is still read, just without a parent.
            try {
                if (parent == null) {
                    final String group_id;
                    if ((group_id = row.getString("group_id")) != null) {
                        f.setParent(this.getGroupById(group_id));
                    }
                }
                else {
                    f.setParent(parent);
                }
            }
            catch (SQLException ex) {}
            f.setTrackIndex(row.getInt("rating"));
            f.setPlayCount(row.getInt("hits"));
            final Object replaygain;
            // getObject lets a NULL replaygain be told apart from 0.0. A NULL leaves the track's
            // rating at whatever Track starts with.
            if ((replaygain = row.getObject("replaygain")) != null) {
                f.setRating((double)replaygain);
            }
            f.setTrackNumber(row.getInt("track"));
            f.setDiscNumber(row.getInt("bitrate"));
            f.setTrackTotal(row.getInt("trackstotal"));
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            f = null;
        }
        return f;
    }
    
    /**
     * Builds SELECT * FROM FA_FILE with an optional ORDER BY, whose column and direction are
     * pasted into the SQL text. With direction null it sorts ascending, so orderby "artist" gives
     * ... ORDER BY artist ASC. Every file then costs two more queries, for its cue points and its
     * loop ranges. While shutting down it returns an empty list.
     */
    public final ArrayList getAllFiles(final boolean getTag, final boolean audiofileOnly, final String orderby, String direction) {
        ResultSet fileRecs = null;
        Statement stmt = null;
        if (direction == null) {
            direction = "ASC";
        }
        final ArrayList files = new ArrayList();
        final boolean shuttingDown;
        if (shuttingDown = this.isShuttingDown()) {
            return files;
        }
        String sql = "SELECT * FROM FA_FILE";
        if (orderby != null) {
            sql = sql + " ORDER BY " + orderby + " " + direction;
        }
        try {
            stmt = this.connection.createStatement();
            fileRecs = stmt.executeQuery(sql);
            while (fileRecs.next()) {
                final Track file = this.readFile(fileRecs, null);
                if (file != null) {
                    this.loadCuePoints(file);
                    this.loadLoopRanges(file);
                }
                if (file == null) {
                    continue;
                }
                files.add(file);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (fileRecs != null) {
                try {
                    fileRecs.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return files;
    }
    
    /**
     * With audiofileOnly, only the src column is read and each Track is built from that path
     * alone; otherwise full rows go through readFile. Cue points and loop ranges are loaded only
     * when getTag is true.
     */
    public final ArrayList getFiles(final boolean getTag, final boolean audiofileOnly) {
        ResultSet fileRecs = null;
        Statement stmt = null;
        final ArrayList files = new ArrayList();
        final boolean shuttingDown;
        if (shuttingDown = this.isShuttingDown()) {
            return files;
        }
        String sql = "SELECT * FROM fa_file";
        if (audiofileOnly) {
            sql = "SELECT src FROM fa_file";
        }
        try {
            stmt = this.connection.createStatement();
            fileRecs = stmt.executeQuery(sql);
            while (fileRecs.next()) {
                Track file;
                if (audiofileOnly) {
                    file = new Track(fileRecs.getString("src"));
                }
                else {
                    file = this.readFile(fileRecs, null);
                }
                if (getTag && file != null) {
                    this.loadCuePoints(file);
                    this.loadLoopRanges(file);
                }
                if (file == null) {
                    continue;
                }
                files.add(file);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (fileRecs != null) {
                try {
                    fileRecs.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return files;
    }
    
    private boolean isShuttingDown() {
        if (this.shutdown) {
            return true;
        }
        return false;
    }
    
    /**
     * Clears the track's cue points before reloading, so repeated calls do not pile up entries. It
     * returns true once the guards pass, even if the query then fails; it returns false only for a
     * null track, no connection, or shutdown.
     */
    public final boolean loadCuePoints(final Track f) {
        if (f == null || this.connection == null) {
            return false;
        }
        if (this.isShuttingDown()) {
            return false;
        }
        f.ensureCuePoints();
        f.getCuePoints().clear();
        ResultSet result = null;
        PreparedStatement stmt = null;
        try {
            stmt = this.connection.prepareStatement("SELECT fa_cue_point.id, fa_cue_point.cuetime FROM fa_file JOIN fa_cue_point ON fa_file.id = fa_cue_point.fa_file_id WHERE fa_file.id=?");
            if (stmt != null) {
                stmt.setString(1, f.getId());
                result = stmt.executeQuery();
                while (result.next()) {
                    f.putCuePoint(result.getInt("id"), result.getLong("cuetime"));
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return true;
    }
    
    /**
     * Same pattern as loadCuePoints for loop ranges: the existing points are cleared and then
     * reloaded from FA_LOOP_RANGE for the file id.
     */
    private boolean loadLoopRanges(final Track f) {
        if (f == null || this.connection == null) {
            return false;
        }
        if (this.isShuttingDown()) {
            return false;
        }
        f.ensureLoopPoints();
        f.getLoopPoints().clear();
        ResultSet result = null;
        PreparedStatement stmt = null;
        try {
            stmt = this.connection.prepareStatement("SELECT FA_LOOP_RANGE.id, FA_LOOP_RANGE.loop_in, FA_LOOP_RANGE.loop_out FROM fa_file JOIN FA_LOOP_RANGE ON fa_file.id = FA_LOOP_RANGE.fa_file_id WHERE fa_file.id=?");
            if (stmt != null) {
                stmt.setString(1, f.getId());
                result = stmt.executeQuery();
                while (result.next()) {
                    f.putLoopPoint(result.getInt("id"), result.getInt("loop_in"), result.getInt("loop_out"));
                }
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return true;
    }
    
    /**
     * Returns a flat list of every FA_GROUP row via readGroup, with parents kept as ids. That
     * makes it one query no matter how deep the tree is, unlike the parent walk in readGroupUnder.
     */
    public final ArrayList getAllGroups() {
        Statement stmt = null;
        ResultSet result = null;
        final ArrayList groups = new ArrayList();
        if (this.isShuttingDown()) {
            return groups;
        }
        final String sql = "SELECT * FROM fa_group";
        try {
            stmt = this.connection.createStatement();
            result = stmt.executeQuery(sql);
            while (result.next()) {
                groups.add(this.readGroup(result));
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return groups;
    }
    
    /**
     * Returns the first row that matches the path exactly, or null when there is none or the query
     * fails. The statement is prepared once and rebound on each call.
     */
    public final Track getFileBySrc(final String src) {
        Track file = null;
        try {
            this.getFileBySrcStatement.setString(1, src);
            final ResultSet result = this.getFileBySrcStatement.executeQuery();
            if (result.next()) {
                file = this.readFile(result, null);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't get file by src: " + src, e);
        }
        return file;
    }
    
    /**
     * Counts link rows, not distinct files. With subgroups it adds the links of direct children
     * only. For A with child B and grandchild C, the links of A and B count but not those of C,
     * and a file in both A and B counts twice. Returns 0 while shutting down and -1 when the query
     * fails.
     */
    public final int countFiles(final Folder group, final boolean includeSubgroups) {
        int count = -1;
        PreparedStatement stmt = null;
        ResultSet result = null;
        if (this.isShuttingDown()) {
            return 0;
        }
        String sql;
        if (includeSubgroups) {
            sql = "SELECT COUNT(fa_file_id) AS c FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
        }
        else {
            sql = "SELECT COUNT(fa_file_id) AS c FROM FA_FILE_GROUP WHERE fa_group_id=?";
        }
        try {
            stmt = this.connection.prepareStatement(sql);
            stmt.setString(1, group.getKey());
            if (includeSubgroups) {
                stmt.setString(2, group.getKey());
            }
            result = stmt.executeQuery();
            if (result.next()) {
                count = result.getInt("c");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {}
            }
        }
        return count;
    }
    
    /**
     * Exact match on the genre column. Each file's cue points are loaded with a further query, but
     * its loop ranges are not.
     */
    public final ArrayList getFilesByGenre(final String genre) {
        ResultSet result = null;
        final ArrayList files = new ArrayList();
        try {
            if (this.isShuttingDown()) {
                return files;
            }
            final PreparedStatement stmt = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE genre=?");
            stmt.setString(1, genre);
            result = stmt.executeQuery();
            while (result.next()) {
                final Track f = this.readFile(result, null);
                this.loadCuePoints(f);
                files.add(f);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return files;
    }
    
    /**
     * Exact match on the artist column, with cue points loaded per file, as in getFilesByGenre.
     */
    public final ArrayList getFilesByArtist(final String artist) {
        ResultSet result = null;
        final ArrayList files = new ArrayList();
        try {
            if (this.isShuttingDown()) {
                return files;
            }
            final PreparedStatement stmt = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE artist=?");
            stmt.setString(1, artist);
            result = stmt.executeQuery();
            while (result.next()) {
                final Track f = this.readFile(result, null);
                this.loadCuePoints(f);
                files.add(f);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return files;
    }
    
    /**
     * Exact match on the year column, bound as text, with cue points loaded per file.
     */
    public final ArrayList getFilesByYear(final String year) {
        ResultSet result = null;
        final ArrayList files = new ArrayList();
        try {
            if (this.isShuttingDown()) {
                return files;
            }
            final PreparedStatement stmt = this.connection.prepareStatement("SELECT * FROM FA_FILE WHERE year=?");
            stmt.setString(1, year);
            result = stmt.executeQuery();
            while (result.next()) {
                final Track f = this.readFile(result, null);
                this.loadCuePoints(f);
                files.add(f);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return files;
    }
    
    /**
     * Returns the value column for the key, or null when the key is absent, its value is NULL, or
     * the query fails. systemValueExists tells the first two of these apart.
     */
    public final String getSystemValue(final String key) {
        final String sql = "SELECT value FROM FA_SYSTEM WHERE key=?";
        this.connection = this.connectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet result = null;
        String value = null;
        try {
            stmt = this.connection.prepareStatement(sql);
            stmt.setString(1, key);
            result = stmt.executeQuery();
            if (result.next()) {
                value = result.getString("value");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.INFO, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return value;
    }
    
    /**
     * Looks a session up by id with the shared prepared statement. Returns null when no such row
     * exists.
     */
    public final PlaylistHistory getHistorySession(final String id) {
        PlaylistHistory fs = null;
        ResultSet result = null;
        try {
            this.getPhSessionStatement.setString(1, id);
            result = this.getPhSessionStatement.executeQuery();
            if (result.next()) {
                fs = this.readHistorySession(result);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return fs;
    }
    
    /**
     * Uses the date-ordered statement when chronological is true, giving the oldest play first,
     * and the plain one otherwise. Both take the session id as their only parameter.
     * readHistoryFile turns each row into a HistoryEntry.
     */
    public final ArrayList getHistoryFiles(final String sessionID, final boolean chronological) {
        ResultSet result = null;
        final ArrayList historyFiles = new ArrayList();
        if (this.shutdown) {
            return historyFiles;
        }
        PreparedStatement stmt = this.getAllPhFilesStatement;
        if (chronological) {
            stmt = this.getAllPhFilesOrderedStatement;
        }
        try {
            stmt.clearParameters();
            stmt.setString(1, sessionID);
            result = stmt.executeQuery();
            while (result.next()) {
                final HistoryEntry filterMatrix;
                if ((filterMatrix = this.readHistoryFile(result)) != null) {
                    historyFiles.add(filterMatrix);
                }
            }
        }
        catch (SQLException e2) {
            this.logger.log(Level.WARNING, "", e2);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e) {
                    this.logger.log(Level.WARNING, "", e);
                }
            }
        }
        return historyFiles;
    }
    
    /**
     * Combines the file columns, read by readFile, with the ph_file_* columns of the same joined
     * row. The uid, creation time and session id go into entry.uid, entry.created and entry.note,
     * matching what addFileToHistory writes.
     */
    private HistoryEntry readHistoryFile(final ResultSet row) {
        final Track track = this.readFile(row, null);
        final HistoryEntry entry = new HistoryEntry(track);
        try {
            final String uid = row.getString("ph_file_id");
            entry.uid = uid;
            final Timestamp timestamp = row.getTimestamp("ph_file_date");
            entry.created = timestamp;
            final String sessionId = row.getString("ph_file_ph_session_id");
            entry.note = sessionId;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return entry;
    }
    
    /**
     * Each row's parent is resolved through getGroupById, so every group listed starts its own
     * chain of lookups up to the top. Unlike getSubgroups, this method does not filter out group
     * "2".
     */
    public final ArrayList getUserGroups(final String parentId) {
        final ArrayList groups = new ArrayList(4);
        if (this.isShuttingDown()) {
            return groups;
        }
        try {
            this.selectUserGroupsByParentStatement.setString(1, parentId);
            final ResultSet result = this.selectUserGroupsByParentStatement.executeQuery();
            while (result.next()) {
                final Folder g;
                groups.add(g = this.readGroupUnder(result, null));
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return groups;
    }
    
    /**
     * The group key is bound as a parameter, but sortColumn and sortOrder are pasted into the SQL
     * text. For example, "title" and "DESC" give ... ORDER BY title DESC. sortOrder is ignored
     * when sortColumn is null. Each file gets this group as its parent and has its cue points
     * loaded.
     */
    public final ArrayList getFilesInGroup(final Folder group, final String sortColumn, final String sortOrder) {
        ResultSet fileRecs = null;
        final ArrayList files = new ArrayList();
        String sql = "SELECT * FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id=";
        PreparedStatement stmt = null;
        try {
            if (this.isShuttingDown()) {
                return files;
            }
            sql = sql + "?";
            if (sortColumn != null) {
                sql = sql + " ORDER BY " + sortColumn;
                if (sortOrder != null) {
                    sql = sql + " " + sortOrder;
                }
            }
            stmt = this.connection.prepareStatement(sql);
            stmt.setString(1, group.getKey());
            fileRecs = stmt.executeQuery();
            while (fileRecs.next()) {
                final Track file = this.readFile(fileRecs, group);
                this.loadCuePoints(file);
                files.add(file);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (fileRecs != null) {
                try {
                    fileRecs.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    }
                    catch (SQLException e2) {
                        this.logger.log(Level.WARNING, "", e2);
                    }
                }
            }
        }
        return files;
    }
    
    // returns true when the group (and, if requested, its subgroups) holds no files
    public final boolean isEmpty(final Folder group, final boolean includeSubgroups) {
        // LIMIT 0 1 fetches at most one link row, which is enough to decide. As in countFiles,
        // only direct children count as subgroups. A failing query leaves the result false, which
        // reads as not empty.
        boolean empty = false;
        PreparedStatement stmt = null;
        ResultSet result = null;
        String sql;
        if (includeSubgroups) {
            sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
        }
        else {
            sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=?";
        }
        try {
            stmt = this.connection.prepareStatement(sql);
            stmt.setString(1, group.getKey());
            if (includeSubgroups) {
                stmt.setString(2, group.getKey());
            }
            result = stmt.executeQuery();
            empty = !result.next();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return empty;
    }
    
    /**
     * Null arguments count as nothing to do and return true. An update count of 0, meaning the
     * file was not linked to that group, is reported as failure.
     */
    public final boolean removeFileFromGroup(final Folder group, final Track f) {
        if (f == null || group == null) {
            return true;
        }
        try {
            this.deleteFileFromGroupStatement.clearParameters();
            this.deleteFileFromGroupStatement.setString(1, f.getId());
            this.deleteFileFromGroupStatement.setString(2, group.getKey());
            final int ret = this.deleteFileFromGroupStatement.executeUpdate();
            if (ret <= 0) {
                this.logger.warning("Couldn't remove file");
                return false;
            }
            this.logger.info("Successfully removed file from group <" + group + ">");
            return true;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't remove file from group <" + group + ">");
            return false;
        }
    }
    
    /**
     * Adds only the link row, unlike addFileToGroup, which also writes the FA_FILE row. Success
     * requires exactly one inserted row.
     */
    public final boolean addFileToGroupIfMissing(final Folder group, final Track f) {
        if (this.isFileInGroup(f, group)) {
            return true;
        }
        boolean success = false;
        try {
            this.insertFaFileGroupStatement.setString(1, f.getId());
            this.insertFaFileGroupStatement.setString(2, group.getKey());
            final int ret = this.insertFaFileGroupStatement.executeUpdate();
            if (ret == 1) {
                success = true;
                this.logger.finer("File " + f + " inserted to table FA_FILE_GROUP");
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "Couldn't add file " + f + " to table FA_FILE_GROUP", e);
        }
        return success;
    }
    
    /**
     * Like getUserGroups, but uses SELECT_GROUP_BY_PARENT_ID and has no shutdown check. Each row's
     * parent is resolved by getGroupById.
     */
    public final ArrayList getGroupsByParent(final String parentId) {
        final ArrayList list = new ArrayList(4);
        try {
            this.selectGroupsByParentStatement.setString(1, parentId);
            final ResultSet result = this.selectGroupsByParentStatement.executeQuery();
            while (result.next()) {
                list.add(this.readGroupUnder(result, null));
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
        }
        return list;
    }
    
    /**
     * A key without a value returns true without deleting anything. Otherwise it deletes the row
     * and commits, reporting false when no row was removed.
     */
    public final boolean removeSystemValue(final String key) {
        boolean success = false;
        final String value;
        if ((value = this.getSystemValue(key)) == null) {
            return true;
        }
        PreparedStatement pstate = null;
        try {
            pstate = this.connection.prepareStatement(this.removeFaSystemSql);
            pstate.setString(1, key);
            final int ret = pstate.executeUpdate();
            if (ret <= 0) {
                this.logger.warning("Couldn't remove fa_system key... ret = " + ret);
                success = false;
            }
            else {
                success = true;
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (pstate != null) {
                try {
                    pstate.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return success;
    }
    
    /**
     * Builds a quoted, comma-separated id list for the IN clause: the ids a and b give 'a','b'. It
     * then replaces the shared statement field with one prepared for this text. Success means the
     * deleted count equals the array length, so duplicates or files not in the group give false
     * even though the other rows were deleted: [a, a] deletes one row, and 1 is not 2.
     */
    public final boolean removeFilesFromGroup(final Folder group, final Track[] files) {
        if (files == null || files.length == 0 || group == null) {
            return false;
        }
        final String groupId = group.getKey();
        final StringBuffer ids = new StringBuffer(files.length);
        int c = 0;
        Track[] array;
        for (int i = 0, length = (array = files).length; i < length; ++i) {
            final Track f = array[i];
            ids.append("'");
            ids.append(f.getId());
            ids.append("'");
            // c counts the ids written so far, so the comma goes after every id except the last
            // one.
            if (c + 1 < files.length) {
                ids.append(",");
            }
            ++c;
        }
        final String sql = "DELETE FROM FA_FILE_GROUP WHERE fa_group_id=? AND fa_file_id IN (" + ids + ")";
        try {
            this.deleteFilesFromGroupStatement = this.connection.prepareStatement(sql);
            this.deleteFilesFromGroupStatement.setString(1, groupId);
            final int ret = this.deleteFilesFromGroupStatement.executeUpdate();
            if (ret != files.length) {
                this.logger.warning("Couldn't remove all files. removes files: " + ret);
                return false;
            }
            this.logger.info("Successfully removed all " + ret + " files from group <" + group + ">");
            return true;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't remove files from group <" + group + ">");
            return false;
        }
    }
    
    /**
     * Removes the session's played files first, then the session row. A -1 from either step makes
     * the result false; an exception is only logged.
     */
    public final boolean removePhSession(final String sessionID) {
        boolean success = true;
        try {
            this.removePhFilesStatement.clearParameters();
            this.removePhFilesStatement.setString(1, sessionID);
            final int ret = this.removePhFilesStatement.executeUpdate();
            if (ret != -1) {
                success = true;
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't delete files from PH_Session " + sessionID, e);
        }
        try {
            this.removePhSessionStatement.clearParameters();
            this.removePhSessionStatement.setString(1, sessionID);
            final int ret = this.removePhSessionStatement.executeUpdate();
            if (ret != -1) {
                success &= true;
            }
            else {
                success = false;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "PH-Session " + sessionID + " couldn't be removed from table PH_SESSION.", e);
        }
        return success;
    }
    
    /**
     * SQL REPLACE rewrites every occurrence of oldPath anywhere inside each src, not only a
     * leading prefix. With oldPath /a and newPath /b, the src /a/x/a.mp3 becomes /b/x/b.mp3.
     * Returns true only when the update count is positive.
     */
    public final boolean replaceFileSrc(final String oldPath, final String newPath) {
        final String query = "UPDATE FA_FILE SET src= REPLACE(src,?,?)";
        PreparedStatement stmt = null;
        boolean ok = false;
        try {
            stmt = this.connection.prepareStatement(query, 1003, 1007);
            stmt.setString(1, oldPath);
            stmt.setString(2, newPath);
            final int res = stmt.executeUpdate();
            if (res > 0) {
                ok = true;
            }
        }
        catch (SQLException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException ex2) {
                this.logger.log(Level.WARNING, "", ex2);
            }
        }
        return ok;
    }
    
    /**
     * Applies the same substring replacement as replaceFileSrc to the path column of every group.
     */
    public final boolean replaceGroupPath(final String oldPath, final String newPath) {
        final String query = "UPDATE FA_GROUP SET path = REPLACE(path,?,?)";
        PreparedStatement stmt = null;
        boolean ok = false;
        try {
            stmt = this.connection.prepareStatement(query, 1003, 1007);
            stmt.setString(1, oldPath);
            stmt.setString(2, newPath);
            final int res = stmt.executeUpdate();
            if (res > 0) {
                ok = true;
            }
        }
        catch (SQLException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException ex2) {
                this.logger.log(Level.WARNING, "", ex2);
            }
        }
        return ok;
    }
    
    /**
     * Runs RESET_HITS. Any update count except -1 is success, including 0.
     */
    public final boolean resetHits() {
        try {
            final int ret = this.resetHitsStatement.executeUpdate();
            if (ret != -1) {
                this.logger.info("Column Hits in FileArchive successfully reseted.");
                return true;
            }
            this.logger.warning("Couldn't reset column Hits in FileArchive");
            return false;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't reset column Hits in FileArchive", e);
            return false;
        }
    }
    
    /**
     * True when a row for the key exists, even when its value is NULL, which getSystemValue cannot
     * show. An error counts as false.
     */
    public final boolean systemValueExists(final String key) {
        PreparedStatement pstate = null;
        ResultSet result = null;
        boolean exists = false;
        try {
            pstate = this.connection.prepareStatement("SELECT value FROM FA_SYSTEM WHERE key=?");
            pstate.setString(1, key);
            result = pstate.executeQuery();
            if (result.next()) {
                exists = true;
            }
            else {
                exists = false;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "", e);
            exists = false;
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (pstate != null) {
                try {
                    pstate.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return exists;
    }
    
    /**
     * Binds the key, the value and the key again to the three placeholders of UPDATE_FA_SYSTEM.
     * Success needs at least one updated row, so a key not yet stored gives false and needs
     * insertSystemValue instead.
     */
    boolean updateSystemValue(final String key, final String value) {
        boolean success = false;
        PreparedStatement pstate = null;
        try {
            pstate = this.connection.prepareStatement(this.updateFaSystemSql);
            pstate.setString(1, key);
            pstate.setString(2, value);
            pstate.setString(3, key);
            final int ret = pstate.executeUpdate();
            if (ret <= 0) {
                this.logger.warning("Couldn't store fa_system value...");
                success = false;
            }
            else {
                success = true;
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (pstate != null) {
                try {
                    pstate.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return success;
    }
    
    /**
     * Reuses the SQL that stores the archive version, with any key and value. An update count of 0
     * or less counts as failure.
     */
    boolean insertSystemValue(final String key, final String value) {
        boolean success = false;
        PreparedStatement pstate = null;
        try {
            pstate = this.connection.prepareStatement(this.insertFaSystemVersionSql);
            pstate.setString(1, key);
            pstate.setString(2, value);
            final int ret = pstate.executeUpdate();
            if (ret <= 0) {
                this.logger.warning("Couldn't store fa_system key " + key);
                success = false;
            }
            else {
                success = true;
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            success = false;
            this.logger.log(Level.WARNING, "", e);
        }
        finally {
            if (pstate != null) {
                try {
                    pstate.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return success;
    }
    
    /**
     * Turns the filter into one SQL query over FA_FILE_VIEW, stores the hits in a new result group
     * under group "1", and returns that group. Returns null when no criterion is set or nothing
     * matches. Rows whose group_id starts with "1." are excluded, which is the prefix this method
     * gives its own result groups.
     */
    public final Folder search(final TagSnapshot filter, final boolean orFilter) {
        boolean found = false;
        final StringBuffer sql = new StringBuffer("SELECT DISTINCT(*) FROM FA_FILE_VIEW WHERE group_id NOT LIKE '1.%' AND (");
        final StringBuffer groupName = new StringBuffer();
        int numCriteria = 0;
        final String[] fullTextColumns = { "artist", "title", "version", "comment", "album", "src", "genre" };
        // The connector joins the criteria in field-by-field mode: OR for an any-match search, AND
        // for an all-match search. Full-text mode always joins its columns with OR.
        final String CHAR_AND_OR = orFilter ? " OR " : " AND ";
        // A non-empty filter.artist switches to full-text mode: the same text is matched against
        // all seven columns below, and the other filter fields are ignored.
        if (filter.artist != null && filter.artist.length() > 0) {
            this.logger.info("Do full text search");
            final String fullTextValue = filter.artist;
            groupName.append(fullTextValue);
            for (int i = 0; i < fullTextColumns.length; ++i) {
                sql.append(fullTextColumns[i]);
                String result = fullTextValue;
                // A value wrapped in double quotes loses the quotes and the % wildcards: "Intro"
                // typed with quotes gives LIKE 'Intro', while plain Intro gives LIKE '%Intro%'.
                // Single quotes are doubled so the text stays inside the SQL literal. % and _ in
                // the text still act as LIKE wildcards.
                if (fullTextValue.length() > 1 && fullTextValue.startsWith("\"") && fullTextValue.endsWith("\"")) {
                    result = fullTextValue.substring(1);
                    result = result.substring(0, result.length() - 1);
                    result = " LIKE '" + result.replaceAll("'", "''") + "'";
                }
                else {
                    result = " LIKE '%" + result.replaceAll("'", "''") + "%'";
                }
                sql.append(result);
                if (i + 1 < fullTextColumns.length) {
                    sql.append(" OR ");
                }
                ++numCriteria;
            }
            sql.append(");");
        }
        else {
            // Each appendLikeClause call adds column LIKE '%value%' followed by the connector, and
            // returns whether it wrote anything. These calls fix which column each filter field is
            // matched against.
            found = appendLikeClause(sql, "artist", filter.album, CHAR_AND_OR);
            if (found) {
                groupName.append(filter.album + " ");
                ++numCriteria;
            }
            if (found = appendLikeClause(sql, "title", filter.title, CHAR_AND_OR)) {
                groupName.append(filter.title + " ");
                ++numCriteria;
            }
            if (found = appendLikeClause(sql, "album", filter.comment, CHAR_AND_OR)) {
                groupName.append(filter.comment + " ");
                ++numCriteria;
            }
            // For the Integer and Double fields, String.valueOf of null gives the text "null", and
            // that case is skipped. Otherwise the number is also matched as text with LIKE.
            if (!String.valueOf(filter.trackNumber).equals("null") && (found = appendLikeClause(sql, "year", String.valueOf(filter.trackNumber), CHAR_AND_OR))) {
                groupName.append(filter.trackNumber + " ");
                ++numCriteria;
            }
            if (!String.valueOf(filter.year).equals("null") && (found = appendLikeClause(sql, "year", String.valueOf(filter.year), CHAR_AND_OR))) {
                groupName.append(filter.year + " ");
                ++numCriteria;
            }
            if (found = appendLikeClause(sql, "genre", filter.publisher, CHAR_AND_OR)) {
                groupName.append(filter.publisher + " ");
                ++numCriteria;
            }
            if (found = appendLikeClause(sql, "comment", filter.composer, CHAR_AND_OR)) {
                groupName.append(filter.composer + " ");
                ++numCriteria;
            }
            if (!String.valueOf(filter.gain).equals("null") && (found = appendLikeClause(sql, "bpm", String.valueOf(filter.gain), CHAR_AND_OR))) {
                groupName.append(filter.gain + " ");
                ++numCriteria;
            }
            if (!String.valueOf(filter.peak).equals("null") && (found = appendLikeClause(sql, "bpm", String.valueOf(filter.peak), CHAR_AND_OR))) {
                groupName.append(filter.peak + " ");
                ++numCriteria;
            }
            if (!String.valueOf(filter.rating).equals("null") && (found = appendLikeClause(sql, "rating", String.valueOf(filter.rating), CHAR_AND_OR))) {
                groupName.append(filter.rating + " ");
                ++numCriteria;
            }
            if (!String.valueOf(filter.playCount).equals("null") && (found = appendLikeClause(sql, "rating", String.valueOf(filter.playCount), CHAR_AND_OR))) {
                groupName.append(filter.playCount + " ");
                ++numCriteria;
            }
            // Range clauses: trackNumber and year bound the year column from below and above, gain
            // and peak do the same for bpm, and rating and playCount for rating. Each range
            // excludes zero values. Example with AND and only a lower rating bound of 3: "
            // rating!=0 AND rating >= 3 AND " is appended.
            final Integer minYear = filter.trackNumber;
            final Integer maxYear = filter.year;
            if (minYear != null && maxYear == null) {
                ++numCriteria;
                sql.append(" year!=0 AND year >= " + minYear + CHAR_AND_OR);
            }
            else if (minYear == null && maxYear != null) {
                ++numCriteria;
                sql.append(" year !=0 AND year <= " + maxYear + CHAR_AND_OR);
            }
            else if (minYear != null && maxYear != null) {
                ++numCriteria;
                sql.append(" (year !=0 AND year >= " + minYear + " AND year <= " + maxYear + ")" + CHAR_AND_OR);
            }
            final Double minBpm = filter.gain;
            final Double maxBpm = filter.peak;
            if (minBpm != null && maxBpm == null) {
                ++numCriteria;
                sql.append(" bpm!=0 AND bpm >= " + minBpm + CHAR_AND_OR);
            }
            else if (minBpm == null && maxBpm != null) {
                ++numCriteria;
                sql.append(" bpm !=0 AND bpm <= " + maxBpm + CHAR_AND_OR);
            }
            else if (minBpm != null && maxBpm != null) {
                ++numCriteria;
                sql.append(" (bpm !=0 AND bpm >= " + minBpm + " AND bpm <= " + maxBpm + ")" + CHAR_AND_OR);
            }
            final Integer minRating = filter.rating;
            final Integer maxRating = filter.playCount;
            if (minRating != null && maxRating == null) {
                ++numCriteria;
                sql.append(" rating!=0 AND rating >= " + minRating + CHAR_AND_OR);
            }
            else if (minRating == null && maxRating != null) {
                ++numCriteria;
                sql.append(" rating !=0 AND rating <= " + maxRating + CHAR_AND_OR);
            }
            else if (minRating != null && maxRating != null) {
                ++numCriteria;
                sql.append(" (rating !=0 AND rating >= " + minRating + " AND rating <= " + maxRating + ")" + CHAR_AND_OR);
            }
            if (found = appendLikeClause(sql, "src", filter.genre, CHAR_AND_OR)) {
                groupName.append(filter.genre + " ");
                ++numCriteria;
            }
            // Every clause ends with the connector, so the last one is cut off here. With AND,
            // "(title LIKE '%x%' AND " becomes "(title LIKE '%x%'" before ");" is appended.
            // lastIndexOf finds that trailing connector because nothing is appended after it.
            if (numCriteria > 0) {
                final int start = sql.lastIndexOf(CHAR_AND_OR);
                sql.delete(start, start + CHAR_AND_OR.length());
            }
            sql.append(");");
        }
        // Without any criterion no group is created and no query is run.
        if (numCriteria <= 0) {
            return null;
        }
        if (groupName.length() == 0) {
            groupName.append(Translations.getInstance().translate("filearchive/search/label"));
        }
        final Folder searchGroup = new Folder(groupName.toString());
        // Prefixing the generated key with "1." marks the group as a search result, which the NOT
        // LIKE '1.%' condition relies on.
        searchGroup.setKey("1." + searchGroup.getKey());
        // addSubgroup writes the group row and attaches the group in memory before any file is
        // linked, so the group already exists when the link rows naming its key are written.
        this.addSubgroup(this.getSearchGroup(), searchGroup);
        boolean noSearchHits = true;
        Statement stmt = null;
        ResultSet result = null;
        try {
            stmt = this.connection.createStatement(1003, 1007);
            // noSearchHits turns false after the first row. Each hit is linked through
            // addFileToGroupIfMissing, so a file that the query returns twice is linked only once.
            for (result = stmt.executeQuery(sql.toString()); result.next(); noSearchHits = false) {
                final Track track = this.readFile(result, searchGroup);
                this.addFileToGroupIfMissing(searchGroup, track);
            }
            if (noSearchHits) {
                // An empty result deletes the group again, both in the database and in memory, and
                // the method returns null.
                this.deleteGroup(searchGroup);
                return null;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Search-Query: " + sql, e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return searchGroup;
    }
    
    /**
     * Appends column LIKE '%value%' plus the connector, doubling single quotes. A null or empty
     * value writes nothing and returns false. Example: title, it's and AND give title LIKE
     * '%it''s%' AND .
     */
    private static boolean appendLikeClause(final StringBuffer sql, final String column, final String value, final String CHAR_AND_OR) {
        boolean success = false;
        if (value != null && value.length() > 0) {
            sql.append(column);
            sql.append(" LIKE '");
            sql.append("%");
            sql.append(value.replaceAll("'", "''"));
            sql.append("%");
            sql.append("'");
            sql.append(CHAR_AND_OR);
            success = true;
        }
        return success;
    }
    
    /**
     * Writes the child row with the parent's key and the parent's colour string. Only if the
     * insert did not report -1 is the child attached to the parent in memory. The
     * insertGroupStatement field is replaced by a new statement, which is closed in finally. A
     * failure is rolled back and returns false.
     */
    public final boolean addSubgroup(final Folder parentGroup, final Folder childGroup) {
        boolean success = false;
        try {
            this.connection = this.connectionManager.getConnection();
            this.insertGroupStatement = this.connection.prepareStatement(this.insertFaGroupSql);
            this.insertGroupStatement.setString(1, childGroup.getKey());
            this.insertGroupStatement.setString(2, childGroup.getName2());
            this.insertGroupStatement.setString(3, parentGroup.getKey());
            this.insertGroupStatement.setString(4, parentGroup.getColorString());
            this.insertGroupStatement.setString(5, childGroup.getTag());
            final int ret = this.insertGroupStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                parentGroup.addChild((TreeNode2)childGroup);
                this.logger.info("Add subgroup '" + childGroup.getName2() + "' to group '" + parentGroup.getName2() + "'");
            }
            else {
                success = false;
                this.logger.warning("Couldn't insert group = " + childGroup.getName2() + " to db");
            }
            this.connection.commit();
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't insert fileArchiveGroup", e);
            try {
                this.connection.rollback();
            }
            catch (SQLException e2) {
                this.logger.log(Level.WARNING, "", e);
            }
        }
        finally {
            if (this.insertGroupStatement != null) {
                try {
                    this.insertGroupStatement.close();
                }
                catch (SQLException e3) {
                    this.logger.log(Level.WARNING, "", e3);
                }
            }
        }
        return success;
    }
    
    /**
     * Binds the same seventeen getters in the same positions as the insert in addFileToGroup, and
     * the id again at 18 to select the row. Only -1 counts as failure, so an id without a row
     * still returns true.
     */
    public final boolean updateFile(final Track file) {
        boolean success = false;
        try {
            this.updateFileStatement.setString(1, file.getId());
            this.updateFileStatement.setString(2, file.getPath());
            this.updateFileStatement.setString(3, file.getArtist());
            this.updateFileStatement.setString(4, file.getGenre());
            this.updateFileStatement.setDouble(5, file.getBpm());
            this.updateFileStatement.setString(6, file.getTitle());
            this.updateFileStatement.setString(7, file.getComment());
            this.updateFileStatement.setString(8, file.getComposer());
            this.updateFileStatement.setString(9, file.getDisplayTitle());
            this.updateFileStatement.setString(10, file.getAlbum());
            this.updateFileStatement.setLong(11, file.getLength());
            this.updateFileStatement.setInt(12, file.getTrackIndex());
            this.updateFileStatement.setInt(13, file.getPlayCount());
            this.updateFileStatement.setDouble(14, file.getRating());
            this.updateFileStatement.setInt(15, file.getTrackNumber());
            this.updateFileStatement.setInt(16, file.getDiscNumber());
            this.updateFileStatement.setInt(17, file.getTrackTotal());
            this.updateFileStatement.setString(18, file.getId());
            final int ret = this.updateFileStatement.executeUpdate();
            if (ret != -1) {
                success = true;
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't update file: ", e);
        }
        return success;
    }
    
    /**
     * Writes only the bpm column for the file id. An update of zero rows still counts as success.
     */
    public final boolean updateFileBpm(final Track file) {
        try {
            this.updateBpmStatement.setDouble(1, file.getBpm());
            this.updateBpmStatement.setString(2, file.getId());
            final int x = this.updateBpmStatement.executeUpdate();
            if (x != -1) {
                this.logger.fine("File-BPM successfully updated. File: " + file + " - BPM: " + file.getBpm());
                return true;
            }
            this.logger.warning("Couln't update BPM of file " + file + " - BPM: " + file.getBpm());
            return false;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couln't update BPM of file " + file + " - BPM: " + file.getBpm(), e);
            return false;
        }
    }
    
    /**
     * Returns true without writing after shutdownCompact. Otherwise it writes the play count and
     * the length together for the file id.
     */
    public final boolean updateFileHits(final Track file) {
        if (this.shutdown) {
            return true;
        }
        try {
            this.updateFileHitsStatement.clearParameters();
            this.updateFileHitsStatement.setInt(1, file.getPlayCount());
            this.updateFileHitsStatement.setLong(2, file.getLength());
            this.updateFileHitsStatement.setString(3, file.getId());
            final int x = this.updateFileHitsStatement.executeUpdate();
            if (x != -1) {
                this.logger.info("File hits and length successfully updated. File: " + file + " - Hits: " + file.getPlayCount() + " Length: " + file.getLength());
                return true;
            }
            this.logger.warning("Couln't update file hits of file " + file + " - Hits: " + file.getPlayCount() + " Length: " + file.getLength());
            return false;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couln't update file hits of file " + file + " - Hits: " + file.getPlayCount() + " Length: " + file.getLength(), e);
            return false;
        }
    }
    
    /**
     * Writes the track's rating value through UPDATE_FA_FILE_REPLAYGAIN. readFile reads the
     * replaygain column back through setRating, so the value round-trips.
     */
    public final boolean updateFileReplayGain(final Track file) {
        try {
            this.updateReplayGainStatement.setDouble(1, file.getRating());
            this.updateReplayGainStatement.setString(2, file.getId());
            final int x = this.updateReplayGainStatement.executeUpdate();
            if (x != -1) {
                this.logger.fine("File-ReplayGain successfully updated. File: " + file + " - ReplayGain: " + file.getRating());
                return true;
            }
            this.logger.warning("Couln't update replaygain of file " + file + " - replaygain: " + file.getRating());
            return false;
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couln't update replaygain of file " + file + " - replaygain: " + file.getRating(), e);
            return false;
        }
    }
    
    /**
     * A null group counts as done. Binds key, name, parent id (explicitly null when absent),
     * colour, path, and the key again for the row to update. Changing the parent id here moves the
     * group in the database only, not in the in-memory tree.
     */
    public final boolean updateGroup(final Folder group) {
        if (group == null) {
            return true;
        }
        boolean success = false;
        try {
            this.updateGroupStatement.setString(1, group.getKey());
            this.updateGroupStatement.setString(2, group.getName2());
            if (group.getParentId() != null) {
                this.updateGroupStatement.setString(3, group.getParentId());
            }
            else {
                this.updateGroupStatement.setString(3, null);
            }
            this.updateGroupStatement.setString(4, group.getColorString());
            this.updateGroupStatement.setString(5, group.getTag());
            this.updateGroupStatement.setString(6, group.getKey());
            final int ret = this.updateGroupStatement.executeUpdate();
            if (ret != -1) {
                success = true;
                this.logger.info("Group " + group.getName2() + " updated to db.");
            }
            else {
                this.logger.warning("Couldn't update group = " + group.getName2() + " in db");
                success = false;
            }
        }
        catch (SQLException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        return success;
    }
    
    /**
     * Same pattern for a history session: key, name, date and colour, then the key again to select
     * the row.
     */
    public final boolean updatePhSession(final PlaylistHistory group) {
        if (group == null) {
            return true;
        }
        boolean success = false;
        try {
            this.updatePhSessionStatement.setString(1, group.getKey());
            this.updatePhSessionStatement.setString(2, group.getName2());
            this.updatePhSessionStatement.setTimestamp(3, group.getDate());
            this.updatePhSessionStatement.setString(4, group.getColorString());
            this.updatePhSessionStatement.setString(5, group.getKey());
            final int x = this.updatePhSessionStatement.executeUpdate();
            if (x != -1) {
                success = true;
                this.logger.info("PH-Session " + group.getName2() + " updated to db.");
            }
            else {
                this.logger.warning("Couldn't update PH-Session = " + group.getName2() + " in db");
                success = false;
            }
        }
        catch (SQLException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        return success;
    }
    
    /**
     * Runs REMOVE_FILES_WITHOUT_GROUP and returns the number of removed rows, or -1 on failure.
     */
    public final int removeFilesWithoutGroup() {
        Statement stmt = null;
        int ret = -1;
        try {
            stmt = this.connection.createStatement();
            ret = stmt.executeUpdate(this.removeFilesWithoutGroupSql);
            if (ret >= 0) {
                this.logger.info("Removed " + ret + " files without group.");
            }
            else {
                this.logger.warning("Failed removing files without group from DB");
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Failed removing files without group from DB", e);
        }
        return ret;
    }
    
    /**
     * Counts all FA_GROUP rows, the fixed groups included. Returns -1 when the query fails.
     */
    public final int countGroups() {
        ResultSet result = null;
        int count = -1;
        Statement stmt = null;
        String sql = "SELECT COUNT(id) FROM fa_group";
        try {
            stmt = this.connection.createStatement();
            result = stmt.executeQuery(sql);
            if (result.next()) {
                count = result.getInt(1);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't read count of fa_groups", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return count;
    }
    
    /**
     * Counts FA_FILE rows whether or not they are linked to a group. Returns -1 when the query
     * fails.
     */
    public final int countFiles() {
        ResultSet result = null;
        int count = -1;
        Statement stmt = null;
        String sql = "SELECT COUNT(id) FROM FA_FILE";
        try {
            stmt = this.connection.createStatement();
            result = stmt.executeQuery(sql);
            if (result.next()) {
                count = result.getInt(1);
            }
        }
        catch (SQLException e) {
            this.logger.log(Level.WARNING, "Couldn't read nr of files", e);
        }
        finally {
            if (result != null) {
                try {
                    result.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
            }
        }
        return count;
    }
}
