/*
 * Builds the single file archive side panel: a header row holding a lock toggle, the archive tree
 * in a scroll pane, and a menu button at the bottom that opens the tree's popup menu. The panel is
 * a lazily created singleton, so the first getInstance call fixes the owner and later calls return
 * that same panel whatever argument they pass. Controls get their listeners first and then their
 * starting state from preferences. The listeners write back to the shared preferences and call
 * into the owner. updateUI reapplies theme colours to whichever subcomponents already exist.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstants;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXPanel;

public final class FileArchivePanel extends JXPanel {

    /**
     * Created by the first getInstance call and then kept, with access guarded by the class lock
     * in getInstance.
     */
    private static FileArchivePanel instance;
    AppFrames owner;
    FileArchiveTree tree;
    private TextLabel header;
    private SafeComboBox viewSelector;
    private ListScrollPane treeView;
    private JComponent headerPanel;
    SystemPreferences preferences = SystemPreferences.getInstance();
    JButton menuButton;

    /**
     * Synchronized so that concurrent first calls create only one panel; the argument matters only
     * to the call that creates it.
     */
    public static synchronized FileArchivePanel getInstance(AppFrames fileArchivePanel2) {
        if (instance == null) {
            instance = new FileArchivePanel(fileArchivePanel2);
        }
        return instance;
    }

    private FileArchivePanel(AppFrames fileArchivePanel2) {
        owner = fileArchivePanel2;
        tree = new FileArchiveTree(fileArchivePanel2);

        // One full-width column; rows are a 17 px header, the tree filling the remaining height, a
        // 1 px row, and 22 px for the menu button.
        double size[][] = new double[][]{
            {TableLayoutConstants.FILL},
            //rows
            {17, TableLayoutConstants.FILL, 1, 22}
        };
        setLayout(new TableLayout(size));
        setOpaque(true);
        setBackground(Theme.X);
        setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 2));

        // Columns are a 34 px left spacer, the title filling the middle, then two preferred-width
        // cells; the lock button goes in column 3.
        double headerSize[][] = new double[][]{
            // columns 
            {34, TableLayoutConstants.FILL, TableLayoutConstants.PREFERRED, TableLayoutConstants.PREFERRED},
            // rows
            {18,}
        };
        JPanel headerPanel = new JPanel(new TableLayout(headerSize));
        headerPanel.setOpaque(true);
        header = new TextLabel();
        // The font, colours and alignment set below come after the skin style, so they override
        // whatever the style sets for those same properties.
        ComponentFactory.getInstance().applyStyle(header, "filearchive/tree/jlabel[@id='header']");
        headerPanel.setBackground(Theme.K);
        header.setOpaque(false);
        header.setFont(Theme.getInstance().A);
        header.setForeground(Theme.L);
        header.setHorizontalAlignment(SwingConstants.CENTER);
        headerPanel.add(header, "1,0");
        JCheckBox showCb = new JCheckBox();
        showCb.setFocusable(false);
        showCb.setOpaque(false);
        showCb.setBorderPainted(false);
        showCb.setFocusPainted(false);
        showCb.addItemListener(new ShowSubgroupsListener(this));
        // The box starts unselected, so only a true preference fires ShowSubgroupsListener here;
        // it writes the value back and, if a track table exists, refreshes the tree during
        // construction.
        showCb.setSelected(preferences.fa_isShowGroupAndSubgroups());
        SkinToggleButton lockButton = new SkinToggleButton();
        lockButton.setSkinKey("filearchive/togglebutton[@id='lock_tree']");
        lockButton.setFocusable(false);
        lockButton.setOpaque(false);
        lockButton.setBorderPainted(false);
        lockButton.setFocusPainted(false);
        lockButton.setRolloverEnabled(false);
        lockButton.setToolTipText(ComponentFactory.getInstance().translate("filearchive/tree/jcheckbox[@id='lock']/tt"));
        lockButton.addItemListener(new DragAndDropLockListener(this));
        // As with the checkbox, a true preference fires DragAndDropLockListener, which stores the
        // same value again.
        lockButton.setSelected(SystemPreferences.getInstance().fa_isDisableDnDInFATree());
        headerPanel.add(lockButton, "3,0");
        // The local variable shadows this field until here; storing it lets updateUI recolour the
        // header.
        this.headerPanel = headerPanel;
        menuButton = new JButton();
        menuButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/main/b_fa_menu_en.png")));
        menuButton.setHorizontalAlignment(SwingConstants.CENTER);
        menuButton.setBackground(Theme.X);
        menuButton.setForeground(Theme.Y);
        menuButton.setMargin(new Insets(1, 2, 1, 2));
        menuButton.setFocusPainted(false);
        menuButton.setBorderPainted(false);
        menuButton.setFont(Theme.getInstance().A);
        // MenuButtonListener reacts only to this exact action command.
        menuButton.setActionCommand("b_menu");
        menuButton.addActionListener(new MenuButtonListener(this));
        viewSelector = new SafeComboBox();
        viewSelector.setFont(Theme.getInstance().A);
        viewSelector.addItem("FILEARCHIVE");
        viewSelector.addItem("EXPLORER");
        viewSelector.setBackground(Theme.I);
        viewSelector.setForeground(Theme.J);
        viewSelector.addItemListener(new ViewSwitchListener(this));
        add(headerPanel, "0,0");
        treeView = new ListScrollPane(tree);
        treeView.setBorder(BorderFactory.createEmptyBorder());
        treeView.setBorder(BorderFactory.createLineBorder(Theme.X));
        // Matches the tree area's background to the header's theme colour.
        treeView.setBackground(headerPanel.getBackground());
        add(treeView, "0,1");
        add(menuButton, "0,3");
    }

    /**
     * Swing's panel constructor calls updateUI before these fields are assigned, which is why
     * every field is checked for null; later calls recolour the parts after a theme change.
     */
    @Override
    public final void updateUI() {
        if (headerPanel != null) {
            headerPanel.setBackground(Theme.K);
            headerPanel.setForeground(Theme.L);
        }
        if (treeView != null) {
            // Reads the header colour set just above, so both areas keep the same background.
            treeView.setBackground(headerPanel.getBackground());
        }
        if (header != null) {
            header.setForeground(Theme.L);
        }
        if (viewSelector != null) {
            viewSelector.setBackground(Theme.K);
            viewSelector.setForeground(Theme.L);
        }
        if (menuButton != null) {
            menuButton.setBackground(Theme.X);
            menuButton.setForeground(Theme.Y);
        }
    }

    public final FileArchiveTree getTree() {
        return tree;
    }

    public static void init() {
    }

    /**
     * The panel has no state of its own to store: the tree stores its selection and expansion itself.
     */
    public static void saveSettings() {
    }
}
