/*
 * Provides a single shared entry point to the music archive: most methods pass straight through to
 * the ArchiveDatabase that is fetched once at construction. A few methods add their own logic.
 * Adding files rejects the root group and reuses stored records. Tree building arranges groups and
 * history sessions into GroupNode objects. Moves are done as remove-then-add. Zip and unzip copy
 * files between a folder and an archive. Several methods read and write the database's public
 * fields directly, such as connection, shutdown, searchRootNode and groupTree, so those fields are
 * shared state between this class and the database. Observers registered on this instance hear of
 * changes only when notifyListeners is called.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ArchiveManager extends Observable {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ArchiveManager instance;
    private Logger logger;
    private ArchiveDatabase archive;

    /**
     * ResourceStore.init runs before the database is fetched, and the two count queries run
     * immediately, so the archive must be readable as soon as the first getInstance call happens.
     */
    private ArchiveManager() {
        ResourceStore.init();
        logger = Logger.getLogger(getClass().getName());
        archive = ArchiveDatabase.getInstance();
        logger.info("Nr of Files: " + archive.countFiles());
        logger.info("Nr of Groups: " + archive.countGroups());
    }

    /**
     * Synchronized, so concurrent first calls still construct exactly one instance.
     */
    public static synchronized ArchiveManager getInstance() {
        if (instance == null) {
            instance = new ArchiveManager();
        }
        return instance;
    }

    /**
     * Reconnects using the connection manager's current name and assigns the new connection
     * straight into the database before re-initializing it. The shutdown flag is cleared only when
     * initialize reports success; otherwise it keeps whatever value it had.
     */
    public final void reload() {
        ArchiveDatabase db = archive;
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        db.connection = connectionManager.connect(connectionManager.name, false);
        boolean initialized = db.initialize();
        if (initialized) {
            db.shutdown = false;
        }
    }

    public final boolean addFileToGroupIfMissing(Track file, Folder groupId) {
        // The database method takes the group first and the file second, the reverse of this
        // method's parameters.
        return archive.addFileToGroupIfMissing(groupId, file);
    }

    /**
     * resolveFile fills the file from its stored record when its path is already known. A known
     * file is added only if it is not yet in the group, and is otherwise reported as success with
     * no write. An unknown file goes through the plain addFileToGroup. The flag is passed on to
     * resolveFile as its resolveFilename argument.
     */
    private boolean addFileToGroupChecked(Folder groupId, Track file, boolean updateLastModified) {
        boolean doesExist = resolveFile(file, updateLastModified);
        if (doesExist) {
            if (!isFileInGroup(file, groupId)) {
                return archive.addFileToGroupIfMissing(groupId, file);
            }
            return true;
        }

        return archive.addFileToGroup(groupId, file);
    }

    public final boolean saveCuePoint(Track file, int cuePointIndex, long cuePointPosition) {
        // The track is updated in memory first, and the database is written only if the track
        // accepts the cue point. If the database write then fails, the in-memory cue point stays
        // set and false is returned.
        boolean success = file.putCuePoint(cuePointIndex, cuePointPosition);
        if (success) {
            success = archive.saveCuePoint(file, cuePointIndex, cuePointPosition);
        }
        return success;
    }

    public final boolean saveLoopRange(Track file, int loopPointPreset, long loopPositionInMs,
            long loopLengthInMs) {
        // Same order as saveCuePoint: the track's loop point is set first, and the range is
        // persisted only when that succeeds.
        boolean success = file.putLoopPoint(loopPointPreset, loopPositionInMs, loopLengthInMs);
        if (success) {
            success = archive.saveLoopRange(file, loopPointPreset, loopPositionInMs, loopLengthInMs);
        }
        return success;
    }

    public final boolean addFileToGroup(Folder group, Track file) {
        // A group keyed "root" is refused with a warning and false. Every other group goes through
        // the checked path with updateLastModified set to true.
        if (!group.getKey().equals("root")) {
            return addFileToGroupChecked(group, file, true);
        } else {
            logger.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");
            return false;
        }
    }

    public final boolean addFileToGroup(Folder group, Track file, boolean updateLastModified) {
        // Applies the same root check as the two-argument overload and passes true to the checked
        // path.
        if (!group.getKey().equals("root")) {
            return addFileToGroupChecked(group, file, true);
        } else {
            logger.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");
            return false;
        }
    }

    /**
     * Add the file to the default group, that is, the 'Unsorted' group.
     */
    public final boolean addFileToUnsorted(Track file) {
        // The unsorted group is the one stored under id "0".
        Folder group = getUnsortedGroup();
        return addFileToGroup(group, file);
    }

    public final boolean addSubgroup(Folder group, Folder subgroup) {
        return archive.addSubgroup(group, subgroup);
    }

    public final int checkFileConsistency() {
        return archive.checkFileConsistency();
    }

    public final boolean resolveFile(Track file, boolean resolveFilename) {
        // The lookup uses the path exactly as given, before any prefix is stripped below.
        Track existing = archive.getFileBySrc(file.getPath());
        if (existing != null) {
            // A match overwrites the caller's Track with the stored data, so callers continue with
            // the database's version of the file.
            file.copyFrom(existing);
            return true;
        }
        // String.replace removes every occurrence of the prefix, not only a leading one.
        file.setPath(file.getPath().replace("file://", ""));
        boolean exists = false;
        // existing is always null at this point, so tags are read for every file that was not
        // found. The method then returns false.
        if (existing == null || resolveFilename && !SystemPreferences.getInstance().isUseFACaching()) {
            Id3TagManager.getInstance().readTags(file);
        }
        return exists;
    }

    public final int removeFilesWithoutGroup() {
        return archive.removeFilesWithoutGroup();
    }

    public final boolean clearFiles() {
        return archive.clearFiles();
    }

    public final boolean clearGroup(Folder group) {
        return archive.clearGroup(group);
    }

    public final GroupNode buildTree() {
        // Each call discards the previous search root node and rebuilds the whole tree from the
        // database.
        ArchiveDatabase db = this.archive;
        db.searchRootNode = new GroupNode(db.rootGroup);
        // The root group's children are cleared first, so groups attached below are not duplicated
        // across repeated builds.
        db.rootGroup.clearChildren();
        ArrayList<PlaylistHistory> list = null;
        // With feature 10 on, group "2" is hung under the root. Each stored history session
        // becomes a child node of it.
        if (FeatureFlags.isFeatureEnabled(10)) {
            Folder temp = db.getGroupById("2");
            temp.setParent(db.rootGroup);
            GroupNode temp2 = new GroupNode(temp);
            db.searchRootNode.add(temp2);
            list = db.getAllHistorySessions();
            Iterator historyIterator = list.iterator();
            while (historyIterator.hasNext()) {
                PlaylistHistory hist = (PlaylistHistory) historyIterator.next();
                temp2.add(new GroupNode(hist));
            }

        }
        ArrayList groups = db.getAllGroups();
        // db1 refers to the same database object as db.
        ArchiveDatabase db1 = this.archive;
        db.groupTree = new HashMap<String, ArrayList<Folder>>();
        // Sorting happens before grouping, so each parent's child list keeps name order. For
        // example, if groups B and A share parent "5", the list for "5" ends up as [A, B].
        Collections.sort(groups, new GroupNameComparator());
        Iterator groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            Folder group = (Folder) groupIterator.next();
            if (!group.getKey().equals("2")) // if the group is the 'play history' group -> skip!
            {
                // Groups are indexed by parent id. The first child seen for a parent creates that
                // parent's list.
                ArrayList children = (ArrayList) db1.groupTree.get(group.getParentId());
                if (children == null) {
                    children = new ArrayList();
                    db1.groupTree.put(group.getParentId(), children);
                }
                children.add(group);
            }
        }
        db.buildGroupTree(db1.groupTree, db.searchRootNode, db.rootGroup);
        if (FeatureFlags.isFeatureEnabled(10)) {
            // Removing and re-inserting the two nodes puts them at fixed slots: 1 and 2 when
            // feature 10 is on, 0 and 1 when it is off.
            db.searchRootNode.remove(db.playHistoryNode);
            db.searchRootNode.remove(db.allGroupsNode);
            db.searchRootNode.insert(db.playHistoryNode, 1);
            db.searchRootNode.insert(db.allGroupsNode, 2);
        } else {
            db.searchRootNode.remove(db.playHistoryNode);
            db.searchRootNode.remove(db.allGroupsNode);
            db.searchRootNode.insert(db.playHistoryNode, 0);
            db.searchRootNode.insert(db.allGroupsNode, 1);
        }
        return db.searchRootNode;
    }

    public final ArrayList getGroupFiles(Folder group) {
        // Null type and extension filters are passed, so no filtering is applied.
        return getGroupFiles(group, null, null);
    }

    private ArrayList getGroupFiles(Folder group, String fileType, String extensionFilter) {
        return archive.getFilesInGroup(group, fileType, extensionFilter);
    }

    public final ArrayList getFilesByGenre(String genre) {
        return archive.getFilesByGenre(genre);
    }

    public final ArrayList getFilesByArtist(String artist) {
        return archive.getFilesByArtist(artist);
    }

    public final ArrayList getFilesByYear(String year) {
        return archive.getFilesByYear(year);
    }

    public final ArrayList getFiles(Folder group, boolean includeSubgroupFiles) {
        return getFiles(group, includeSubgroupFiles, null, null);
    }

    public final ArrayList getFiles(Folder group, boolean includeSubgroupFiles,
            String fileType, String extensionFilter) {
        // A null group yields null rather than an empty list.
        if (group == null) {
            return null;
        } else {
            ArrayList list;
            // For the root with subgroups included, a single getAllFiles query replaces the
            // recursive walk.
            if (group.getKey().equals("root") && includeSubgroupFiles) {
                list = archive.getAllFiles(true, false, fileType, extensionFilter);
            } else {
                list = getGroupFiles(group, fileType, extensionFilter);
                // Subgroup files are appended to the list returned for the group itself, depth
                // first. For A with subgroups B and C, where C has subgroup D, the order is A's
                // files, then B's, then C's, then D's.
                if (includeSubgroupFiles) {
                    ArrayList groups = archive.getUserGroups(group.getKey());
                    Iterator subgroupIterator = groups.iterator();
                    while (subgroupIterator.hasNext()) {
                        Folder subGroup = (Folder) subgroupIterator.next();
                        list.addAll(getFiles(subGroup, true, fileType, extensionFilter));
                    }

                }
            }
            return list;
        }
    }

    public final ArrayList getFiles(boolean traverseAllGroups, boolean onlyActiveGroups) {
        return archive.getFiles(traverseAllGroups, onlyActiveGroups);
    }

    public final Folder getSearchGroup() {
        return archive.getSearchGroup();
    }

    public final Folder getUnsortedGroup() {
        return archive.getGroupById("0");
    }

    public final Folder ensureRootGroup() {
        return archive.ensureRootGroup();
    }

    public final boolean isFileInGroup(Track file, Folder groupId) {
        return archive.isFileInGroup(file, groupId);
    }

    public final boolean deleteFile(Track file) {
        return archive.deleteFile(file);
    }

    public final boolean removeFileFromGroup(Track file) {
        return archive.removeFileFromGroup(file.getParent(), file);
    }

    public final boolean removeFilesFromGroup(Folder group, Track[] files) {
        return archive.removeFilesFromGroup(group, files);
    }

    public final boolean deleteGroup(Folder group) {
        return archive.deleteGroup(group);
    }

    public final boolean isConsistent() {
        return archive.isConsistent();
    }

    public final void refresh() {
        archive.refresh();
    }

    /**
     * Only entries of the source folder accepted by ArchiveFileFilter are zipped. Each becomes a
     * top-level entry named after the file, copied in 1024-byte chunks.
     */
    public final boolean zipFiles(File source, File destination) {
        ZipOutputStream out = null;
        FileFilter filter = new ArchiveFileFilter(this);
        File files[] = source.listFiles(filter);
        byte buf[] = new byte[1024];
        boolean success = true;
        try {
            out = new ZipOutputStream(new FileOutputStream(destination));
            for (int i = 0; i < files.length; i++) {
                FileInputStream in = new FileInputStream(files[i]);
                ZipEntry entry = new ZipEntry(files[i].getName());
                out.putNextEntry(entry);
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.closeEntry();
                in.close();
            }

        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
            success = false;
        } finally {
            // out is null only if opening the destination failed, so the close step is skipped in
            // that case.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        return success;
    }

    /**
     * Every entry is written to destination + separator + entry name, with no directories created
     * along the way.
     */
    public final boolean unzipFiles(File source, File destination) {
        ZipInputStream in = null;
        boolean success = true;
        try {
            in = new ZipInputStream(new FileInputStream(source));
            String targetFile = null;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                targetFile = destination.getAbsolutePath().concat(File.separator).concat(entry.getName());
                // Checked before any bytes are written. For destination /d, an entry named ../x
                // resolves to /x, which is not under /d/, so the IOException ends extraction and
                // false is returned. Files already extracted remain.
                if (!isInsideFolder(destination, new File(targetFile))) {
                    throw new IOException("Zip entry is outside of the target folder: " + entry.getName());
                }
                OutputStream out = new FileOutputStream(targetFile);
                byte buf[] = new byte[1024];
                int len;
                // Reading from the ZipInputStream returns only the current entry's bytes and
                // signals the end at that entry's boundary.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
            }

        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
            ex.printStackTrace();
            success = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        return success;
    }

    /**
     * Canonical paths resolve "." and ".." segments and links before the comparison is made.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        // The trailing separator stops a sibling such as /data2/x from counting as inside /data.
        // It also means the folder itself does not count as inside.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    public final Folder search(TagSnapshot tag, boolean isLiveSearch) {
        return archive.search(tag, isLiveSearch);
    }

    /**
     * Updates the stored data of the given file.
     */
    public final boolean updateFile(Track file) {
        return archive.updateFile(file);
    }

    public final boolean updateFileReplayGain(Track file) {
        return archive.updateFileReplayGain(file);
    }

    public final boolean updateFileBpm(Track file) {
        return archive.updateFileBpm(file);
    }

    public final boolean updateFileHits(Track file) {
        return archive.updateFileHits(file);
    }

    /**
     * Updates the stored data of the given group.
     */
    public final boolean updateGroup(Folder group) {
        return archive.updateGroup(group);
    }

    public final boolean moveFileToGroup(Track file, Folder targetGroup) {
        ArchiveDatabase db = this.archive;
        // Removal from the file's current parent comes first. The target group is set and the add
        // is attempted only if that removal succeeds, so a failed removal leaves the parent field
        // unchanged.
        boolean moved = db.removeFileFromGroup(file.getParent(), file);
        if (moved) {
            file.setParent(targetGroup);
            moved = db.addFileToGroupIfMissing(targetGroup, file);
        }

        return moved;
    }

    /**
     * Checks the left player's playlist first, then the right player's. True is returned if either
     * holds the track.
     */
    public static boolean isInAnyPlaylist(Track track) {
        PlayList pl = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getStore();
        if (pl.contains(track)) {
            return true;
        }
        pl = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getStore();
        if (pl.contains(track)) {
            return true;
        }

        return false;
    }

    public final int countFilesInGroup(Folder group, boolean includeSubGroups) {
        return archive.countFiles(group, includeSubGroups);
    }

    public final boolean isEmpty(Folder group, boolean includeSubgroups) {
        return archive.isEmpty(group, includeSubgroups);
    }

    public final boolean setSystemValue(String key, String value, boolean encrypt) {
        ArchiveDatabase db = this.archive;
        boolean updated;
        // the encrypt flag is not honoured; values are stored as given
        boolean encryptValue = false;
        if (encryptValue) {
            value = CryptoLibrary.getInstance().encrypt(value);
        }
        // Acts as an upsert: the value is updated when the key exists and inserted otherwise.
        if (db.systemValueExists(key)) {
            updated = db.updateSystemValue(key, value);
        } else {
            updated = db.insertSystemValue(key, value);
        }
        return updated;
    }

    public final boolean resetHits() {
        return archive.resetHits();
    }

    public final void notifyListeners() {
        // Observable.notifyObservers does nothing unless the changed flag is set first. Observers
        // receive a null argument.
        setChanged();
        notifyObservers();
    }

    public final boolean removeSystemValue(String key) {
        return archive.removeSystemValue(key);
    }

    public final ArchiveDatabase getArchiveModel() {
        return archive;
    }

    public final String getSystemValue(String key, boolean decrypt) {
        // Returns the stored value as the database holds it.
        String value = archive.getSystemValue(key);
        return value;
    }

    public final boolean clearSearchGroup() {
        // Deletes every subgroup of the search group, then empties the search group itself.
        ArchiveDatabase db = this.archive;
        Folder group = db.getSearchGroup();
        ArrayList groups = db.getSubgroups(group);
        boolean success = true;
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            Folder subGroup = (Folder) groups.get(i);
            if (subGroup != null) {
                // Using &= means each deletion is still attempted after an earlier failure. The
                // result is true only if every step succeeded.
                success &= db.deleteGroup(subGroup);
            }
        }

        success &= db.clearGroup(group);
        return success;
    }

    public final boolean addHistorySession(PlaylistHistory history) {
        return archive.addHistorySession(history);
    }

    public final PlaylistHistory loadHistorySession(String key, boolean loadFilesToo, boolean fadeTransitions) {
        ArchiveDatabase db = this.archive;
        // The session's items are fetched in a second query, only when loadFilesToo is set.
        PlaylistHistory history = db.getHistorySession(key);
        if (loadFilesToo) {
            history.setItems(db.getHistoryFiles(key, fadeTransitions));
        }
        return history;
    }

    public final ArrayList getAllHistorySessions() {
        return archive.getAllHistorySessions();
    }

    public final boolean removePhSession(String sessionId) {
        return archive.removePhSession(sessionId);
    }

    public final boolean clearPlayHistory() {
        ArchiveDatabase db = this.archive;
        // Sessions are cleared only after the file history was cleared. If the first step fails,
        // sessions stay and false is returned.
        boolean success = db.clearPhFileHistory();
        if (success) {
            success &= db.clearPhSessions();
        }
        return success;
    }

    public final ArrayList getHistoryFiles(String key, boolean fadeTransitions) {
        // The database is always queried with false as its second argument.
        return archive.getHistoryFiles(key, false);
    }

    public final boolean addFileToHistory(String key, HistoryEntry entry) {
        return archive.addFileToHistory(key, entry);
    }

    public final boolean updatePhSession(PlaylistHistory history) {
        return archive.updatePhSession(history);
    }

    public final ArrayList getFileList() {
        // Returns every file stored in play history, across all sessions.
        return archive.getAllPhFiles();
    }

    /**
     * Replaces all occurrences of the source file path with the target path.
     */
    public final boolean replaceFileSrc(String searchString,
            String replaceString) {
        return archive.replaceFileSrc(searchString, replaceString);
    }

    /**
     * Replaces all occurrences of the group path with the target path.
     */
    public final boolean replaceGroupPath(String searchString, String replaceString) {
        return archive.replaceGroupPath(searchString, replaceString);
    }

    public final int countFiles() {
        // This is the same total that the constructor logs at startup.
        return archive.countFiles();
    }
}
