/*
 * Saves and restores the layout of Swing frames, windows and tables in an XML file named
 * guiproperties.xml inside a settings directory, through one shared instance. Each component is
 * looked up by its getName() under a group element such as jframe, jtable or window. restoreFrame,
 * registerTable and restoreWindow apply stored state when an element exists, or create one, and
 * add the component to componentList. saveAllStates later walks that list, writes each component's
 * current geometry, column layout and sort order into the tree and saves the file. A component is
 * therefore only written back if it first went through one of those three methods.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.table.TableColumnModelExt;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Stores and restores the state of GUI components like frames, windows and
 * table columns in an XML properties file.
 */
public final class ColumnVisibilityManager extends XmlPropertiesFile {

    // singleton instance
    private static ColumnVisibilityManager instance;

    /**
     * Method to get the singleton instance
     */
    public synchronized static ColumnVisibilityManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls still build a single
        // instance.
        if (instance == null) {
            instance = new ColumnVisibilityManager();
        }

        return instance;
    }

    /**
     * If the instance already exists the directory is ignored; this form must run before the
     * no-argument one for the directory to take effect.
     */
    public synchronized static ColumnVisibilityManager getInstance(File directory) {
        if (instance == null) {
            instance = new ColumnVisibilityManager(directory);
        }

        return instance;
    }

    /**
     * Components handed to the restore and register methods, in that order; saveAllStates reads
     * their current state from here.
     */
    private ArrayList componentList;

    // properties
    private Element frameElements;
    /**
     * These group elements are children of rootElement, each holding one child element per
     * component name; initElements sets them before any restore call.
     */
    private Element dialogElements;
    private Element checkBoxElements;
    private Element tableElements;
    private Element scrollPaneElements;
    private Element windowElements;

    // properties directory
    private File settingsDirectory;

    private Logger logger = Logger.getLogger(getClass().getName());

    // constructor
    private ColumnVisibilityManager() {
        String path;
        try {
            // The classpath root's URL path plus "data/" is used as the settings folder; its
            // percent-encoding, such as %20 for a space, is decoded below.
            String url = getClass().getResource("/").getFile().concat("data/");
            // Turning each '+' into %2B first makes URLDecoder keep it as a plus sign, since it
            // would otherwise decode '+' to a space.
            path = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            // Any failure in that lookup, such as a missing resource, falls back to a data folder
            // under the current working directory.
            File dataDir = new File("data");
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            path = dataDir.getAbsolutePath();
        }

        System.out.println("url = " + path);

        File dir = new File(path);

        // Created if missing so the properties file can later be written there.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        this.settingsDirectory = dir;

        // settingsDirectory is assigned before initElements runs, because getPropertiesFile builds
        // its path from it.
        initElements();
    }

    // constructor
    private ColumnVisibilityManager(File settingsDir) {
        // Unlike the other constructor, the given directory is neither checked nor created.
        this.settingsDirectory = settingsDir;

        initElements();
    }

    /**
     * Initialise components
     */
    private void initElements() {
        // try to load file
        loadProperties();

        try {
            componentList = new ArrayList();

            // getChild returns null for a missing group rather than throwing, so only the window
            // group is created on demand; the others may stay null when absent from the file.
            frameElements = this.rootElement.getChild("jframe");
            dialogElements = this.rootElement.getChild("jdialog");
            this.rootElement.getChild("jinternalframe");
            checkBoxElements = this.rootElement.getChild("jcheckbox");
            tableElements = this.rootElement.getChild("jtable");
            scrollPaneElements = this.rootElement.getChild("jscrollpane");
            windowElements = getOrCreateElement("window");
        } // on failure add the default elements
        catch (Exception e) {
            // If any lookup above throws, the seven default groups are appended and the lookups
            // are repeated against them.
            this.rootElement.addContent(new Element("jframe"));
            this.rootElement.addContent(new Element("jdialog"));
            this.rootElement.addContent(new Element("jinternalframe"));
            this.rootElement.addContent(new Element("jcheckbox"));
            this.rootElement.addContent(new Element("jtable"));
            this.rootElement.addContent(new Element("jscrollpane"));
            this.rootElement.addContent(new Element("window"));
            componentList = new ArrayList();

            frameElements = this.rootElement.getChild("jframe");
            dialogElements = this.rootElement.getChild("jdialog");
            this.rootElement.getChild("jinternalframe");
            checkBoxElements = this.rootElement.getChild("jcheckbox");
            tableElements = this.rootElement.getChild("jtable");
            scrollPaneElements = this.rootElement.getChild("jscrollpane");
            windowElements = getOrCreateElement("window");
        }
    }

    /**
     * Returns the named child of the root, appending an empty one first if there is none.
     */
    private Element getOrCreateElement(String elementName) {
        Element element;
        element = rootElement.getChild(elementName);
        if (element == null) {
            element = new Element(elementName);
            rootElement.addContent(element);
        }
        return element;
    }

    public final void restoreFrame(JFrame frame) {
        Element frameElement;
        // Entries are keyed by the frame's name, so two frames with the same name share one entry.
        frameElement = frameElements.getChild(frame.getName());
        if (frameElement == null) {
            // First time a frame is seen: its entry is created and its current bounds and state
            // are recorded as the stored values.
            frameElement = new Element(frame.getName());
            frameElements.addContent(frameElement);
            saveFrame(frame);
        } else {
            int width, height, x, y;
            width = height = x = y = 0;
            int maximized = 0;
            int extState = 0;
            frameElement = frameElements.getChild(frame.getName());
            // If an attribute fails to parse, the values read before it are kept and the rest stay
            // 0; the finally block still applies them.
            try {
                x = frameElement.getAttribute("x").getIntValue();
                y = frameElement.getAttribute("y").getIntValue();
                width = frameElement.getAttribute("width").getIntValue();
                height = frameElement.getAttribute("height").getIntValue();
                maximized = frameElement.getAttribute("state").getIntValue();
                extState = frameElement.getAttribute("ext_state").getIntValue();
            } catch (DataConversionException ex) {
                logger.log(Level.WARNING, "", ex);
            } finally {
                // Negative sizes fall back to 640 by 480 and negative coordinates to 0; zero
                // values are left as they are.
                if (width < 0) {
                    width = 640;
                }
                if (height < 0) {
                    height = 480;
                }
                if (x < 0) {
                    x = 0;
                }
                if (y < 0) {
                    y = 0;
                }
                Rectangle rectangle = DisplayUtils.getAllScreensBounds();
                frame.setBounds(x, y, width, height);
                // If the stored top-left corner lies outside the combined bounds of all screens,
                // for example x=2500 after a second monitor was removed, the frame is centered
                // instead.
                if (!rectangle.contains(x, y)) {
                    frame.setLocationRelativeTo(null);
                }
                frame.setState(maximized);
                frame.setExtendedState(extState);
            }
        }
        // Added on both paths so saveAllStates later writes this frame back.
        componentList.add(frame);
    }

    private void saveFrame(JFrame frame) {
        Element element = frameElements.getChild(frame.getName());
        // Only frames that already have an entry are written; restoreFrame creates it.
        if (element != null) {
            element.setAttribute("width", String.valueOf(frame.getWidth()));
            element.setAttribute("height", String.valueOf(frame.getHeight()));
            element.setAttribute("x", String.valueOf(frame.getX()));
            element.setAttribute("y", String.valueOf(frame.getY()));
            element.setAttribute("state", String.valueOf(frame.getState()));
            element.setAttribute("ext_state", String.valueOf(frame.getExtendedState()));
        }
    }

    public final void registerTable(JTable table, int[] hideColumnIndexes) {
        Element element;
        // No entry means the table is being registered for the first time.
        element = tableElements.getChild(table.getName());

        if (element == null) {
            if (table.getName() == null) {
                // A nameless table gets no entry, but the column hiding and packing below still
                // apply to it.
                logger.info("Can't add table " + table + " - no name!");
            } else {
                element = new Element(table.getName());
                tableElements.addContent(element);
            }

            // hide columns initially if not set
            if (hideColumnIndexes != null) {
                if (table instanceof JXTable) {
                    for (int i : hideColumnIndexes) {
                        JXTable xtable = (JXTable) table;
                        // Indexes refer to the list that includes hidden columns; an index at or
                        // past its size is skipped.
                        List<TableColumn> columns = xtable.getColumns(true);
                        TableColumnExt column = null;
                        if (i < columns.size()) {
                            column = (TableColumnExt) columns.get(i);
                        }
                        if (column != null) {
                            column.setVisible(false);
                        }
                    }
                }
            }

            if (table instanceof JXTable) {
                JXTable xTable = (JXTable) table;
                // packAll sizes columns to their content only on first registration; later runs
                // use the stored widths instead.
                xTable.packAll();
            }

        } else {
            if (table instanceof JXTable) {
                // A JXTable is restored by column sequence and visibility, a plain JTable by
                // moving its columns one at a time.
                restoreXTableState((JXTable) table);
            } else {
                restoreTableState(table);
            }
        }

        componentList.add(table);
    }

    private void restoreXTableState(JXTable table) {
        if (table.getName() == null) {
            return;
        }

        Element tableElement = tableElements.getChild(table.getName());
        // Each child describes one column and is named "col" plus its model index, as written by
        // saveAllStates.
        List<Element> columnElements = tableElement.getChildren();

        ListIterator iterator = columnElements.listIterator();

        TableColumnModelExt model = (TableColumnModelExt) table.getColumnModel();

        Element columnElement = null;
        TableColumn column = null;
        Attribute attribute = null;

        // build new column identifier names array based on loaded properties
        List<TableColumn> columns = model.getColumns(true);

        // Filled at each saved view index with a column identifier, then passed to
        // setColumnSequence; slots that no saved column claims stay null.
        String[] columnIdentifiers = new String[columns.size()];

        // set preferred width of the columns and store their ids in array
        while (iterator.hasNext()) {
            columnElement = (Element) iterator.next();
            try {
                Attribute modelIndexAttribute = columnElement.getAttribute("model_index");
                Attribute viewIndexAttribute = columnElement.getAttribute("view_index");
                if (modelIndexAttribute != null && viewIndexAttribute != null) {
                    int modelIndex = modelIndexAttribute.getIntValue();
                    int viewIndex = viewIndexAttribute.getIntValue();

                    int modelViewIndex = -1;
                    if (modelIndex < columns.size()) {
                        // convertColumnIndexToView gives -1 for a hidden column, so hidden columns
                        // get no width or position here but can still have their visibility set
                        // below.
                        modelViewIndex = table.convertColumnIndexToView(modelIndex);
                    }

                    if (modelViewIndex >= 0 && modelViewIndex < model.getColumnCount()) {
                        column = model.getColumn(modelViewIndex);

                        if (viewIndex >= 0 && viewIndex < columns.size()) {
                            // Example: an element with model_index 3 and view_index 0 puts model
                            // column 3's identifier first in the sequence. Identifiers must be
                            // Strings; any other type throws and that column is logged and
                            // skipped.
                            columnIdentifiers[viewIndex] = (String) column.getIdentifier();
                        }

                        // set column width
                        if (column != null) {
                            column.setPreferredWidth(columnElement.getAttribute("pref_width").getIntValue());
                        }
                    }

                    if (modelIndex < columns.size()) {
                        // Visibility uses modelIndex as a position in the all-columns list, the
                        // same list registerTable uses for its initial hiding.
                        TableColumnExt columnExt = (TableColumnExt) columns.get(modelIndex);
                        attribute = columnElement.getAttribute("visible");
                        if (attribute != null) {
                            columnExt.setVisible(attribute.getBooleanValue());
                        }
                    }

                }
            } catch (Exception e) {
                // A malformed or incomplete column element is logged and skipped, and the
                // remaining elements are still applied.
                logger.log(Level.WARNING, "", e);
            }
        }

        // set column sequence
        table.setColumnSequence(columnIdentifiers);

        // sort_column holds a model index, which is converted to the current view index before
        // use.
        Attribute sortModelColumnIndexAttribute = tableElement.getAttribute("sort_column");
        Attribute sortAscAttribute = tableElement.getAttribute("sort_asc");
        if (sortModelColumnIndexAttribute != null) {
            try {
                int sortViewColumnIndex = table.convertColumnIndexToView(sortModelColumnIndexAttribute.getIntValue());
                // getColumnCount(false) counts visible columns only, so a sort on a column that is
                // now hidden is not restored; sort_asc must also be present.
                if (sortAscAttribute != null && sortViewColumnIndex >= 0 && sortViewColumnIndex < table.getColumnCount(false)) {
                    if (sortAscAttribute.getBooleanValue()) {
                        table.setSortOrder(sortViewColumnIndex, SortOrder.ASCENDING);
                    } else {
                        table.setSortOrder(sortViewColumnIndex, SortOrder.DESCENDING);

                    }
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        try {
            // A missing or unparsable horizontal_scroll attribute throws and is ignored, leaving
            // the table's current setting.
            table.setHorizontalScrollEnabled(tableElement.getAttribute("horizontal_scroll").getBooleanValue());
        } catch (Exception e) {
        }
    }

    private void restoreTableState(JTable table) {
        if (table.getName() == null) {
            return;
        }

        Element tableElement = tableElements.getChild(table.getName());

        List columnElements = tableElement.getChildren();

        ListIterator iterator = columnElements.listIterator();

        TableColumnModel model = table.getColumnModel();

        Element columnElement = null;
        TableColumn column = null;

        // restore position and preferred width of the columns
        while (iterator.hasNext()) {
            columnElement = (Element) iterator.next();
            try {
                Attribute modelIndexAttribute = columnElement.getAttribute("model_index");
                Attribute viewIndexAttribute = columnElement.getAttribute("view_index");
                if (modelIndexAttribute != null && viewIndexAttribute != null) {
                    int modelIndex = modelIndexAttribute.getIntValue();
                    int viewIndex = viewIndexAttribute.getIntValue();

                    int modelViewIndex = -1;
                    if (modelIndex < table.getColumnCount()) {
                        modelViewIndex = table.convertColumnIndexToView(modelIndex);
                    }

                    if (modelViewIndex >= 0 && modelViewIndex < model.getColumnCount()) {
                        column = model.getColumn(modelViewIndex);

                        // change column position
                        if (modelViewIndex != viewIndex) {
                            // Columns are moved in the order their elements appear, and each move
                            // shifts the others, so the result depends on that order. A viewIndex
                            // out of range makes moveColumn throw, which the empty catch below
                            // swallows along with any other error.
                            table.moveColumn(modelViewIndex, viewIndex);
                        }

                        // set column width
                        if (column != null) {
                            column.setPreferredWidth(columnElement.getAttribute("pref_width").getIntValue());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works like restoreFrame, but without size fallbacks, the off-screen check or window state.
     */
    public final void restoreWindow(Window window) {
        Element element;
        element = windowElements.getChild(window.getName());
        if (element == null) {
            element = new Element(window.getName());
            windowElements.addContent(element);
            saveWindow(window);
        } else {
            int width, height, x, y;
            width = height = x = y = 0;
            element = windowElements.getChild(window.getName());
            try {
                x = element.getAttribute("x").getIntValue();
                y = element.getAttribute("y").getIntValue();
                width = element.getAttribute("width").getIntValue();
                height = element.getAttribute("height").getIntValue();
            } catch (DataConversionException ex) {
                logger.log(Level.WARNING, "", ex);
            } finally {
                // A parse failure leaves the unread values at 0, which can give the window a zero
                // size.
                window.setBounds(x, y, width, height);
            }
        }
        componentList.add(window);
    }

    private void saveWindow(Window window) {
        Element element = windowElements.getChild(window.getName());
        if (element != null) {
            element.setAttribute("width", String.valueOf(window.getWidth()));
            element.setAttribute("height", String.valueOf(window.getHeight()));
            element.setAttribute("x", String.valueOf(window.getX()));
            element.setAttribute("y", String.valueOf(window.getY()));
        }
    }

    /**
     * Creates the blank document with the default elements.
     */
    @Override
    protected final Document createBlankDocument() {
        // Skeleton tree: a "properties" root holding the seven empty groups that initElements
        // reads.
        Document document = createEmptyDocument();

        Element rootElement = new Element("properties");

        document.addContent(rootElement);

        rootElement.addContent(new Element("jframe"));
        rootElement.addContent(new Element("jdialog"));
        rootElement.addContent(new Element("jinternalframe"));
        rootElement.addContent(new Element("jcheckbox"));
        rootElement.addContent(new Element("jtable"));
        rootElement.addContent(new Element("jscrollpane"));
        rootElement.addContent(new Element("window"));

        return document;
    }

    /**
     * There is no default properties file.
     */
    @Override
    protected final File getDefaultFile() {
        return null;
    }

    /**
     * Returns the file the properties will be loaded from.
     */
    @Override
    public final File getPropertiesFile() {
        // The file name is joined with a forward slash, which java.io.File also accepts on
        // Windows.
        return new File(settingsDirectory.getAbsolutePath().concat("/guiproperties.xml"));
    }

    public final void saveAllStates() {
        ListIterator iterator = componentList.listIterator();

        Element element = null;

        Object visualObject = null;

        JScrollPane scrollPane = null;
        JDialog dialog = null;
        JInternalFrame internalFrame = null;
        JCheckBox checkBox = null;
        JXTable table = null;

        List columns = null;

        // iterate over all handled visual components
        while (iterator.hasNext()) {
            visualObject = iterator.next();

            // A JFrame is handled by this separate if. Since it matches none of the dialog,
            // internal frame, check box or table branches, it also reaches the final Window
            // branch, which writes only if a window entry of the same name exists.
            if (visualObject instanceof JFrame) {
                saveFrame((JFrame) visualObject);
            }

            // A JDialog with a dialog entry is written there, including its modal flag; otherwise
            // it goes to its window entry, which restoreWindow creates.
            if (visualObject instanceof JDialog) {
                dialog = (JDialog) visualObject;
                element = dialogElements.getChild(dialog.getName());
                if (element != null) {
                    element.setAttribute("width", String.valueOf(dialog.getWidth()));
                    element.setAttribute("height", String.valueOf(dialog.getHeight()));
                    element.setAttribute("x", String.valueOf(dialog.getX()));
                    element.setAttribute("y", String.valueOf(dialog.getY()));
                    element.setAttribute("modal", String.valueOf(dialog.isModal()));

                } else {
                    saveWindow(dialog);
                }
            } else if (visualObject instanceof JInternalFrame) {
                internalFrame = (JInternalFrame) visualObject;
                // Internal frames are stored in the jframe group, next to top-level frames.
                element = frameElements.getChild(internalFrame.getName());
                if (element != null) {
                    element.setAttribute("width", String.valueOf(internalFrame.getWidth()));
                    element.setAttribute("height", String.valueOf(internalFrame.getHeight()));
                    element.setAttribute("x", String.valueOf(internalFrame.getX()));
                    element.setAttribute("y", String.valueOf(internalFrame.getY()));
                }
            } // store check box state
            else if (visualObject instanceof JCheckBox) {
                checkBox = (JCheckBox) visualObject;
                element = checkBoxElements.getChild(checkBox.getName());
                if (element != null) {
                    element.setAttribute("selected", String.valueOf(checkBox.isSelected()));
                }
            } // store table properties
            else if (visualObject instanceof JXTable) {
                // JXTable is tested before JTable because it is a subclass; plain tables go to
                // saveTableState.
                table = (JXTable) visualObject;
                element = tableElements.getChild(table.getName());
                if (element != null) {
                    TableColumnModelExt model = (TableColumnModelExt) table.getColumnModel();

                    columns = model.getColumns(true);

                    // iterate over columns for saving their state
                    for (Object columnObject : columns) {
                        // One element per model column, named "col" plus the model index (e.g.
                        // col3), so it is found again however the columns were moved. Hidden
                        // columns are included and get view_index -1.
                        TableColumnExt column = (TableColumnExt) columnObject;
                        int modelViewIndex = column.getModelIndex();
                        String id = "col" + modelViewIndex;
                        Element columnElement = element.getChild(id);
                        if (columnElement == null) {
                            columnElement = new Element(id);
                            element.addContent(columnElement);
                        }

                        columnElement.setAttribute("view_index", String.valueOf(table.convertColumnIndexToView(modelViewIndex)));
                        columnElement.setAttribute("model_index", String.valueOf(modelViewIndex));
                        // The current width is stored as pref_width, which restore applies as the
                        // preferred width.
                        columnElement.setAttribute("pref_width", String.valueOf(column.getWidth()));
                        columnElement.setAttribute("id", String.valueOf(column.getIdentifier()));
                        columnElement.setAttribute("visible", String.valueOf(column.isVisible()));
                    }

                    // store sort
                    TableColumnExt sortedColumn = (TableColumnExt) table.getSortedColumn();
                    if (sortedColumn != null) {
                        // The sort column is stored as a model index; sort_asc records the
                        // direction only when an order is reported.
                        element.setAttribute("sort_column", String.valueOf(sortedColumn.getModelIndex()));
                        SortOrder order = table.getSortOrder(table.convertColumnIndexToView(sortedColumn.getModelIndex()));
                        if (order != null) {
                            element.setAttribute("sort_asc", String.valueOf(order.isAscending()));
                        }
                    }

                    // store scrolling
                    element.setAttribute("horizontal_scroll", String.valueOf(table.isHorizontalScrollEnabled()));
                }
            } else if (visualObject instanceof JTable) {
                saveTableState((JTable) visualObject);
            } else if (visualObject instanceof JScrollPane) {
                scrollPane = (JScrollPane) visualObject;
                element = scrollPaneElements.getChild(scrollPane.getName());
                element.setAttribute("hsb_value", String.valueOf(scrollPane.getHorizontalScrollBar().getValue()));
                element.setAttribute("vsb_value", String.valueOf(scrollPane.getVerticalScrollBar().getValue()));
            } else if (visualObject instanceof Window) {
                saveWindow((Window) visualObject);
            }
        }

        // Writes the updated tree to the properties file through the base class; without this call
        // the changes stay in memory only.
        super.saveProperties();
    }

    private void saveTableState(JTable table) {
        Element element = tableElements.getChild(table.getName());
        if (element == null) {
            return;
        }

        TableColumnModel model = table.getColumnModel();

        // getColumns enumerates only the columns in the model, in view order.
        Enumeration enumeration = model.getColumns();
        TableColumn column = null;
        Element columnElement = null;

        while (enumeration.hasMoreElements()) {
            column = (TableColumn) enumeration.nextElement();
            int modelViewIndex = column.getModelIndex();
            String id = "col" + modelViewIndex;
            columnElement = element.getChild(id);
            if (columnElement == null) {
                columnElement = new Element(id);
                element.addContent(columnElement);
            }
            columnElement.setAttribute("view_index", String.valueOf(table.convertColumnIndexToView(modelViewIndex)));
            columnElement.setAttribute("model_index", String.valueOf(modelViewIndex));
            columnElement.setAttribute("pref_width", String.valueOf(column.getWidth()));
        }

        // For a JXTable passed here, the sort column and direction are stored the same way
        // saveAllStates does.
        if (table instanceof JXTable) {
            JXTable xTable = (JXTable) table;
            TableColumnExt sortedColumn = (TableColumnExt) xTable.getSortedColumn();
            if (sortedColumn != null) {
                element.setAttribute("sort_column", String.valueOf(sortedColumn.getModelIndex()));
                int sortViewColumnIndex = table.convertColumnIndexToView(sortedColumn.getModelIndex());
                SortOrder order = xTable.getSortOrder(sortViewColumnIndex);
                if (order != null) {
                    element.setAttribute("sort_asc", String.valueOf(order.isAscending()));
                }
            }
        }
    }
}
