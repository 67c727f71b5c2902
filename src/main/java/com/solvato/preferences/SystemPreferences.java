/*
 * Reads and writes the program's settings in one java.util.prefs user node, reached through the
 * lazily built shared instance that getInstance returns. Each getter asks the node for one dotted
 * key with a default written into the code, so a key that was never written or was removed answers
 * that default; a numeric or boolean key holding text that cannot be parsed does too. Each setter
 * writes its key back, and listeners added through addPreferencesChangeListener hear those writes
 * by key. Files, fonts, key strokes, the list of open folders and the equalizer bands are turned
 * into strings by small helpers and parsed back on read, with fallbacks for bad text.
 * LightPreferences works on the same node, so its keys reach the same listeners.
 */
package com.solvato.preferences;

import java.awt.Font;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import javax.swing.KeyStroke;

import solvato.ActionType;
import solvato.FileUtils;
import solvato.LocaleItem;
import solvato.TrackFormat;

/**
 * The program's settings, kept in the java.util.prefs user node of this package. Every value has one
 * dotted key (the key that the PreferenceChangeListeners compare) and a default.
 */
public class SystemPreferences
{
	/**
	 * The shared instance, built on the first getInstance call; because the getter is
	 * synchronized, two threads cannot each build one.
	 */
	private static SystemPreferences instance;

	/** true while the shortcut texts of the buttons are to be read again (keymap page) */
	private static volatile boolean refreshShortcuts = false;

	/**
	 * Returned unchanged by getSolvaToVersion; it is a constant in the code and not a stored
	 * setting, so no key can change it.
	 */
	private static final String VERSION = "1.0";

	/**
	 * File name of the skin jar inside getSkinDefaultDirectory, used when g.skin is unset or, if
	 * the caller asks for it, when the chosen file is gone.
	 */
	private static final String DEFAULT_SKIN = "default.jar";

	/**
	 * Number of master equalizer bands: the length of the array master_getMasterEQFaderValues
	 * builds, and the cap on how many stored values it reads.
	 */
	private static final int MASTER_EQ_BANDS = 31;

	/**
	 * Flat band value; every band gets it before the stored values are laid over it, so missing or
	 * unparseable entries stay flat.
	 */
	private static final int MASTER_EQ_NEUTRAL = 5000;

	/**
	 * Named after the runtime class, so an instance of a subclass logs under the subclass's name;
	 * it records the parse and URL failures that the getters then answer with defaults.
	 */
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Protected so that subclasses can reach the node directly; it is the node that every stored
	 * setting of this class is read from and written to.
	 */
	protected Preferences prefs;

	/**
	 * Package-private rather than private, so other code in this package can build more objects;
	 * each works on the same node path and therefore sees the same values.
	 */
	SystemPreferences()
	{
		// userNodeForPackage picks the node named after this class's package under the current
		// user's root; LightPreferences asks for the same node.
		prefs = Preferences.userNodeForPackage(SystemPreferences.class);
	}

	public static synchronized SystemPreferences getInstance()
	{
		if (instance == null)
		{
			instance = new SystemPreferences();
		}
		return instance;
	}

	/**
	 * The listener is added to the whole node, so it hears changes to every key of this class and
	 * to the keys LightPreferences writes; the event's key is the dotted string the setter used,
	 * for example g.locale.
	 */
	public final void addPreferencesChangeListener(PreferenceChangeListener listener)
	{
		prefs.addPreferenceChangeListener(listener);
	}

	///////////////////////////////// helpers ////////////////////////////////////

	private File getFile(String key, File def)
	{
		// A null default separates an unset key from a set one, so only an unset key yields def.
		String path = prefs.get(key, null);
		// Stored paths are absolute (see putFile), so the File read back does not depend on the
		// working folder at read time.
		return path == null ? def : new File(path);
	}

	private void putFile(String key, File file)
	{
		// Passing null removes the key, so the next getFile answers its default again instead of
		// an old path; Preferences.put would not accept a null value anyway.
		if (file == null)
		{
			prefs.remove(key);
		}
		else
		{
			// getAbsolutePath resolves a relative file against the working folder at the moment of
			// saving.
			prefs.put(key, file.getAbsolutePath());
		}
	}

	/**
	 * Reads a font that putFont stored as name,style,size; for example Dialog,1,12 gives a bold
	 * 12-point Dialog.
	 */
	private Font getFont(String key)
	{
		String value = prefs.get(key, null);
		if (value != null)
		{
			// Too few parts throw ArrayIndexOutOfBoundsException and a part that is not a number
			// throws NumberFormatException; both are RuntimeExceptions, so the catch below logs
			// them and the method falls through to the fallback font.
			String[] parts = value.split(",");
			try
			{
				return new Font(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			}
			catch (RuntimeException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		// The font answered both for an unset key and for any value that cannot be parsed: plain
		// 11-point SansSerif.
		return new Font("SansSerif", Font.PLAIN, 11);
	}

	private void putFont(String key, Font font)
	{
		// The style is Font's int mask (PLAIN 0, BOLD 1, ITALIC 2, both 3), so getFont can pass
		// the number straight back to the Font constructor.
		prefs.put(key, font.getName() + "," + font.getStyle() + "," + font.getSize());
	}

	private static File getHomeDirectory()
	{
		// Read on every call, so a change to the user.home property is picked up; it is the root
		// of the data folder, the Music folder and the default save folder.
		return new File(System.getProperty("user.home"));
	}

	/////////////////////////////// infrastructure ////////////////////////////////

	public static void refreshShortcuts(boolean refresh)
	{
		// Only sets a process-wide flag; nothing is written to the node, so the flag starts false
		// again after a restart.
		refreshShortcuts = refresh;
	}

	public static boolean isRefreshShortcuts()
	{
		// Because the field is volatile, a value set on one thread is seen by readers on another
		// thread without locking.
		return refreshShortcuts;
	}

	public final void setUMSwingComponentValue(String action, int value)
	{
		// The key is gui.component. followed by the action name, so each action keeps its own int
		// value; action X is stored under gui.component.X.
		prefs.putInt("gui.component." + action, value);
	}

	public final int getUMSwingComponentValue(String action, int defaultValue)
	{
		// The caller supplies the default, because the right starting value differs from component
		// to component.
		return prefs.getInt("gui.component." + action, defaultValue);
	}

	public final boolean isButtonSelected(String action)
	{
		// Buttons never stored start unselected; the key is gui.button. followed by the action
		// name.
		return prefs.getBoolean("gui.button." + action, false);
	}

	public final void setButtonSelected(String action, boolean selected)
	{
		prefs.putBoolean("gui.button." + action, selected);
	}

	public final String getSolvaToVersion()
	{
		return VERSION;
	}

	public final boolean isUM25()
	{
		return prefs.getBoolean("gui.um25", false);
	}

	public final boolean isSkinningDebugMode()
	{
		return prefs.getBoolean("gui.skinning_debug", false);
	}

	public final boolean isUseNewPlayListImpl()
	{
		return prefs.getBoolean("soundplayer.new_playlist_impl", false);
	}

	////////////////////////////// licence and user ///////////////////////////////

	public final String getPurchaseID()
	{
		// An unset purchase ID reads as an empty string and not as null.
		return prefs.get("licence.purchase_id", "");
	}

	public final void setPurchaseID(String purchaseId)
	{
		// Preferences.put throws NullPointerException on a null value, so unlike setUserEmail this
		// setter does not turn null into a removal.
		prefs.put("licence.purchase_id", purchaseId);
	}

	public final void setUserEmail(String email)
	{
		// null removes the key instead of storing it, because Preferences.put rejects null values.
		if (email == null)
		{
			prefs.remove("licence.user_email");
		}
		else
		{
			prefs.put("licence.user_email", email);
		}
	}

	/** Goes back to the default skin of the edition. */
	public final void chooseDefaultUMProfessionalSkin()
	{
		// With g.skin removed, getFile gets no stored path and getSkin answers the default skin
		// jar.
		prefs.remove("g.skin");
	}

	public final boolean isSilentMode()
	{
		return prefs.getBoolean("g.silent_mode", false);
	}

	public final void setSilentMode(boolean silent)
	{
		prefs.putBoolean("g.silent_mode", silent);
	}

	/** @return the path of the user's picture, null if none was chosen */
	public final String getUserImage()
	{
		// The null default means an unset key reads as null, the same state the setter below
		// produces by removing the key on null.
		return prefs.get("g.user_image", null);
	}

	public final void setUserImage(String path)
	{
		if (path == null)
		{
			prefs.remove("g.user_image");
		}
		else
		{
			prefs.put("g.user_image", path);
		}
	}

	////////////////////////////////// GUI ///////////////////////////////////////

	public final Locale getLocale()
	{
		// Stored as a BCP 47 language tag and rebuilt with forLanguageTag; when unset, English's
		// tag, en, is used.
		return Locale.forLanguageTag(prefs.get("g.locale", Locale.ENGLISH.toLanguageTag()));
	}

	public final void setLocale(Locale locale)
	{
		// toLanguageTag keeps the region and script as well, for example en-GB, so getLocale
		// rebuilds the same locale.
		prefs.put("g.locale", locale.toLanguageTag());
	}

	/**
	 * The languages that have a file i18n_[lang].xml in res/locales (of the working folder, else of the
	 * class path); English always.
	 */
	public final LocaleItem[] getAvailableLocales()
	{
		List<LocaleItem> items = new ArrayList<LocaleItem>();
		// English is added first and in every case, so the array is never empty even when no
		// locale file is found.
		items.add(new LocaleItem(Locale.ENGLISH));
		// A relative path, resolved against the working folder; if that folder has res/locales, it
		// wins over the class path.
		File directory = new File("res/locales");
		URL resource = SystemPreferences.class.getResource("/res/locales");
		// Only a class-path folder reached through the file protocol can be listed as files;
		// inside a jar the protocol is jar, directory stays the working-folder path, and when that
		// is missing listFiles below returns null and English stays alone.
		if (!directory.isDirectory() && resource != null && "file".equals(resource.getProtocol()))
		{
			directory = new File(FileUtils.getResourcePath("/res/locales"));
		}
		// listFiles answers null when directory is not a folder or cannot be read, and the null
		// check then skips the loop.
		File[] files = directory.listFiles();
		if (files != null)
		{
			// Sorting by File order lists the languages in file-name order, for example
			// i18n_de.xml before i18n_fr.xml.
			Arrays.sort(files);
			for (File file : files)
			{
				String name = file.getName();
				if (name.startsWith("i18n_") && name.endsWith(".xml"))
				{
					// Cuts off the prefix i18n_ (5 characters) and the suffix .xml (4 characters):
					// i18n_de.xml gives the locale de.
					LocaleItem item = new LocaleItem(new Locale(name.substring(5, name.length() - 4)));
					// A locale that LocaleItem's equals already finds in the list is not added
					// again.
					if (!items.contains(item))
					{
						items.add(item);
					}
				}
			}
		}
		return items.toArray(new LocaleItem[items.size()]);
	}

	/**
	 * Tooltips, antialiasing, complete menus, the question on closing, the update check, the error
	 * report dialog, the info panel and the empty-archive dialog start on; the tray, the mini mode
	 * and the quit confirmation start off.
	 */
	public final boolean isToolTipEnabled()
	{
		return prefs.getBoolean("g.showTooltips", true);
	}

	public final void setToolTipEnabled(boolean enabled)
	{
		prefs.putBoolean("g.showTooltips", enabled);
	}

	public final boolean isAntialiased()
	{
		return prefs.getBoolean("g.antialiasing", true);
	}

	public final void setIsAntialiased(boolean antialiased)
	{
		prefs.putBoolean("g.antialiasing", antialiased);
	}

	public final boolean isShowMenusCompletely()
	{
		return prefs.getBoolean("g.show_menus_completely", true);
	}

	public final void setShowMenusCompletely(boolean show)
	{
		prefs.putBoolean("g.show_menus_completely", show);
	}

	/**
	 * The three frame-closing settings (ask, tray, mini mode) are separate keys, each set on its
	 * own; this class does not tie them together.
	 */
	public final boolean isAskOnFrameClosing()
	{
		return prefs.getBoolean("g.ask_on_frame_closing", true);
	}

	public final void setAskOnFrameClosing(boolean ask)
	{
		prefs.putBoolean("g.ask_on_frame_closing", ask);
	}

	public final boolean isTrayOnFrameClosing()
	{
		return prefs.getBoolean("g.tray_on_frame_closing", false);
	}

	public final void setTrayOnFrameClosing(boolean tray)
	{
		prefs.putBoolean("g.tray_on_frame_closing", tray);
	}

	public final boolean isMinimodeOnFrameClosing()
	{
		return prefs.getBoolean("g.minimode_on_frame_closing", false);
	}

	public final void setMinimodeOnFrameClosing(boolean minimode)
	{
		prefs.putBoolean("g.minimode_on_frame_closing", minimode);
	}

	public final boolean isShowConfirmationOnQuit()
	{
		return prefs.getBoolean("g.confirm_quit", false);
	}

	public final void setShowConfirmationOnQuit(boolean show)
	{
		prefs.putBoolean("g.confirm_quit", show);
	}

	public final boolean isCheckForUpdatesOnStartup()
	{
		return prefs.getBoolean("g.check_for_updates", true);
	}

	public final void setCheckForUpdatesOnStartup(boolean check)
	{
		prefs.putBoolean("g.check_for_updates", check);
	}

	public final boolean isShowErrorReportDialog()
	{
		return prefs.getBoolean("g.show_error_report", true);
	}

	public final void setShowErrorReportDialog(boolean show)
	{
		prefs.putBoolean("g.show_error_report", show);
	}

	public final boolean isShowInfoPanel()
	{
		return prefs.getBoolean("g.show_info_panel", true);
	}

	public final void setShowInfoPanel(boolean show)
	{
		prefs.putBoolean("g.show_info_panel", show);
	}

	public final boolean isShowEmptyFileArchiveDialog()
	{
		return prefs.getBoolean("g.show_empty_filearchive_dialog", true);
	}

	public final void setShowEmptyFileArchiveDialog(boolean show)
	{
		prefs.putBoolean("g.show_empty_filearchive_dialog", show);
	}

	/**
	 * The getter and setter speak of live search, but the key is gui.use_quick_search, and that is
	 * the key a listener must compare.
	 */
	public final boolean isUseLiveSearch()
	{
		return prefs.getBoolean("gui.use_quick_search", true);
	}

	public final void setUseLiveSearch(boolean use)
	{
		prefs.putBoolean("gui.use_quick_search", use);
	}

	public final boolean isShowAudioEngineParams()
	{
		return prefs.getBoolean("audio.show_engine_params", false);
	}

	public final void setShowAudioEngineParams(boolean show)
	{
		prefs.putBoolean("audio.show_engine_params", show);
	}

	/**
	 * These knob and pitch slider modes are single values; the per-deck pitch slider modes are
	 * stored under their own keys in the sound player section.
	 */
	public final int getKnobMode()
	{
		return prefs.getInt("gui.knobmode", 0);
	}

	public final void setKnobMode(int mode)
	{
		prefs.putInt("gui.knobmode", mode);
	}

	public final int getPitchSliderMode()
	{
		return prefs.getInt("gui.pitchslider_mode", 0);
	}

	public final void setPitchSliderMode(int mode)
	{
		prefs.putInt("gui.pitchslider_mode", mode);
	}

	public final int getGeneralClocktype()
	{
		return prefs.getInt("g.clocktype", 0);
	}

	public final void setGeneralClocktype(int clockType)
	{
		prefs.putInt("g.clocktype", clockType);
	}

	/** @return "mixer", "filearchive" or "master_effects" */
	public final String getSwitchTool()
	{
		// Any other stored text is returned as it is; the getter does not check it against the
		// three names.
		return prefs.get("gui.switch_tool", "mixer");
	}

	public final void setSwitchTool(String tool)
	{
		prefs.put("gui.switch_tool", tool);
	}

	public final String getSetupCard()
	{
		// Unset reads as an empty string; setSetupCard(null) removes the key, so it reads as empty
		// again afterwards.
		return prefs.get("gui.setup_card", "");
	}

	public final void setSetupCard(String card)
	{
		if (card == null)
		{
			prefs.remove("gui.setup_card");
		}
		else
		{
			prefs.put("gui.setup_card", card);
		}
	}

	public final String getMiddleConsolePanel3Card()
	{
		return prefs.get("gui.middle_console_card", "card.playlist");
	}

	public final boolean isWaitListMode()
	{
		return prefs.getBoolean("soundplayer.waitlist_mode", false);
	}

	public final TrackFormat gui_getID3TrackDisplayFormat()
	{
		// The format is stored as its int code and turned back by fromCode; a code fromCode does
		// not know comes back as null and falls back to the 1-of-20 format, the same as an unset
		// key.
		TrackFormat format = TrackFormat.fromCode(prefs.getInt("gui.id3_track_format", TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.code));
		return format == null ? TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY : format;
	}

	public final void gui_setID3TrackDisplayFormatIndex(int code)
	{
		// Takes the raw code and not a TrackFormat, so a code stored here that fromCode does not
		// know is read back as the fallback format.
		prefs.putInt("gui.id3_track_format", code);
	}

	public final String gui_getID3TrackCustomDisplayFormat()
	{
		// The default is TrackFormat.TRACKFORMAT_CUSTOM.pattern, so until the key is written the
		// custom pattern follows that constant.
		return prefs.get("gui.id3_track_custom_format", TrackFormat.TRACKFORMAT_CUSTOM.pattern);
	}

	public final void gui_setID3TrackCustomDisplayFormat(String format)
	{
		prefs.put("gui.id3_track_custom_format", format);
	}

	public final int gui_getID3TrackZeroPadding()
	{
		return prefs.getInt("gui.id3_track_zero_padding", 1);
	}

	public final void gui_setID3TrackZeroPadding(int digits)
	{
		prefs.putInt("gui.id3_track_zero_padding", digits);
	}

	////////////////////////////////// skin ///////////////////////////////////////

	/**
	 * @param fallBackToDefault if the chosen skin file is gone, answer the default skin
	 * @return the URL of the chosen skin jar, the default skin if none was chosen
	 */
	public final URL getSkin(boolean fallBackToDefault)
	{
		// Built first because it serves twice: as getFile's default and as the fallback below.
		File defaultSkin = new File(getSkinDefaultDirectory(), DEFAULT_SKIN);
		File skin = getFile("g.skin", defaultSkin);
		// Only with fallBackToDefault does a vanished chosen file turn into the default. For
		// example, g.skin pointing at a deleted my.jar gives the URL of res/skins/default.jar with
		// true and still my.jar with false, leaving the missing file to whoever loads it.
		if (fallBackToDefault && !skin.exists())
		{
			skin = defaultSkin;
		}
		try
		{
			// toURI makes an absolute file: URI, escaping characters such as blanks, and toURL
			// turns it into the URL returned.
			return skin.toURI().toURL();
		}
		catch (MalformedURLException e)
		{
			logger.log(Level.WARNING, "", e);
			// The only path on which null reaches the caller.
			return null;
		}
	}

	public final void setSkin(File skinFile)
	{
		// Goes through putFile, so null clears the choice in the same way as
		// chooseDefaultUMProfessionalSkin.
		putFile("g.skin", skinFile);
	}

	public final String getSkinColorScheme()
	{
		return prefs.get("g.skin_colorscheme", "default");
	}

	public final void setSkinColorScheme(String colorScheme)
	{
		prefs.put("g.skin_colorscheme", colorScheme);
	}

	/** The folder of the skin jars: res/skins on the class path when that is a folder, else ./res/skins. */
	public final String getSkinDefaultDirectory()
	{
		URL url = SystemPreferences.class.getResource("/res/skins");
		// Inside a jar the protocol is jar and the path cannot be used as a folder, so only the
		// file protocol takes the class-path branch; a missing resource also falls through.
		if (url != null && "file".equals(url.getProtocol()))
		{
			return new File(FileUtils.getResourcePath("/res/skins")).getAbsolutePath();
		}
		// Otherwise res/skins relative to the working folder, made absolute at the time of the
		// call.
		return new File("res/skins").getAbsolutePath();
	}

	/////////////////////////// directories and files ///////////////////////////

	public final File getLastDirectory()
	{
		// When unset, falls back to ~/Music, or to the home folder when there is no Music folder;
		// load and save folders are kept under separate keys.
		return getFile("g.last_load_directory", getDefaultUserMusicDir());
	}

	public final void setLastLoadDirectory(File directory)
	{
		putFile("g.last_load_directory", directory);
	}

	public final File getLastSaveDirectory()
	{
		// The save folder falls back to the home folder itself, not the Music folder.
		return getFile("g.last_save_directory", getHomeDirectory());
	}

	public final void setLastSaveDirectory(File directory)
	{
		putFile("g.last_save_directory", directory);
	}

	public final List<String> getLastOpenDirectories()
	{
		List<String> directories = new ArrayList<String>();
		// Read back by splitting on newlines and dropping empty pieces, so an unset key gives an
		// empty list rather than a list holding one empty path.
		String value = prefs.get("g.last_open_directories", "");
		for (String path : value.split("\n"))
		{
			if (path.length() > 0)
			{
				directories.add(path);
			}
		}
		return directories;
	}

	public final void setLastOpenDirectories(List<String> directories)
	{
		// Joined with a newline between entries and none at the end, keeping the list order;
		// Preferences limits a value to MAX_VALUE_LENGTH (8192) characters, and put throws
		// IllegalArgumentException beyond that.
		StringBuilder value = new StringBuilder();
		for (String path : directories)
		{
			if (value.length() > 0)
			{
				value.append('\n');
			}
			value.append(path);
		}
		prefs.put("g.last_open_directories", value.toString());
	}

	public final File getLastKeyMapping()
	{
		// When unset, the default is ~/.solvato/keymaps/default.ukm, built from getUMDataDirectory
		// on each call.
		return getFile("gui.last_keymapping", new File(new File(getUMDataDirectory(), "keymaps"), "default.ukm"));
	}

	public final void setLastUserKeyMapping(File file)
	{
		putFile("gui.last_keymapping", file);
	}

	/** The folder of the program's own data (file archive, genres, samples). */
	public final File getUMDataDirectory()
	{
		// Not stored: it is always the home folder plus .solvato, so the key map default and the
		// archive, genres and samples paths below all follow user.home.
		return new File(getHomeDirectory(), ".solvato");
	}

	public final File getDefaultUserMusicDir()
	{
		File music = new File(getHomeDirectory(), "Music");
		// Checked on each call, so a Music folder created later is picked up without a restart.
		return music.isDirectory() ? music : getHomeDirectory();
	}

	public final File getCurrentFileArchiveDirectory()
	{
		return new File(getUMDataDirectory(), "filearchive");
	}

	public final File g_getGenresListFile()
	{
		return new File(getUMDataDirectory(), "genres.xml");
	}

	public final String getSamplePlayerDefaultSampleDir()
	{
		return new File(getUMDataDirectory(), "samples").getAbsolutePath();
	}

	/** @return the path of the last sample bank, null if none was loaded yet */
	public final String getSamplePlayerLastSampleBank()
	{
		// Written by setSamplePlayerLastSampleBank through putFile as an absolute path, or removed
		// when that setter gets null; here it is read back as a raw string.
		return prefs.get("sampleplayer.last_bank", null);
	}

	public final void setSamplePlayerLastSampleBank(File bank)
	{
		putFile("sampleplayer.last_bank", bank);
	}

	public final boolean isFCIncludeSubDirs()
	{
		// Including subfolders starts on, and creating a group for each folder starts off.
		return prefs.getBoolean("g.fc_include_subdirs", true);
	}

	public final void setFCIncludeSubDirs(boolean include)
	{
		prefs.putBoolean("g.fc_include_subdirs", include);
	}

	public final boolean isFCCreateGroupsForDirs()
	{
		return prefs.getBoolean("g.fc_create_groups_for_dirs", false);
	}

	public final void setFCCreateGroupsForDirs(boolean create)
	{
		prefs.putBoolean("g.fc_create_groups_for_dirs", create);
	}

	/////////////////////////////// file archive //////////////////////////////////

	public final Font getFileArchiveFont()
	{
		// Both fonts go through getFont, so an unset or broken value for either gives plain
		// 11-point SansSerif.
		return getFont("fa.font");
	}

	public final void setFileArchiveFont(Font font)
	{
		putFont("fa.font", font);
	}

	public final Font getPlayListFont()
	{
		return getFont("soundplayer.playlist_font");
	}

	public final void setPlayListFont(Font font)
	{
		putFont("soundplayer.playlist_font", font);
	}

	public final int[] fa_getDefaultTableHiddenColumns()
	{
		// A new empty array on each call: no column is hidden by default, and a caller that
		// changes the array does not change later results.
		return new int[0];
	}

	public final int[] getDefaultPlayListTableHiddenColumns()
	{
		return new int[0];
	}

	public final boolean fa_useUpperCaseFontInTable()
	{
		return prefs.getBoolean("fa.use_uppercase_font", false);
	}

	public final void fa_setUseUpperCaseFontInTable(boolean upperCase)
	{
		prefs.putBoolean("fa.use_uppercase_font", upperCase);
	}

	public final int fa_getDividerLocation()
	{
		return prefs.getInt("fa.divider_location", 250);
	}

	public final void fa_setDividerLocation(int location)
	{
		prefs.putInt("fa.divider_location", location);
	}

	public final String fa_getTreeExpandingState()
	{
		// An opaque string returned as it was stored; it is empty when unset.
		return prefs.get("fa.tree_expanding_state", "");
	}

	public final void fa_setTreeExpandingState(String state)
	{
		prefs.put("fa.tree_expanding_state", state);
	}

	public final String fa_get_selected_group()
	{
		return prefs.get("fa.selected_group", "");
	}

	public final void fa_set_selected_group(String group)
	{
		prefs.put("fa.selected_group", group);
	}

	public final boolean fa_isShowGroupAndSubgroups()
	{
		return prefs.getBoolean("fa.group_and_subgroups", false);
	}

	public final void fa_setShowGroupAndSubgroups(boolean show)
	{
		prefs.putBoolean("fa.group_and_subgroups", show);
	}

	public final boolean fa_isDisableDnDInFATree()
	{
		return prefs.getBoolean("fa.disable_dnd_in_tree", false);
	}

	public final void fa_setDisableDnDInFATree(boolean disable)
	{
		prefs.putBoolean("fa.disable_dnd_in_tree", disable);
	}

	public final boolean fa_isSaveOnlyLastSearchQuery()
	{
		return prefs.getBoolean("fa.save_only_last_search_query", true);
	}

	public final void fa_saveOnlyLastSearchQuery(boolean onlyLast)
	{
		prefs.putBoolean("fa.save_only_last_search_query", onlyLast);
	}

	public final boolean isClearFASearchEnabled()
	{
		return prefs.getBoolean("fa.clear_search_on_quit", false);
	}

	public final void setClearFASearchEnabled(boolean clear)
	{
		prefs.putBoolean("fa.clear_search_on_quit", clear);
	}

	public final boolean isClearDetailSearchEnabled()
	{
		return prefs.getBoolean("fa.clear_detail_search", false);
	}

	public final void setClearDetailSearchEnabled(boolean clear)
	{
		prefs.putBoolean("fa.clear_detail_search", clear);
	}

	public final ActionType fa_getTableDoubleClickAction()
	{
		// The stored value is an ActionType code; a code that matches no type in getAll runs
		// through the loop and falls back to the ID3 dialog, the same as an unset key.
		int code = prefs.getInt("fa.table.dblclick_action", ActionType.ACTION_ID3_DIALOG.code);
		for (ActionType type : ActionType.getAll())
		{
			if (type.code == code)
			{
				return type;
			}
		}
		return ActionType.ACTION_ID3_DIALOG;
	}

	public final void fa_setTableDoubleClickAction(ActionType action)
	{
		// Stores the code and not the name, which is why the getter has to search the types by
		// code.
		prefs.putInt("fa.table.dblclick_action", action.code);
	}

	/** @return the key of the preview player in the file archive table, null if it was taken away */
	public final KeyStroke fa_getPreviewPlayerKeyStroke()
	{
		// F12 when unset; an empty string means the key was taken away (see the setter), and
		// KeyStroke.getKeyStroke answers null for text it cannot parse, so null covers both cases.
		String value = prefs.get("fa.preview_player_keystroke", "F12");
		return value.length() == 0 ? null : KeyStroke.getKeyStroke(value);
	}

	public final void fa_setPreviewPlayerKeyStroke(KeyStroke keyStroke)
	{
		// null is stored as an empty string, because put does not take null; the getter turns that
		// empty string back into null.
		prefs.put("fa.preview_player_keystroke", keyStroke == null ? "" : keyStroke.toString());
	}

	public final String fa_getRenamePattern()
	{
		// The default pattern is {artist} - {title}; the placeholders are filled elsewhere, not in
		// this class.
		return prefs.get("fa.rename_pattern", "{artist} - {title}");
	}

	public final void fa_setRenamePattern(String pattern)
	{
		prefs.put("fa.rename_pattern", pattern);
	}

	public final boolean fa_getRenameFilesToArtistMinusTitle()
	{
		// The method names speak of artist minus title, but the key is fa.rename_files, which is
		// the key listeners compare.
		return prefs.getBoolean("fa.rename_files", false);
	}

	public final void fa_setRenameFilesToArtistMinusTitle(boolean rename)
	{
		prefs.putBoolean("fa.rename_files", rename);
	}

	public final File fa_getITunesLocation()
	{
		// When unset, the default is the library file under an iTunes folder inside the default
		// music folder, worked out on each call.
		return getFile("fa.itunes_location",
			new File(getDefaultUserMusicDir(), "iTunes" + File.separator + "iTunes Music Library.xml"));
	}

	public final void fa_setITunesLocation(File location)
	{
		putFile("fa.itunes_location", location);
	}

	public final int fa_getNumberOfMixingSessionsToSave()
	{
		return prefs.getInt("fa.mixing_sessions", 10);
	}

	public final void fa_setNumberOfMixingSessionsToSave(Integer sessions)
	{
		// intValue throws NullPointerException for a null Integer, before anything is written.
		prefs.putInt("fa.mixing_sessions", sessions.intValue());
	}

	public final String fa_getLastFAImporterFile()
	{
		return prefs.get("fa.importer.last_file", "");
	}

	public final void fa_setLastFAImporterFile(String path)
	{
		prefs.put("fa.importer.last_file", path);
	}

	public final String fa_getImporterDeviceLetterFrom()
	{
		// The importer settings are plain strings: both device letters default to C and both file
		// paths to empty.
		return prefs.get("fa.importer.device_letter_from", "C");
	}

	public final void fa_setImporterDeviceLetterFrom(String letter)
	{
		prefs.put("fa.importer.device_letter_from", letter);
	}

	public final String fa_getImporterDeviceLetterTo()
	{
		return prefs.get("fa.importer.device_letter_to", "C");
	}

	public final void fa_setImporterDeviceLetterTo(String letter)
	{
		prefs.put("fa.importer.device_letter_to", letter);
	}

	public final String fa_getImporterFilePathFrom()
	{
		return prefs.get("fa.importer.file_path_from", "");
	}

	public final void fa_setImporterFilePathFrom(String path)
	{
		prefs.put("fa.importer.file_path_from", path);
	}

	public final String fa_getImporterFilePathTo()
	{
		return prefs.get("fa.importer.file_path_to", "");
	}

	public final void fa_setImporterFilePathTo(String path)
	{
		prefs.put("fa.importer.file_path_to", path);
	}

	public final void fa_setRenameDeviceLettersOnImport(boolean rename)
	{
		prefs.putBoolean("fa.importer.rename_device_letters", rename);
	}

	public final void fa_setRenameFilePathOnImport(boolean rename)
	{
		prefs.putBoolean("fa.importer.rename_file_path", rename);
	}

	/** File caching and view caching are one setting. */
	public final boolean isUseFACaching()
	{
		// One key, fa.use_view_caching, backs both getters, so isUseFACaching and
		// isUseFAViewCaching always agree.
		return prefs.getBoolean("fa.use_view_caching", true);
	}

	public final boolean isUseFAViewCaching()
	{
		return isUseFACaching();
	}

	public final void setUseFACaching(boolean use)
	{
		prefs.putBoolean("fa.use_view_caching", use);
	}

	public final boolean isCheckFAConsistencyEnabled()
	{
		return prefs.getBoolean("fa.check_consistency", true);
	}

	public final void setCheckFAConsistencyEnabled(boolean check)
	{
		prefs.putBoolean("fa.check_consistency", check);
	}

	public final boolean isDeleteFilesToTrash()
	{
		return prefs.getBoolean("fa.delete_to_trash", true);
	}

	public final void setDeleteFilesToTrash(boolean toTrash)
	{
		prefs.putBoolean("fa.delete_to_trash", toTrash);
	}

	public final boolean isSaveMetaInformationToFile()
	{
		return prefs.getBoolean("fa.save_meta_to_file", true);
	}

	public final void setSaveMetaInformationToFile(boolean save)
	{
		prefs.putBoolean("fa.save_meta_to_file", save);
	}

	/////////////////////////////// sound player //////////////////////////////////

	public final boolean sp_isBrakePlayersOnQuit()
	{
		return prefs.getBoolean("soundplayer.brake_on_quit", true);
	}

	public final void sp_setBrakePlayersOnQuit(boolean brake)
	{
		prefs.putBoolean("soundplayer.brake_on_quit", brake);
	}

	public final boolean sp_isLoadNextTrackWhenSongHasFinished()
	{
		return prefs.getBoolean("soundplayer.load_next_track", false);
	}

	public final void sp_setLoadNextTrackWhenSongHasFinished(boolean load)
	{
		prefs.putBoolean("soundplayer.load_next_track", load);
	}

	public final boolean sp_isLoadTracksOnlyIfPlayerIsStopped()
	{
		return prefs.getBoolean("soundplayer.load_only_if_stopped", true);
	}

	public final void sp_setLoadTracksOnlyIfPlayerIsStopped(boolean onlyIfStopped)
	{
		prefs.putBoolean("soundplayer.load_only_if_stopped", onlyIfStopped);
	}

	public final boolean sp_isStartPlayerOnDoubleClick()
	{
		return prefs.getBoolean("soundplayer.start_on_double_click", false);
	}

	public final void sp_setStartPlayerOnDoubleClick(boolean start)
	{
		prefs.putBoolean("soundplayer.start_on_double_click", start);
	}

	public final boolean sp_isEnableTicker()
	{
		return prefs.getBoolean("soundplayer.enable_ticker", true);
	}

	public final void sp_setEnableTicker(boolean enable)
	{
		prefs.putBoolean("soundplayer.enable_ticker", enable);
	}

	public final boolean sp_useUpperCaseFontInTable()
	{
		return prefs.getBoolean("soundplayer.playlist_uppercase_font", false);
	}

	public final void sp_setUseUpperCaseFontInTable(boolean upperCase)
	{
		prefs.putBoolean("soundplayer.playlist_uppercase_font", upperCase);
	}

	public final int sp_getPitchSliderMode(int deck)
	{
		// Per-deck key built by appending the deck number, for example
		// soundplayerpitchslider_mode.2 for deck 2; listeners must match the key exactly as
		// written here.
		return prefs.getInt("soundplayerpitchslider_mode." + deck, 0);
	}

	public final void sp_setPitchSliderMode(int deck, int mode)
	{
		prefs.putInt("soundplayerpitchslider_mode." + deck, mode);
	}

	public final boolean sp_isCueSaveModeEnabled(int deck)
	{
		// Per deck as well, for example soundplayerenable_cue_save_mode.1 for deck 1, and off when
		// unset.
		return prefs.getBoolean("soundplayerenable_cue_save_mode." + deck, false);
	}

	public final void sp_setCueSaveModeEnabled(int deck, boolean enabled)
	{
		prefs.putBoolean("soundplayerenable_cue_save_mode." + deck, enabled);
	}

	public final boolean sp_isTracksModeOn(int deck)
	{
		return prefs.getBoolean("soundplayer.tracks_mode_on." + deck, false);
	}

	public final void sp_setTracksModeOn(int deck, boolean on)
	{
		prefs.putBoolean("soundplayer.tracks_mode_on." + deck, on);
	}

	public final int getLastSoundFile(int deck)
	{
		// An int index per deck, 0 when unset.
		return prefs.getInt("soundplayer.last_sound_file." + deck, 0);
	}

	public final void setLastSoundFile(int deck, int index)
	{
		prefs.putInt("soundplayer.last_sound_file." + deck, index);
	}

	public final boolean isShowPlayerInterruptConfirmation()
	{
		return prefs.getBoolean("soundplayer.interrupt_confirmation", true);
	}

	public final void setShowPlayerInterruptConfirmation(boolean show)
	{
		prefs.putBoolean("soundplayer.interrupt_confirmation", show);
	}

	public final boolean isSoundPlayerSongFinishWarningEnabled()
	{
		return prefs.getBoolean("soundplayer.song_finish_warning", true);
	}

	public final void setSoundPlayerSongFinishWarningEnabled(boolean enabled)
	{
		prefs.putBoolean("soundplayer.song_finish_warning", enabled);
	}

	/** @return seconds before the end of a song */
	public final int getSoundPlayerSongFinishWarningTime()
	{
		// 30 seconds when unset, counted back from the end of the song.
		return prefs.getInt("soundplayer.song_finish_warning_time", 30);
	}

	public final void setSoundPlayerSongFinishWarningTime(int seconds)
	{
		prefs.putInt("soundplayer.song_finish_warning_time", seconds);
	}

	public final boolean isResetPitchOnLoad()
	{
		return prefs.getBoolean("soundplayer.reset_pitch_on_load", false);
	}

	public final void setResetPitchOnLoad(boolean reset)
	{
		prefs.putBoolean("soundplayer.reset_pitch_on_load", reset);
	}

	public final boolean isResetEQOnLoad()
	{
		return prefs.getBoolean("soundplayer.reset_eq_on_load", false);
	}

	public final void setResetEQOnLoad(boolean reset)
	{
		prefs.putBoolean("soundplayer.reset_eq_on_load", reset);
	}

	///////////////////////////// pitch and search ///////////////////////////////

	public final int getPitchRange()
	{
		return prefs.getInt("audio.pitch_range", 8);
	}

	public final void setPitchRange(int range)
	{
		prefs.putInt("audio.pitch_range", range);
	}

	public final double getPitchMajorIncrement()
	{
		// getDouble answers the default, 1.0 here and 0.1 for the minor step, for an unset key or
		// text that is not a number.
		return prefs.getDouble("audio.pitch_majorincrement", 1.0D);
	}

	public final void setPitchMajorIncrement(double increment)
	{
		prefs.putDouble("audio.pitch_majorincrement", increment);
	}

	public final double getPitchMinorIncrement()
	{
		return prefs.getDouble("audio.pitch_minorincrement", 0.1D);
	}

	public final void setPitchMinorIncrement(double increment)
	{
		prefs.putDouble("audio.pitch_minorincrement", increment);
	}

	public final int getFrameSearchLength()
	{
		return prefs.getInt("soundplayer.frame_search_length", 4);
	}

	public final void setFrameSearchLength(int length)
	{
		prefs.putInt("soundplayer.frame_search_length", length);
	}

	public final int getBPMRange(int deck)
	{
		// Kept per deck under soundplayer.bpm_range. plus the deck number, 0 when unset.
		return prefs.getInt("soundplayer.bpm_range." + deck, 0);
	}

	public final void setBPMRange(int deck, int range)
	{
		prefs.putInt("soundplayer.bpm_range." + deck, range);
	}

	/////////////////////////// mixer, fading, automix ////////////////////////////

	/** @return the crossfader position, 0..200 */
	public final int getMixerCrossfader()
	{
		// The default of 100 is the middle of the 0..200 range.
		return prefs.getInt("mixer.crossfader", 100);
	}

	public final void setMixerCrossfader(int position)
	{
		prefs.putInt("mixer.crossfader", position);
	}

	public final int getMixerFadingMode()
	{
		return prefs.getInt("mixer.fading_mode", 0);
	}

	public final void setMixerFadingMode(int mode)
	{
		prefs.putInt("mixer.fading_mode", mode);
	}

	/** @return seconds */
	public final double getFadingDurationDouble()
	{
		// getDouble answers the default of 4.0 seconds for an unset key or for text that is not a
		// number.
		return prefs.getDouble("mixer.fading_duration", 4.0D);
	}

	public final long getFadingDurationAsMS()
	{
		// Seconds to milliseconds, rounded: 4.0 gives 4000, 2.5 gives 2500 and 0.25 gives 250.
		return Math.round(getFadingDurationDouble() * 1000.0D);
	}

	public final void setFadingDuration(double seconds)
	{
		prefs.putDouble("mixer.fading_duration", seconds);
	}

	/** @return endX, endY, startX, startY of the left custom fading line */
	public final byte[] getLeftCustomFadingLine()
	{
		// Stored as Base64 by putByteArray; getByteArray answers the default for an unset key or
		// for text that is not valid Base64. In the documented order the default means endX 100,
		// endY 0, startX 0, startY 50.
		return prefs.getByteArray("mixer.custom_fading_line.left", new byte[] { 100, 0, 0, 50 });
	}

	public final byte[] getRightCustomFadingLine()
	{
		// Same layout and the same default as the left line.
		return prefs.getByteArray("mixer.custom_fading_line.right", new byte[] { 100, 0, 0, 50 });
	}

	public final void setRightCustomFadingLine(byte[] line)
	{
		prefs.putByteArray("mixer.custom_fading_line.right", line);
	}

	public final boolean isAutoMixEndlessLoop()
	{
		return prefs.getBoolean("mixer.automix_endless_loop", false);
	}

	public final void setAutoMixEndlessLoop(boolean endless)
	{
		prefs.putBoolean("mixer.automix_endless_loop", endless);
	}

	public final boolean isRemovePlayedFiles()
	{
		return prefs.getBoolean("soundplayer.remove_played_files", false);
	}

	public final void setRemovePlayedFiles(boolean remove)
	{
		prefs.putBoolean("soundplayer.remove_played_files", remove);
	}

	public final boolean isMoveCrossfaderOnAutoMixStartStop()
	{
		return prefs.getBoolean("mixer.automix_move_crossfader", true);
	}

	public final void setMoveCrossfaderOnAutoMix(boolean move)
	{
		prefs.putBoolean("mixer.automix_move_crossfader", move);
	}

	public final boolean isResetCrossfaderOnQuit()
	{
		return prefs.getBoolean("mixer.reset_crossfader_on_quit", false);
	}

	public final void setResetCrossfaderOnQuit(boolean reset)
	{
		prefs.putBoolean("mixer.reset_crossfader_on_quit", reset);
	}

	public final boolean isVolumeNormalization()
	{
		return prefs.getBoolean("mixer.volume_normalization", false);
	}

	public final void setVolumeNormalization(boolean normalize)
	{
		prefs.putBoolean("mixer.volume_normalization", normalize);
	}

	public final boolean getMixerMonitorOn(int deck)
	{
		// On or off per deck under mixer.monitor. plus the deck number; mute below follows the
		// same pattern, and both start off.
		return prefs.getBoolean("mixer.monitor." + deck, false);
	}

	public final void setMixerMonitorOn(int deck, boolean on)
	{
		prefs.putBoolean("mixer.monitor." + deck, on);
	}

	public final boolean getMixerMuteOn(int deck)
	{
		return prefs.getBoolean("mixer.mute." + deck, false);
	}

	public final void setMixerMuteOn(int deck, boolean on)
	{
		prefs.putBoolean("mixer.mute." + deck, on);
	}

	public final int getMasterVolume()
	{
		// Master volume defaults to 200 and master gain to 100, under separate keys.
		return prefs.getInt("master.volume", 200);
	}

	public final void setMasterVolume(int volume)
	{
		prefs.putInt("master.volume", volume);
	}

	public final int getMasterGain()
	{
		return prefs.getInt("master.gain", 100);
	}

	public final void setMasterGain(int gain)
	{
		prefs.putInt("master.gain", gain);
	}

	public final boolean isMasterEQOnOff()
	{
		return prefs.getBoolean("master.eq_on", false);
	}

	public final void setMasterEQOnOff(boolean on)
	{
		prefs.putBoolean("master.eq_on", on);
	}

	/** @return the 31 band values of the master equalizer (0..10000, 5000 is flat) */
	public final int[] master_getMasterEQFaderValues()
	{
		// The array always holds MASTER_EQ_BANDS entries, whatever the stored text holds.
		int[] values = new int[MASTER_EQ_BANDS];
		// Every band starts flat at 5000, so a missing key, a short list or a bad entry leaves
		// flat bands.
		Arrays.fill(values, MASTER_EQ_NEUTRAL);
		String stored = prefs.get("master.eq_fader_values", null);
		if (stored != null)
		{
			String[] parts = stored.split(",");
			// Stops at whichever is shorter: a stored list of 40 values fills the 31 bands and
			// drops the rest, while 4000,6000 sets bands 0 and 1 and leaves the other 29 at 5000.
			for (int i = 0; i < parts.length && i < values.length; i++)
			{
				try
				{
					// trim allows blanks after the commas, so 4000, 6000 reads the same as
					// 4000,6000.
					values[i] = Integer.parseInt(parts[i].trim());
				}
				catch (NumberFormatException e)
				{
					// A bad entry is logged and its band stays 5000, and the loop goes on with the
					// next entry.
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		return values;
	}

	public final void master_setMasterEQFaderValues(int[] values)
	{
		// Writes the values separated by commas without blanks, the form the getter splits; every
		// value is written, even past 31, and the getter then reads only the first 31.
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
			{
				value.append(',');
			}
			value.append(values[i]);
		}
		prefs.put("master.eq_fader_values", value.toString());
	}

	/////////////////////////////////// analysis //////////////////////////////////

	public final double getRGReferenceVolume()
	{
		return prefs.getDouble("mixer.rg_reference_volume", 89.0D);
	}

	public final void setRGReferenceVolume(double volume)
	{
		prefs.putDouble("mixer.rg_reference_volume", volume);
	}

	public final double getGainOffsetWithRG()
	{
		// Two separate offsets, one with RG and one without; both are 0.0 when unset.
		return prefs.getDouble("mixer.gain_offset_with_rg", 0.0D);
	}

	public final void setGainOffsetWithRG(double offset)
	{
		prefs.putDouble("mixer.gain_offset_with_rg", offset);
	}

	public final double getGainOffsetWithoutRG()
	{
		return prefs.getDouble("mixer.gain_offset_without_rg", 0.0D);
	}

	public final void setGainOffsetWithoutRG(double offset)
	{
		prefs.putDouble("mixer.gain_offset_without_rg", offset);
	}

	public final boolean isRGSkipAnalysedTracks()
	{
		return prefs.getBoolean("mixer.rg_skip_analysed_tracks", true);
	}

	public final void setRGSkipAnalysedTracks(boolean skip)
	{
		prefs.putBoolean("mixer.rg_skip_analysed_tracks", skip);
	}

	public final int mixer_getBPMAnalysisPrecision()
	{
		// Defaults to 2; the analysed-track skip below defaults to true.
		return prefs.getInt("mixer.bpm_analysis_precision", 2);
	}

	public final void mixer_setBPMAnalysisPrecision(int precision)
	{
		prefs.putInt("mixer.bpm_analysis_precision", precision);
	}

	public final boolean mixer_isBPMCalculationSkipAnalysedTracks()
	{
		return prefs.getBoolean("mixer.bpm_skip_analysed_tracks", true);
	}

	public final void mixer_setBPMCalculationSkipAnalysedTracks(boolean skip)
	{
		prefs.putBoolean("mixer.bpm_skip_analysed_tracks", skip);
	}

	public final boolean audio_isUseSilenceDetection()
	{
		return prefs.getBoolean("audio.use_silence_detection", false);
	}

	public final void audio_setUseSilenceDetection(boolean use)
	{
		prefs.putBoolean("audio.use_silence_detection", use);
	}

	/** @return the level in dB below which the start and end of a track count as silence */
	public final double audio_getSilenceDetectionThreshold()
	{
		return prefs.getDouble("audio.silence_detection_threshold", -48.0D);
	}

	///////////////////////// audio engine and soundcards /////////////////////////

	public final int getAudioBufferSize()
	{
		// The same as getAudioBufferSize(false): the stored value, or 3 when unset.
		return getAudioBufferSize(false);
	}

	/** @param defaultValue true answers the built-in default instead of the setting */
	public final int getAudioBufferSize(boolean defaultValue)
	{
		// true skips the node and returns the built-in default; the two 3s are separate literals
		// and must stay equal so that the reported default and the default read agree.
		return defaultValue ? 3 : prefs.getInt("audio.buffer_size", 3);
	}

	public final void setAudioBufferSize(int size)
	{
		prefs.putInt("audio.buffer_size", size);
	}

	public final int getAudioStreamBufferSize()
	{
		return getAudioStreamBufferSize(false);
	}

	public final int getAudioStreamBufferSize(boolean defaultValue)
	{
		// Same pattern as the audio buffer size: true returns 4096 without reading, false reads
		// the key with 4096 as its default.
		return defaultValue ? 4096 : prefs.getInt("audio.stream_buffer_size", 4096);
	}

	public final void setAudioStreamBufferSize(int size)
	{
		prefs.putInt("audio.stream_buffer_size", size);
	}

	public final int getAudioDSPBufferSize()
	{
		return getAudioDSPBufferSize(false);
	}

	public final int getAudioDSPBufferSize(boolean defaultValue)
	{
		// Same pattern with 1024; the DSP buffer count below uses 4.
		return defaultValue ? 1024 : prefs.getInt("audio.dsp_buffer_size", 1024);
	}

	public final void setAudioDSPBufferSize(int size)
	{
		prefs.putInt("audio.dsp_buffer_size", size);
	}

	public final int getAudioDSPBufferCount()
	{
		return getAudioDSPBufferCount(false);
	}

	public final int getAudioDSPBufferCount(boolean defaultValue)
	{
		return defaultValue ? 4 : prefs.getInt("audio.dsp_buffer_count", 4);
	}

	public final void setAudioDSPBufferCount(int count)
	{
		prefs.putInt("audio.dsp_buffer_count", count);
	}

	public final int getAudioSoundSystem()
	{
		return prefs.getInt("audio.sound_system", 0);
	}

	public final void setAudioSoundSystem(int soundSystem)
	{
		prefs.putInt("audio.sound_system", soundSystem);
	}

	public final int getPlayerMainSoundcard(int deck)
	{
		// Per-deck soundcard indexes, main and monitor, each 0 when unset.
		return prefs.getInt("audio.soundcard_main." + deck, 0);
	}

	public final int getPlayerMonitorSoundcard(int deck)
	{
		return prefs.getInt("audio.soundcard_monitor." + deck, 0);
	}

	public final void setPlayerSoundcards(int deck, int main, int monitor)
	{
		// Writes two keys, so listeners receive two change events, one for main and one for
		// monitor.
		prefs.putInt("audio.soundcard_main." + deck, main);
		prefs.putInt("audio.soundcard_monitor." + deck, monitor);
	}

	public final int getPreviewPlayerSoundcard()
	{
		return prefs.getInt("audio.soundcard_preview", 0);
	}

	public final void setPreviewPlayerSoundcard(int soundcard)
	{
		prefs.putInt("audio.soundcard_preview", soundcard);
	}

	public final int getSamplePlayerSoundcard()
	{
		return prefs.getInt("audio.soundcard_sampler", 0);
	}

	public final void setSamplePlayerSoundcard(int soundcard)
	{
		prefs.putInt("audio.soundcard_sampler", soundcard);
	}

	/** @return the deck volume (0..10000) down to which the decks duck while a sample plays over them */
	public final double getSamplePlayerPlayOverVolume()
	{
		return prefs.getDouble("sampleplayer.play_over_volume", 5000.0D);
	}

	////////////////////////////////// CD and CDDB ////////////////////////////////

	public final boolean isReadFromCDDB()
	{
		// Reading from CDDB starts on.
		return prefs.getBoolean("cd.read_from_cddb", true);
	}

	public final void setReadFromCDDB(boolean read)
	{
		prefs.putBoolean("cd.read_from_cddb", read);
	}

	public final int getLastCDDeviceIndex()
	{
		// The stored index of the last CD device, 0 when unset; this getter does not check that a
		// device with that index still exists.
		return prefs.getInt("cd.last_device", 0);
	}

	public final void setLastCDDevice(int index)
	{
		prefs.putInt("cd.last_device", index);
	}
}
