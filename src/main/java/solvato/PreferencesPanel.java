/*
 * Builds the global settings panel and moves values between its Swing controls and the shared
 * SystemPreferences instance. The constructor starts a background worker, and a
 * PreferencesRefreshListener calls loadControls when that worker finishes. buildContent creates
 * every control in five titled sections, seeds each from the preferences, and only sets
 * initialized at its end, so loadControls does nothing until all fields exist. discardChanges
 * writes every control back to the preferences and applies the track display format right away.
 * The package-visible fields (modified, resources, customFormatField and the library location
 * field) are shared with helper listeners such as TrackFormatListener.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Panel containing the global application settings.
 * 
 */
public final class PreferencesPanel extends OptionsPanelBase
{
	/** Combo-Box to select the double click action of the File Archive table */
	private SafeComboBox doubleClickActionBox;

	/** Text-Field for the custom track display format */
	TextField customFormatField;

	/** Combo-Box to manipulate the ID Tag Display Format of files present in the File Archive */
	private SafeComboBox trackFormatBox;

	/** Spinner for the number of track digits */
	private DigitSpinner trackDigitsSpinner;

	/** CheckBox to manipulate the Ticker mode of the Sound Player */
	private ThemedCheckBox tickerCheckBox;

	/** Temporary flag to indicate changes made to the global application settings */
	boolean modified = false;

	/** Resource supplier for localized interface messages. */
	ComponentFactory resources;

	/** The global application preferences container. */
	private SystemPreferences preferences;

	/** CheckBox to show the complete list of menus */
	private ThemedCheckBox showMenusCompletelyBox;

	/** CheckBox to enable or disable the tool tip mode */
	private ThemedCheckBox tooltipsCheckBox;

	/** CheckBox to enable or disable anti-aliasing for the whole application */
	private ThemedCheckBox antialiasingCheckBox;

	/** CheckBox to enable or disable the startup update information */
	private ThemedCheckBox checkForUpdatesBox;

	/** Combo-Box to select the interface language */
	private JComboBox localeBox;

	/** CheckBox to manipulate the behavior of the closing Dialog */
	private ThemedCheckBox confirmQuitCheckBox;

	/** CheckBox to ask before a frame is closed */
	private ThemedCheckBox askOnFrameClosingBox;

	/** Combo-Box to select the knob mode of the Mixer */
	private SafeComboBox knobModeBox;

	/** Combo-Box to select the pitch slider mode of the Sound Player */
	private SafeComboBox pitchSliderModeBox;

	/** CheckBox to manipulate the behavior of the Error Report Dialog */
	private ThemedCheckBox errorReportCheckBox;

	/** CheckBox to show the information panel */
	private ThemedCheckBox infoPanelCheckBox;

	/** CheckBox to enable the File Archive consistency check */
	private ThemedCheckBox checkFAConsistencyBox;

	/** CheckBox to clear the File Archive search */
	private ThemedCheckBox clearFASearchBox;

	/** CheckBox to manipulate the behavior of the File Archive search functionality */
	private ThemedCheckBox saveOnlyLastSearchBox;

	/** CheckBox to manipulate  the behavior of the deletion process, files are sent to the Trash Can */
	private ThemedCheckBox deleteToTrashBox;

	/** CheckBox to manipulate the the status of caching */
	private ThemedCheckBox useFACachingBox;
	
	/** CheckBox to manipulate the "save meta information for files directly"-status */
	private ThemedCheckBox saveMetaToFileBox;

	/** CheckBox to manipulate the optional uppercase table in File Archive */
	private ThemedCheckBox faUppercaseFontBox;

	/** CheckBox to manipulate the optional uppercase table in Sound Player */
	private ThemedCheckBox spUppercaseFontBox;

	/** CheckBox to manipulate the behavior of the live search */
	private ThemedCheckBox liveSearchBox;

	/** Field to manipulate the absolute file path location of the iTunes Library file */
	TextField iTunesLocationField;

	/** CheckBox to show the hint for an empty File Archive */
	private ThemedCheckBox emptyFileArchiveBox;

	/* Spinner to manipulate the number of Mixing Sessions to save */
	private JSpinner mixingSessionsSpinner;

	/** Flag to indicate if the initialization of the panel is fully finished */
	private boolean initialized = false;

	/** Constructs a new preferences panel. */
	public PreferencesPanel ()
	{
		// Both collaborators are singletons, so edits made through this panel go to the same
		// preferences object that the rest of the application reads.
		resources = ComponentFactory.getInstance();
		preferences = SystemPreferences.getInstance();

		// The worker's completion is what first fills the controls, through the listener below
		// calling loadControls; that call returns early if buildContent has not finished yet.
		SwingWorker w = startWorker();
		w.addPropertyChangeListener(new PreferencesRefreshListener(this));
	}

	/**
	 * Constructs the visible components of the panel.
	 */
	@Override protected final void buildContent ()
	{
		// The section container is added to CENTER at the end of this method, so it takes all the
		// space the panel gets.
		setLayout(new BorderLayout());
		// common preferences
		SectionContainer container = new SectionContainer();
		ThemedPanel panel;
		JPanel tmpPanel;

		// general settings
		panel = new ThemedPanel(container);
		panel.setTitle(resources.getMessage("setup/gui/jlabel[@id='general']/text"));

		// Three columns (100 px label column, 15 px gap, remainder) and twelve rows: row 0 holds
		// the locale, row 1 is a fixed 15 px row for the locale hint, and rows 2 to 11 hold one
		// check box each.
		panel.setLayout(new TableLayout(new double[][] { { 100.0, 15.0, TableLayout.FILL }, { TableLayout.PREFERRED, 15.0, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED } }));

		TextLabel locLabel = new TextLabel(resources.getMessage("setup/gui/l_locale/label"));
		// TableLayout constraints read as first column, first row, last column, last row, so
		// "0,0,1,0" spans columns 0 and 1 of row 0.
		panel.add(locLabel, "0,0,1,0");

		localeBox = new SafeComboBox(preferences.getAvailableLocales());
		// A new LocaleItem is selected rather than one from the list, so whether the stored locale
		// shows as selected depends on LocaleItem.equals matching the listed items.
		localeBox.setSelectedItem(new LocaleItem(preferences.getLocale()));
		locLabel.setLabelFor(localeBox);
		panel.add(localeBox, "1,0,2,0");

		// Placed in columns 1 to 2 of the 15 px row, so the hint sits under the combo box rather
		// than under the label.
		panel.add(new TextLabel(resources.getMessage("setup/gui/l_locale_hint/label")), "1,1,2,1");

		showMenusCompletelyBox = new ThemedCheckBox();
		resources.bindControl(showMenusCompletelyBox, "setup/gui/jcheckbox[@id='cb_showMenusCompletely']");
		showMenusCompletelyBox.setSelected(preferences.isShowMenusCompletely());
		panel.add(showMenusCompletelyBox, "0,2,2,2");

		tooltipsCheckBox = new ThemedCheckBox(resources.getMessage("setup/gui/cb_showTooltips/label"));
		tooltipsCheckBox.setSelected(preferences.isToolTipEnabled());
		panel.add(tooltipsCheckBox, "0,3,2,3");

		antialiasingCheckBox = new ThemedCheckBox(resources.getMessage("setup/gui/cb_useAntialiasing/label"));
		antialiasingCheckBox.setSelected(preferences.isAntialiased());
		panel.add(antialiasingCheckBox, "0,4,2,4");

		askOnFrameClosingBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='showDialogOnFrameClosing']/text"));
		askOnFrameClosingBox.setSelected(preferences.isAskOnFrameClosing());
		panel.add(askOnFrameClosingBox, "0,5,2,5");

		confirmQuitCheckBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='showConfirmationOnQuit']/text"));
		confirmQuitCheckBox.setSelected(preferences.isShowConfirmationOnQuit());
		panel.add(confirmQuitCheckBox, "0,6,2,6");

		checkForUpdatesBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='checkForUpdatesOnStartup']/text"));
		checkForUpdatesBox.setSelected(preferences.isCheckForUpdatesOnStartup());
		panel.add(checkForUpdatesBox, "0,7,2,7");

		emptyFileArchiveBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='showEmptyFileArchiveHint']/text"));
		emptyFileArchiveBox.setSelected(preferences.isShowEmptyFileArchiveDialog());
		panel.add(emptyFileArchiveBox, "0,8,2,8");

		errorReportCheckBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='showErrorReportDialog']/text"));
		errorReportCheckBox.setSelected(preferences.isShowErrorReportDialog());
		panel.add(errorReportCheckBox, "0,9,2,9");

		infoPanelCheckBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='showInfoPanel']/text"));
		infoPanelCheckBox.setSelected(preferences.isShowInfoPanel());
		panel.add(infoPanelCheckBox, "0,10,2,10");

		liveSearchBox = new ThemedCheckBox(resources.getMessage("setup/gui/jcheckbox[@id='useLiveSearch']/text"));
		liveSearchBox.setSelected(preferences.isUseLiveSearch());
		panel.add(liveSearchBox, "0,11,2,11");

		// Only the general section is marked separated; every later section passes false.
		panel.setSeparated(true);
		container.addSection(panel);

		// SoundPlayer settings
		panel = new ThemedPanel(container);
		panel.setTitle(resources.getMessage("setup/gui/section[@id='soundplayer']/jlabel[@id='headline']/text"));

		TextLabel ssmLabel = new TextLabel(resources.getMessage("setup/gui/section[@id='soundplayer']/jlabel[@id='pitchslidermode']/text"));
		// The item order matters: the stored pitch slider mode is used as an index here and read
		// back with getSelectedIndex in discardChanges, so index 0 is top-to-bottom and 1 is
		// bottom-to-top.
		pitchSliderModeBox = new SafeComboBox(new String[] { resources.getMessage("setup/gui/section[@id='soundplayer']/jlabel[@id='pitchslidermode_top_to_bottom']/text"), resources.getMessage("setup/gui/section[@id='soundplayer']/jlabel[@id='pitchslidermode_bottom_to_top']/text") });
		pitchSliderModeBox.setSelectedIndex(preferences.getPitchSliderMode());

		// table font
		TextLabel fontLabel = new TextLabel(resources.getMessage("setup/gui/section[@id='soundplayer']/jlabel[@id='table_font']/text"));

		TextLabel fontLabel2 = new TextLabel();
		// Shows the current playlist font as name and size; PlayListFontAction receives this label
		// so it can update it after a new font is chosen.
		fontLabel2.setText(describeFont(SystemPreferences.getInstance().getPlayListFont()));
		fontLabel2.setHorizontalAlignment(SwingConstants.CENTER);

		ShortcutButton fontButton = new ShortcutButton(resources.getMessage("setup/gui/section[@id='soundplayer']/jbutton[@id='choose_font']/text"));
		fontButton.addActionListener(new PlayListFontAction(this, fontLabel2));

		// Three columns where only the middle one grows, so the centered font description takes
		// all spare width between the caption and the button.
		tmpPanel = new JPanel(new MigLayout("insets 0 0 0 0", "[][fill,grow][]", "[]"));
		tmpPanel.setOpaque(false);
		tmpPanel.add(fontLabel, "");
		tmpPanel.add(fontLabel2, "");
		tmpPanel.add(fontButton, "");

		spUppercaseFontBox = new ThemedCheckBox();
		resources.bindControl(spUppercaseFontBox, "setup/gui/section[@id='soundplayer']/jcheckbox[@id='cb_useUppercaseFont']");
		spUppercaseFontBox.setSelected(preferences.sp_useUpperCaseFontInTable());

		// Unlike the other check boxes, this one is not seeded here; its state is set only when
		// loadControls runs.
		tickerCheckBox = new ThemedCheckBox();
		resources.bindControl(tickerCheckBox, "setup/gui/section[@id='soundplayer']/jcheckbox[@id='enable_ticker']");

		// The first column has a 100 px minimum and the second fills the rest; the "span 2 0,
		// newline" constraints below start a new row that covers both columns.
		panel.setLayout(new MigLayout("insets 0 0 0 0, flowx", "[100::][fill,grow]", ""));
		panel.add(ssmLabel, "");
		panel.add(pitchSliderModeBox, "");
		panel.add(tmpPanel, "span 2 0, newline,grow");
		panel.add(spUppercaseFontBox, "span 2 0, newline");
		panel.add(tickerCheckBox, "newline, span 2 0");
		panel.setSeparated(false);
		container.addSection(panel);

		// Mixer settings
		panel = new ThemedPanel(container);
		panel.setTitle(resources.getMessage("setup/gui/section[@id='mixer']/jlabel[@id='headline']/text"));

		panel.setLayout(new TableLayout(new double[][] { { 100.0, 15.0, TableLayout.FILL }, { TableLayout.PREFERRED } }));
		panel.add(new TextLabel(resources.getMessage("setup/gui/section[@id='mixer']/jlabel[@id='knobmode']/text")), "0,0,0,0");
		// Three modes, so the stored knob mode must be an index from 0 to 2; discardChanges stores
		// getSelectedIndex back in the same order.
		knobModeBox = new SafeComboBox(new String[] { resources.getMessage("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_top_to_bottom']/text"), resources.getMessage("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_bottom_to_top']/text"), resources.getMessage("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_left_to_right']/text") });
		knobModeBox.setSelectedIndex(preferences.getKnobMode());
		panel.add(knobModeBox, "2,0,0,0");
		panel.setSeparated(false);
		container.addSection(panel);

		// File archive settings
		panel = new ThemedPanel(container);
		panel.setTitle(resources.getMessage("setup/gui/section[@id='filearchive']/jlabel[@id='headline']/text"));

		// Four columns and twelve rows: rows 0 to 9 hold the controls listed, row 10 is a fixed 10
		// px spacer left empty, and row 11 holds the library location panel.
		TableLayout faTabLayout = new TableLayout(new double[][] { { TableLayout.PREFERRED, 15, 55, TableLayout.FILL }, { TableLayout.PREFERRED, // table font section
		TableLayout.PREFERRED, // uppercase label
		TableLayout.PREFERRED, // FA consistency check
		TableLayout.PREFERRED, // Clear FA search query
		TableLayout.PREFERRED, // Save only last search query
		TableLayout.PREFERRED, // Files to trash can
		TableLayout.PREFERRED, // Use caching
		TableLayout.PREFERRED, // Save meta information to file
		TableLayout.PREFERRED, // doubleclick selectionbox
		TableLayout.PREFERRED, // mixingSessionsSpinner
		// separator
		10,
		TableLayout.PREFERRED // iTunes location section
				} });
		faTabLayout.setVGap(5);

		panel.setLayout(faTabLayout);

		// Caption, growing font description and choose button, in the same pattern as the player
		// section's font row.
		TableLayout faTabLayout2 = new TableLayout(new double[][] { { TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED }, { TableLayout.PREFERRED } });

		// table font section
		tmpPanel = new JPanel(faTabLayout2);
		tmpPanel.setOpaque(false);
		tmpPanel.add(new TextLabel(resources.getMessage("setup/gui/section[@id='filearchive']/jlabel[@id='table_font']/text")), "0,0");

		TextLabel fontLabel3 = new TextLabel();
		fontLabel3.setText(describeFont(SystemPreferences.getInstance().getFileArchiveFont()));
		fontLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		tmpPanel.add(fontLabel3, "1,0");

		ShortcutButton fontButton2 = new ShortcutButton(resources.getMessage("setup/gui/section[@id='filearchive']/jbutton[@id='choose_font']/text"));
		// FileArchiveFontAction gets the label so the shown name and size can follow a newly
		// chosen font.
		fontButton2.addActionListener(new FileArchiveFontAction(this, fontLabel3));
		tmpPanel.add(fontButton2, "2,0");

		faUppercaseFontBox = new ThemedCheckBox();
		resources.bindControl(faUppercaseFontBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_useUppercaseFont']");
		faUppercaseFontBox.setSelected(preferences.fa_useUpperCaseFontInTable());

		checkFAConsistencyBox = new ThemedCheckBox();
		resources.bindControl(checkFAConsistencyBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_useFAConsistencyCheck']");
		checkFAConsistencyBox.setSelected(preferences.isCheckFAConsistencyEnabled());

		clearFASearchBox = new ThemedCheckBox();
		resources.bindControl(clearFASearchBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_clearFASearch']");
		clearFASearchBox.setSelected(preferences.isClearFASearchEnabled());

		saveOnlyLastSearchBox = new ThemedCheckBox();
		resources.bindControl(saveOnlyLastSearchBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_saveOnlyLastSearchQuery']");
		saveOnlyLastSearchBox.setSelected(preferences.fa_isSaveOnlyLastSearchQuery());

		deleteToTrashBox = new ThemedCheckBox();
		resources.bindControl(deleteToTrashBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_deleteFilesToTrash']");
		deleteToTrashBox.setSelected(preferences.isDeleteFilesToTrash());

		useFACachingBox = new ThemedCheckBox();
		resources.bindControl(useFACachingBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='use_caching']");
		useFACachingBox.setSelected(preferences.isUseFACaching());

		saveMetaToFileBox = new ThemedCheckBox();
		resources.bindControl(saveMetaToFileBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='save_to_file']");
		saveMetaToFileBox.setSelected(preferences.isSaveMetaInformationToFile());

		JPanel doubleClickPanel = new JPanel();
		doubleClickPanel.setOpaque(false);
		// Two columns sized to their content with a 7 px gap, so the caption and the action combo
		// stay side by side without stretching.
		TableLayout doubleClickTabLayout = new TableLayout(new double[][] { { TableLayout.PREFERRED, TableLayout.PREFERRED }, { TableLayout.PREFERRED } });
		doubleClickTabLayout.setHGap(7);
		doubleClickPanel.setLayout(doubleClickTabLayout);

		TextLabel doubleClickLabel = new TextLabel();
		resources.bindControl(doubleClickLabel, "setup/gui/section[@id='filearchive']/jlabel[@id='double_click_action']");

		doubleClickPanel.add(doubleClickLabel, "0,0");
		doubleClickActionBox = new SafeComboBox();
		// These assignments write localized text into the shared ActionType constants before the
		// combo gets them, so the combo and any other code that reads these constants see the
		// current language.
		ActionType.ACTION_PREVIEWPLAYER.description = resources.getMessage("setup/gui/section[@id='filearchive']/message[@id='action_previewplayer']");
		ActionType.ACTION_ID3_INLINE.description = resources.getMessage("setup/gui/section[@id='filearchive']/message[@id='action_id3_inline']");
		ActionType.ACTION_ID3_DIALOG.description = resources.getMessage("setup/gui/section[@id='filearchive']/message[@id='action_id3_dialog']");

		// The preview-player action is offered only when FeatureFlags reports feature 10; if the
		// stored action is one that was not added, the selection below has no matching item.
		if ( FeatureFlags.isFeatureAvailable(10) )
		{
			doubleClickActionBox.addItem(ActionType.ACTION_PREVIEWPLAYER);
		}

		doubleClickActionBox.addItem(ActionType.ACTION_ID3_INLINE);
		doubleClickActionBox.addItem(ActionType.ACTION_ID3_DIALOG);
		// Selection is matched against the ActionType items added just above.
		doubleClickActionBox.setSelectedItem(preferences.fa_getTableDoubleClickAction());
		doubleClickPanel.add(doubleClickActionBox, "1,0");

		JPanel sessionPanel = new JPanel(new TableLayout(new double[][] { { TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL }, { TableLayout.PREFERRED } }));
		((TableLayout) sessionPanel.getLayout()).setHGap(10);

		sessionPanel.setOpaque(false);
		TextLabel sessionLabel = new TextLabel("Save played songs for the last x Mixing Sessions:");
		resources.bindControl(sessionLabel, "setup/gui/section[@id='filearchive']/jlabel[@id='save_last_x_mixing_sessions']");
		// The same feature check is inverted here: when the feature is missing, the session label
		// is disabled and a suffix is appended to its bound text.
		if ( !FeatureFlags.isFeatureAvailable(10))
		{
			sessionLabel.setEnabled(false);
			sessionLabel.setText(sessionLabel.getText() + " (only DeckPro Basic)");
		}
		sessionPanel.add(sessionLabel, "0,0");
		mixingSessionsSpinner = new JSpinner();
		// The spinner is seeded from the stored session count; discardChanges casts its value to
		// Integer, so the model must produce Integer values.
		mixingSessionsSpinner.setModel(new BoundedSpinnerModel(preferences.fa_getNumberOfMixingSessionsToSave(), 1, 100, 1));
		sessionPanel.add(mixingSessionsSpinner, "1,0");

		// Row 0 carries the caption across all three columns; row 1 puts the filling path field
		// beside the Browse and Auto Detect buttons.
		JPanel iTunesLocationPanel = new JPanel(new TableLayout(new double[][] { { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED }, { TableLayout.PREFERRED, TableLayout.PREFERRED } }));
		((TableLayout) iTunesLocationPanel.getLayout()).setHGap(10);
		((TableLayout) iTunesLocationPanel.getLayout()).setVGap(7);
		iTunesLocationPanel.setOpaque(false);
		TextLabel iTunesLabel = new TextLabel("Location of iTunes Library File");
		resources.bindControlText(iTunesLabel, "setup/gui/section[@id='filearchive']/jlabel[@id='itunes_location']");
		iTunesLocationPanel.add(iTunesLabel, "0,0,2,0");
		iTunesLocationField = new TextField(10);
		// Requires the preferences to return a non-null File here, because its absolute path is
		// read directly.
		iTunesLocationField.setText(preferences.fa_getITunesLocation().getAbsolutePath());
		iTunesLocationPanel.add(iTunesLocationField, "0,1");
		ShortcutButton b = new ShortcutButton("Browse...");
		resources.bindControlText(b, "general/jbutton[@id='browse']");
		// BrowseDirectoryAction receives the panel, which gives it access to the package-visible
		// location field.
		b.addActionListener(new BrowseDirectoryAction(this));
		iTunesLocationPanel.add(b, "1,1");
		b = new ShortcutButton("Auto Detect");
		resources.bindControlText(b, "setup/gui/section[@id='filearchive']/jbutton[@id='auto_detect']");
		// The auto-detect button is wired to ReloadAction2 with this panel; locateITunesLibrary
		// below fills the field from LibraryFileLocator.
		b.addActionListener(new ReloadAction2(this));
		iTunesLocationPanel.add(b, "2,1");

		panel.add(tmpPanel, "0,0,3,0");
		panel.add(faUppercaseFontBox, "0,1,3,1");
		panel.add(checkFAConsistencyBox, "0,2,3,2");
		panel.add(clearFASearchBox, "0,3,3,3");
		panel.add(saveOnlyLastSearchBox, "0,4,3,4");
		panel.add(deleteToTrashBox, "0,5,3,5");
		panel.add(useFACachingBox, "0,6,3,6");
		panel.add(saveMetaToFileBox, "0,7,3,7");
		panel.add(doubleClickPanel, "0,8,3,8");
		panel.add(sessionPanel, "0,9,3,9");

		// Row 10 is skipped on purpose so the 10 px spacer row separates the library location from
		// the controls above.
		panel.add(iTunesLocationPanel, "0,11,3,11");
		panel.setSeparated(false);
		container.addSection(panel);

		// ID Tag settings
		panel = new ThemedPanel(container);
		panel.setTitle(resources.getMessage("setup/gui/section[@id='id3tagging']/jlabel[@id='headline']/text"));

		panel.setLayout(new MigLayout("insets 0 0 0 0", "", ""));

		TextLabel format = new TextLabel();
		resources.bindControl(format, "setup/gui/section[@id='id3tagging']/jlabel[@id='track_display_format']");

		customFormatField = new TextField();
		// Hidden until TrackFormatListener sees TRACKFORMAT_CUSTOM selected; it stays in the
		// layout with a 200 px minimum width.
		customFormatField.setVisible(false);

		trackFormatBox = new SafeComboBox(TrackFormat.getAll());
		// From this point on, every selection change on the format box, including the ones made by
		// loadControls, reaches TrackFormatListener. That listener toggles the custom field and
		// may show the restart dialog.
		trackFormatBox.addItemListener(new TrackFormatListener(this));

		TextLabel digits = new TextLabel();
		resources.bindControl(digits, "setup/gui/section[@id='id3tagging']/jlabel[@id='track_digits']");

		// Starts at 1; loadControls later replaces this with the stored zero-padding value.
		trackDigitsSpinner = new DigitSpinner(new BoundedSpinnerModel(1, 1, 10, 1));

		panel.add(format, "");
		panel.add(trackFormatBox, "");
		panel.add(customFormatField, "wmin 200");
		panel.add(digits, "newline");
		panel.add(trackDigitsSpinner, "");
		panel.setSeparated(false);

		container.addSection(panel);

		add(container, BorderLayout.CENTER);
		// Set last so loadControls, which may be called from the worker listener, only touches
		// controls after every one of them exists.
		initialized = true;
	}

	/**
	 * Returns the font attributes to a human readable form
	 * 
	 * @param font The font object to read from
	 * @return A human readable description String
	 */
	static String describeFont (Font font)
	{
		// Joins the face name and point size with a comma, for example a 12-point font whose face
		// name is X gives "X,12"; a null font throws NullPointerException.
		return font.getFontName() + "," + font.getSize();
	}

	/**
	 * Stores the values of the controls in the preferences.
	 */
	@Override public final void discardChanges ()
	{
		// Despite its name, this method copies every control into the preferences; apply is the
		// one that reloads the controls.
		preferences.setToolTipEnabled(tooltipsCheckBox.isSelected());
		preferences.setIsAntialiased(antialiasingCheckBox.isSelected());

		LocaleItem l = (LocaleItem) localeBox.getSelectedItem();

		// With no selection the stored locale is left as it was.
		if ( l != null )
		{
			preferences.setLocale(l.locale);
		}

		preferences.setShowMenusCompletely(showMenusCompletelyBox.isSelected());
		preferences.setAskOnFrameClosing(askOnFrameClosingBox.isSelected());
		preferences.setShowConfirmationOnQuit(confirmQuitCheckBox.isSelected());
		preferences.setCheckForUpdatesOnStartup(checkForUpdatesBox.isSelected());
		preferences.setKnobMode(knobModeBox.getSelectedIndex());
		preferences.setPitchSliderMode(pitchSliderModeBox.getSelectedIndex());
		preferences.setShowErrorReportDialog(errorReportCheckBox.isSelected());
		preferences.setShowInfoPanel(infoPanelCheckBox.isSelected());
		preferences.setUseLiveSearch(liveSearchBox.isSelected());
		preferences.setShowEmptyFileArchiveDialog(emptyFileArchiveBox.isSelected());
		preferences.sp_setUseUpperCaseFontInTable(spUppercaseFontBox.isSelected());
		preferences.sp_setEnableTicker(tickerCheckBox.isSelected());

		preferences.setCheckFAConsistencyEnabled(checkFAConsistencyBox.isSelected());
		preferences.setClearFASearchEnabled(clearFASearchBox.isSelected());
		preferences.fa_saveOnlyLastSearchQuery(saveOnlyLastSearchBox.isSelected());
		preferences.setDeleteFilesToTrash(deleteToTrashBox.isSelected());
		preferences.setUseFACaching(useFACachingBox.isSelected());
		preferences.fa_setUseUpperCaseFontInTable(faUppercaseFontBox.isSelected());
		// The spinner value is cast to Integer, so this relies on the model that was set on it in
		// buildContent.
		preferences.fa_setNumberOfMixingSessionsToSave((Integer) mixingSessionsSpinner.getValue());
		preferences.setSaveMetaInformationToFile(saveMetaToFileBox.isSelected());
		// The field text is stored as typed, with no check that the file exists.
		preferences.fa_setITunesLocation(new File(iTunesLocationField.getText()));

		preferences.fa_setTableDoubleClickAction((ActionType) doubleClickActionBox.getSelectedItem());

		// A selected track format is required, because f is dereferenced right below.
		TrackFormat f = (TrackFormat) trackFormatBox.getSelectedItem();
		// The custom pattern text is stored even when a predefined format is chosen, so it is
		// still there if the user switches back to custom later.
		preferences.gui_setID3TrackCustomDisplayFormat(customFormatField.getText());
		preferences.gui_setID3TrackDisplayFormatIndex(f.code);
		preferences.gui_setID3TrackZeroPadding(trackDigitsSpinner.getDigits());

		// The pattern that takes effect is the format's own one, unless the custom entry is
		// selected, in which case the text field's content is used instead.
		String pf = f.pattern;

		if ( f == TrackFormat.TRACKFORMAT_CUSTOM )
		{
			pf = customFormatField.getText();
		}

		// Applies the format globally at once, using the same digit count that was just stored as
		// zero padding.
		Track.setTrackFormat(pf, trackDigitsSpinner.getDigits().intValue());

		// Clearing the flag means the next track format change shows the restart dialog from
		// TrackFormatListener again.
		modified = false;
	}

	/**
	 * Reloads the controls from the preferences.
	 */
	@Override public final void apply ()
	{
		// Re-reads the stored values into the controls, which throws away any edits not written
		// back by discardChanges.
		loadControls();
	}

	/**
	 * Does nothing; controls are reloaded through apply and through the worker's completion
	 * listener.
	 */
	@Override public final void refresh ()
	{
	}

	/** Loads the current settings into the controls */
	public final void loadControls ()
	{
		// The worker listener can call this before buildContent has created the controls; without
		// this guard the field accesses below would hit null.
		if ( !initialized )
		{
			return;
		}
		
		localeBox.setSelectedItem(new LocaleItem(preferences.getLocale()));
		showMenusCompletelyBox.setSelected(preferences.isShowMenusCompletely());
		tooltipsCheckBox.setSelected(preferences.isToolTipEnabled());
		antialiasingCheckBox.setSelected(preferences.isAntialiased());
		askOnFrameClosingBox.setSelected(preferences.isAskOnFrameClosing());
		confirmQuitCheckBox.setSelected(preferences.isShowConfirmationOnQuit());
		checkForUpdatesBox.setSelected(preferences.isCheckForUpdatesOnStartup());
		errorReportCheckBox.setSelected(preferences.isShowErrorReportDialog());
		infoPanelCheckBox.setSelected(preferences.isShowInfoPanel());
		liveSearchBox.setSelected(preferences.isUseLiveSearch());
		emptyFileArchiveBox.setSelected(preferences.isShowEmptyFileArchiveDialog());
		pitchSliderModeBox.setSelectedIndex(preferences.getPitchSliderMode());
		// This is the only place that sets the ticker check box from the preferences.
		tickerCheckBox.setSelected(preferences.sp_isEnableTicker());
		spUppercaseFontBox.setSelected(preferences.sp_useUpperCaseFontInTable());
		faUppercaseFontBox.setSelected(preferences.fa_useUpperCaseFontInTable());
		knobModeBox.setSelectedIndex(preferences.getKnobMode());
		checkFAConsistencyBox.setSelected(preferences.isCheckFAConsistencyEnabled());
		clearFASearchBox.setSelected(preferences.isClearFASearchEnabled());
		saveOnlyLastSearchBox.setSelected(preferences.fa_isSaveOnlyLastSearchQuery());
		deleteToTrashBox.setSelected(preferences.isDeleteFilesToTrash());
		useFACachingBox.setSelected(preferences.isUseFACaching());
		saveMetaToFileBox.setSelected(preferences.isSaveMetaInformationToFile());
		mixingSessionsSpinner.setValue(preferences.fa_getNumberOfMixingSessionsToSave());
		iTunesLocationField.setText(preferences.fa_getITunesLocation().getAbsolutePath());
		doubleClickActionBox.setSelectedItem(preferences.fa_getTableDoubleClickAction());
		customFormatField.setText(preferences.gui_getID3TrackCustomDisplayFormat());
		// Changing this selection fires TrackFormatListener, which also shows or hides the custom
		// format field to match the stored format.
		trackFormatBox.setSelectedItem(preferences.gui_getID3TrackDisplayFormat());
		trackDigitsSpinner.setValue(preferences.gui_getID3TrackZeroPadding());
	}

	/** Puts the located library file, if any, into the iTunes location field. */
	void locateITunesLibrary ()
	{
		// The field is updated only when a file is found; otherwise whatever path the user typed
		// stays in place.
		File file = LibraryFileLocator.getInstance().getLibraryFile();
		if ( file != null )
		{
			iTunesLocationField.setText(file.getAbsolutePath());
		}
	}
}
