/*
 * Imports a tree of groups and their tracks from a source directory, as a background task,
 * optionally through the archive manager. doInBackground resets the counters and calls
 * importGroups. importGroups reads GROUPS.gps as properties to get NumGroups, NumFiles and the
 * GroupN file names, switches off two preferences while it runs, then passes each existing group
 * file to importGroupFile. importGroupFile reads that file line by line: bracketed header lines
 * create nested ImportGroups, and Track lines are split by parseTrack and added to the current
 * group. Listeners follow the work through property change events, and setSourceDir must be called
 * before the worker runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdesktop.swingworker.SwingWorker;

public final class ImportWorker extends SwingWorker {
    private File groupsFile;
    /**
     * Matches a whole header line such as "[Rock.Live]  " and captures "Rock.Live". Trailing
     * whitespace is allowed, but leading whitespace is not.
     */
    private Pattern groupHeaderPattern = Pattern.compile("\\[(.+)\\]\\s*");
    /**
     * Case-insensitive; the first "=" ends the key part. For example "Track3=a|b|c" captures
     * "a|b|c".
     */
    private Pattern trackPattern = Pattern.compile("(?i)Track[^=]*=(.*)");
    private Logger logger = Logger.getLogger(getClass().getName());
    private File sourceDir;
    private ArchiveManager archive;
    private int importedFiles = 0;
    private int importedGroups = 0;
    private int totalGroups = 0;
    private SystemPreferences preferences;
    /**
     * When false, groups and tracks are still parsed and counted but are not added to the archive.
     */
    private boolean useArchive = true;

    public ImportWorker() {
        preferences = SystemPreferences.getInstance();
    }

    public final int getImportedFiles() {
        return importedFiles;
    }

    public final void setSourceDir(File sourceDir) {
        this.sourceDir = sourceDir;
        // The index file always has the fixed name GROUPS.gps; sourceDir is kept as well, because
        // the group file names inside the index are resolved against it.
        String filename = sourceDir.getAbsolutePath() + File.separator + "GROUPS.gps";
        groupsFile = new File(filename);
    }

    @Override
    protected final Object doInBackground() {
        importedFiles = 0;
        importedGroups = 0;
        // Any Throwable, including a runtime exception from a malformed line, is logged, and
        // task_done is fired so that listeners stop waiting; the result is true either way.
        try {
            importGroups();
        } catch (Throwable t) {
            logger.log(Level.WARNING, "", t);
            firePropertyChange("task_done", false, true);
        }
        return true;
    }

    private boolean importGroups() {
        // disable filearchive caching for importing files.
        boolean useFACaching = preferences.isUseFACaching();
        boolean readFromCDDB = preferences.isReadFromCDDB();
        Properties props = new Properties();
        try {
            props.load(new FileInputStream(groupsFile));
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            firePropertyChange("task_done", false, true);
            return false;
        }
        /**
         * lets check how many group files and files we have to import.
         */
        int numberOfGroups = Integer.valueOf(props.getProperty("NumGroups")).intValue();
        logger.info("numberOfGroups = " + numberOfGroups);
        int numberOfFiles = Integer.valueOf(props.getProperty("NumFiles")).intValue();
        logger.info("numberOfFiles = " + numberOfFiles);
        preferences.setUseFACaching(false);
        preferences.setReadFromCDDB(false);
        firePropertyChange("task.logging", null, "Nr of groups to import: " + numberOfGroups);
        firePropertyChange("task.logging", null, "Nr of files to import: " + numberOfFiles);

        if (this.archive == null && useArchive) {
            archive = ArchiveManager.getInstance();
        }

        firePropertyChange("precalc_done", false, true);
        // The maximum comes from NumFiles in the index, while progress_value later reports only
        // the tracks that were imported successfully.
        firePropertyChange("progress_max", 0, numberOfFiles);

        // every group is saved in a seperate gps file
        for (int i = 1; i <= numberOfGroups; i++) {
            String groupFilename = props.getProperty("Group" + i);
            if (groupFilename != null && groupFilename.length() > 0) {
                logger.info("> groupFilename = " + groupFilename);
                File file = new File(sourceDir + File.separator + groupFilename);
                if (file.exists()) {
                    firePropertyChange("task.logging", null, "parseGroupFile " + i + "/" + numberOfGroups + " : " + file.getName());
                    importGroupFile(file);
                }
            }
        }

        firePropertyChange("task.logging", null, "----------------------");
        firePropertyChange("task.logging", null, "Nr of files to import: " + numberOfFiles);
        firePropertyChange("task.logging", null, "Nr of files imported: " + importedFiles);
        firePropertyChange("task.logging", null, "----------------------");

        preferences.setUseFACaching(useFACaching);
        preferences.setReadFromCDDB(readFromCDDB);
        firePropertyChange("task_done", false, true);

        return false;

    }

    /**
     * Each group file gets a fresh groupList, so a parent can only be found among the groups
     * declared earlier in the same file; groups with no parent attach to the root folder.
     */
    private void importGroupFile(File groupFile) {
        Folder fe = null;
        if (useArchive) {
            fe = archive.ensureRootGroup();
        } else {
            fe = new Folder("root");
        }
        ArrayList groupList = new ArrayList();
        ImportGroup root = new ImportGroup();
        root.setName(fe.getName2());
        root.setKey(fe.getKey());
        // Counts the headers seen so far; the first header in a file never searches for a parent,
        // so it always goes under root.
        int groupIndex = 0;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(groupFile);
            br = new BufferedReader(fr);
            String line = null;
            ImportGroup parentGroup = root;
            while ((line = br.readLine()) != null) {
                logger.info("\nline = " + line);
                Matcher headerMatcher = groupHeaderPattern.matcher(line);
                if (headerMatcher.matches()) {
                    String groupName = headerMatcher.group(1).trim();
                    if (groupIndex > 0) {
                        // With "Rock" and "Rock.Live" already added, the header "Rock.Live.1999"
                        // gets "Rock.Live" as parent, and "Jazz" finds none and falls back to
                        // root.
                        parentGroup = findParentGroup(groupName, groupList);
                        if (parentGroup == null) {
                            parentGroup = root;
                        }
                    }
                    String name = groupName;
                    if (parentGroup != null && parentGroup != root && groupIndex > 0) {
                        // replaceFirst treats the parent's full name as a regular expression, and
                        // the "." after it matches any character; parent "Rock" and header
                        // "Rock.Live" give the short name "Live".
                        name = groupName.replaceFirst(parentGroup.getFullName() + ".", "");
                    }
                    ImportGroup group = new ImportGroup(name, groupName);
                    groupList.add(group);
                    groupIndex++;
                    logger.info("+++ Add " + group + "(" + group.getKey() + ") to " + parentGroup + "(" + parentGroup.getKey() + ")");
                    totalGroups++;
                    boolean success = true;

                    if (useArchive) {
                        success = archive.addSubgroup(parentGroup, group);
                    }
                    if (success) {
                        importedGroups++;
                    }
                    firePropertyChange("task.logging", null, "");
                    firePropertyChange("task.logging", null, "Import Group " + group.getName() + " => " + success);

                    // The new group becomes current, so the Track lines that follow are added to
                    // it until the next header.
                    parentGroup = group;
                } else {
                    Matcher trackMatcher = trackPattern.matcher(line);
                    if (trackMatcher.matches()) {
                        String trackStr = trackMatcher.group(1).trim();
                        logger.info("fileLine = " + trackStr);
                        // The limit of -1 keeps trailing empty fields, so the indexes stay
                        // aligned; parseTrack needs at least nine fields.
                        String[] values = trackStr.split("\\|", -1);
                        Track track = parseTrack(values);
                        logger.info("add file " + (importedFiles + 1) + " to group " + parentGroup + " => faf = " + track);
                        boolean success = true;

                        if (useArchive) {
                            // A track already in the archive model, matched by path, takes over
                            // the stored data and is linked to this group only if it is not there
                            // yet; otherwise the parsed track is added as new.
                            Track existing = archive.getArchiveModel().getFileBySrc(track.getPath());
                            success = existing != null;
                            if (success) {
                                track.copyFrom(existing);
                                if (!archive.isFileInGroup(track, parentGroup)) {
                                    success = archive.getArchiveModel().addFileToGroupIfMissing(parentGroup, track);
                                }
                            } else {
                                success = archive.getArchiveModel().addFileToGroup(parentGroup, track);
                            }
                        }

                        // A failed add does not stop the import; the track is just not counted.
                        if (success) {
                            importedFiles++;
                        }
                        // Fired after every Track line, including failed ones, with the running
                        // count of successes.
                        firePropertyChange("progress_value", 0,
                                importedFiles);
                    }
                }
            }

        } catch (FileNotFoundException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            try {
                fr.close();
                br.close();
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Searches from the newest group to the oldest, so the most recently declared matching prefix
     * wins. The required dot keeps "Rock" from becoming the parent of "Rockabilly".
     */
    private static ImportGroup findParentGroup(String groupName, ArrayList groupList) {
        ImportGroup parentGroup;
        for (int j = groupList.size() - 1; j >= 0; j--) {
            parentGroup = (ImportGroup) groupList.get(j);
            if (groupName.startsWith(parentGroup.getFullName() + ".")) {
                return parentGroup;
            }
        }
        return null;
    }

    @Override
    protected final void process(java.util.List published) {
        Object[] values = published.toArray();
        int progress = (Integer) values[0];
        if (progress != 0) {
            firePropertyChange("progress_value", null, (Integer) values[1]);
        }
    }

    /**
     * Field layout: 0 path, 2 artist, 3 genre, 4 comment, 5 title, 6 composer, 7 album, 8 display
     * title, with optional fields 10 bpm and 11 length; fields 1 and 9 are ignored. An array
     * shorter than nine fields throws ArrayIndexOutOfBoundsException.
     */
    private Track parseTrack(String[] values) {
        Track track = new Track();
        track.setPath(values[0].trim());
        track.setArtist(values[2].trim());
        track.setGenre(values[3].trim());
        track.setComment(values[4].trim());
        track.setTitle(values[5].trim());
        track.setComposer(values[6].trim());
        track.setAlbum(values[7].trim());
        track.setDisplayTitle(values[8].trim());
        try {
            if (values.length > 10) {
                String bpmStr = values[10].trim();
                // Accepts a decimal comma: "128,456" becomes "128.456" before it is parsed and
                // passed to NumberRounder with 2.
                bpmStr = bpmStr.replaceAll(",", ".");
                double bpmRaw = Double.valueOf(bpmStr);
                track.setBpm(NumberRounder.round(bpmRaw, 2));
            }
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            if (values.length > 11) {
                // Length must be a plain integer; a value such as "3:45" is logged and left unset.
                track.setLength(Long.valueOf(values[11].trim()));
            }
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "", e);
        }
        return track;
    }

}
