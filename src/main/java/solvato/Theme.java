/*
 * Holds the program's default look as a shared table of values. Mutable static colour fields and
 * grid switches sit on the class, while fonts and rendering hints sit on the single lazily created
 * instance. Several groups repeat the same value under different names, but each field is its own
 * Color object, so assigning one name leaves the others unchanged. loadSkin passes a skin location
 * to SkinManager.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;

/**
 * The look of the program: the colours, fonts and rendering hints that the components read.
 * The colours are static fields, the fonts and hints belong to the one instance. The values
 * here are the defaults the program starts with; loading a skin may change them.
 */
public final class Theme {

	/**
	 * Null until the first getInstance call. The static colours do not depend on it and can be
	 * read before it exists.
	 */
	private static Theme instance;

	// ------------------------------------------------------------------ general colours

	public static Color background = new Color(0x1E1E1E);
	/**
	 * Same starting value as background and BACKGROUND, but a separate field: assigning one leaves
	 * the others at this default.
	 */
	public static Color backgroundColor = new Color(0x1E1E1E);
	public static Color foreground = new Color(0xDCDCDC);
	/**
	 * new Color(int) reads the value as 0xRRGGBB and makes an opaque colour.
	 */
	public static Color mainColor = new Color(0xFF8C00);
	public static Color secondaryColor = new Color(0xB4B4B4);
	public static Color borderColor = new Color(0x505050);
	public static Color lineColor = new Color(0xFF8C00);
	public static Color panelColor = new Color(0x2A2A2A);
	public static Color textColor = new Color(0xDCDCDC);
	public static Color highlightColor = new Color(0xFF8C00);
	public static Color licenceForeground = new Color(0xB4B4B4);

	public static Color BACKGROUND = new Color(0x1E1E1E);
	public static Color FOREGROUND = new Color(0xDCDCDC);
	public static Color PANEL_BACKGROUND = new Color(0x2A2A2A);
	public static Color PANEL_FOREGROUND = new Color(0xDCDCDC);
	public static Color SIDEBAR_BACKGROUND = new Color(0x232323);
	public static Color TEXT_FOREGROUND = new Color(0xDCDCDC);

	// ------------------------------------------------------------- buttons and check boxes

	public static Color BACKGROUND_COLOR = new Color(0x2A2A2A);
	public static Color FOREGROUND_COLOR = new Color(0xDCDCDC);
	public static Color FOCUS_COLOR = new Color(0xFF8C00);
	public static Color BORDER_COLOR = new Color(0x505050);
	public static Color SELECTED_COLOR = new Color(0xFF8C00);

	// ------------------------------------------------------------------------ clock

	public static Color dialColor = new Color(0x2A2A2A);
	public static Color altDialColor = new Color(0x3C3C3C);
	public static Color tickColor = new Color(0xB4B4B4);

	// ---------------------------------------------------------------- links and labels

	public static Color linkColor = new Color(0x6FA8FF);
	public static Color linkIdleColor = new Color(0x6FA8FF);
	public static Color linkHoverColor = new Color(0xA8CBFF);
	public static Color headerColor = new Color(0xB4B4B4);

	// -------------------------------------------------------------- tables and lists

	public static Color headerBackground = new Color(0x2F2F2F);
	public static Color headerForeground = new Color(0xDCDCDC);
	public static Color gridColor = new Color(0x3C3C3C);
	/**
	 * The four grid and line switches all start false. Each pair, such as showHorizontalGrid and
	 * showHorizontalLines, is made of independent flags.
	 */
	public static boolean showHorizontalGrid = false;
	public static boolean showVerticalGrid = false;
	public static boolean showHorizontalLines = false;
	public static boolean showVerticalLines = false;
	public static Color tableBackground = new Color(0x1E1E1E);
	public static Color tableBorder = new Color(0xFF8C00);
	public static Color evenRowBackground = new Color(0x1E1E1E);
	public static Color oddRowBackground = new Color(0x262626);
	public static Color selectionBackground = new Color(0x5A3A10);
	public static Color selectionForeground = new Color(0xFFFFFF);
	public static Color playlistBackground = new Color(0x1E1E1E);
	/** no border around the playlist when null */
	public static Color playlistBorderColor = null;
	public static Color barBackground = new Color(0x141414);
	public static Color cueMarkerColor = new Color(0xFF3030);

	public static Color SELECTED_BACKGROUND = new Color(0x5A3A10);
	public static Color SELECTED_FOREGROUND = new Color(0xFFFFFF);
	public static Color SELECTED_FOCUSED_BACKGROUND = new Color(0x8C5A14);
	public static Color SELECTED_FOCUSED_FOREGROUND = new Color(0xFFFFFF);
	public static Color ROW_FOREGROUND = new Color(0xDCDCDC);
	public static Color EVEN_ROW_BACKGROUND = new Color(0x1E1E1E);
	public static Color ODD_ROW_BACKGROUND = new Color(0x262626);
	public static Color CURRENT_TRACK_FOREGROUND = new Color(0xFF8C00);
	public static Color REFERENCED_TRACK_FOREGROUND = new Color(0x6FA8FF);

	// -------------------------------------------------------------------------- tree

	public static Color textSelection = new Color(0xFFFFFF);
	public static Color textNonSelection = new Color(0xDCDCDC);
	public static Color backgroundNonSelection = new Color(0x1E1E1E);
	public static Color unfocusedSelectionBackground = new Color(0x3C3C3C);
	public static Color unfocusedSelectionText = new Color(0xDCDCDC);
	public static Color defaultText = new Color(0xDCDCDC);
	public static Color anchorText = new Color(0xFF8C00);
	public static Color DEFAULT_FOLDER_COLOR = new Color(0xDCDCDC);

	// ------------------------------------------------------------- file archive panel

	/** panel background */
	public static Color X = new Color(0x1E1E1E);
	/** menu button foreground */
	public static Color Y = new Color(0xDCDCDC);
	/** view selector background */
	public static Color I = new Color(0x2A2A2A);
	/** view selector foreground */
	public static Color J = new Color(0xDCDCDC);
	/** header background */
	public static Color K = new Color(0x2F2F2F);
	/** header foreground */
	public static Color L = new Color(0xDCDCDC);

	// ---------------------------------------------------------- skins and settings pages

	public static Color DEFAULT_BACKGROUND = new Color(0x2A2A2A);
	public static Color DEFAULT_FOREGROUND = new Color(0xDCDCDC);
	public static Color DEFAULT_FOCUS = new Color(0xFF8C00);
	public static Color DEFAULT_BACKGROUND_ON = new Color(0xFF8C00);
	public static Color DEFAULT_FOREGROUND_ON = new Color(0x000000);
	/**
	 * A static Font separate from the instance's baseFont, though built with the same family,
	 * style and size.
	 */
	public static Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 11);
	public static Color DIVIDER_BACKGROUND = new Color(0x2A2A2A);
	public static Color FRAME_COLOR = new Color(0x2A2A2A);
	public static Color EDITOR_BORDER = new Color(0xFF8C00);
	public static Color LOCKED_FOREGROUND = new Color(0x808080);
	public static Color LOCKED_SELECTED_FOREGROUND = new Color(0xB4B4B4);
	public static Color TABLE_BACKGROUND = new Color(0x1E1E1E);
	public static Color TABLE_ALTERNATE_BACKGROUND = new Color(0x262626);
	public static Color TABLE_HEADER_BACKGROUND = new Color(0x2F2F2F);
	public static Color TABLE_HEADER_FOREGROUND = new Color(0xDCDCDC);
	public static Color panelBackground = new Color(0x2A2A2A);

	// ------------------------------------------------------------------------- fonts

	public Font baseFont = new Font("Dialog", Font.PLAIN, 11);
	/**
	 * Field initialisers run in the order written, before the constructor body. So baseFont must
	 * stay above every field derived from it; below them, deriveFont would be called on null. font
	 * and defaultFont share the baseFont object at creation, and a later assignment to baseFont
	 * does not reach them.
	 */
	public Font font = baseFont;
	public Font defaultFont = baseFont;
	/**
	 * deriveFont(float) returns a new 9-point Font with the same family and style, leaving
	 * baseFont unchanged.
	 */
	public Font smallFont = baseFont.deriveFont(9.0f);
	/**
	 * deriveFont(int, float) sets style and size together: bold at 10 points.
	 */
	public Font headerFont = baseFont.deriveFont(Font.BOLD, 10.0f);
	public Font tableHeaderFont = headerFont;
	/** the file archive header font */
	public Font A = headerFont;
	public Font buttonFont = baseFont.deriveFont(10.0f);
	public Font titleFont = baseFont.deriveFont(Font.BOLD, 11.0f);
	public Font treeFont = baseFont;
	public Font clockFont = new Font("SansSerif", Font.PLAIN, 12);
	public Font digitalFont = new Font("Monospaced", Font.BOLD, 12);
	public Color titleColor = new Color(0xB4B4B4);

	// ------------------------------------------------------------------ rendering hints

	public RenderingHints renderingHints;
	/**
	 * An alias of renderingHints, set in the constructor. A put through either field is seen
	 * through both, but assigning a new map to one leaves the other on the old map.
	 */
	public RenderingHints hints;

	private Theme() {
		// Antialiasing for shapes, then text antialiasing and quality rendering added with put.
		renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		hints = renderingHints;
	}

	/**
	 * Synchronized, so concurrent first calls cannot each build an instance. Every later call
	 * returns the same object.
	 */
	public static synchronized Theme getInstance() {
		if (instance == null) {
			instance = new Theme();
		}
		return instance;
	}

	/**
	 * Loads a skin (the URL of its jar or folder) as the current skin and keeps the chosen colour scheme
	 * in the preferences.
	 */
	public final void loadSkin(java.net.URL skinUrl, String colorScheme) {
		// The colour scheme is stored only when SkinManager.load returns true. After a failed load
		// the preference keeps its previous value.
		if (SkinManager.load(skinUrl)) {
			com.solvato.preferences.SystemPreferences.getInstance().setSkinColorScheme(colorScheme);
		}
	}
}
