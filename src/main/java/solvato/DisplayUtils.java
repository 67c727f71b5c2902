/*
 * Static helpers for displays and colors: one pair looks at the screens, finding a device mode
 * equal to a given one in size and depth or the union of all screen bounds, and another converts a
 * Color to six hex digits and parses such text back.
 */
package solvato;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Display utilities.
 */
public class DisplayUtils
{

    //--- constants ----------------------------------------------------------

    private static Logger logger = Logger.getLogger(DisplayUtils.class.getName());

    //--- public -------------------------------------------------------------

    public static DisplayMode findMatchingMode(GraphicsDevice device,
                                               DisplayMode mode)
    {
        final DisplayMode[] modes = device.getDisplayModes();
        DisplayMode m, found = null;
        for (int i = 0; i < modes.length; i++)
        {
            m = modes[i];
            // Refresh rate is not compared, and later matches overwrite earlier ones, so the last
            // match in the device's list wins; null means none matched.
            if ((m.getWidth() == mode.getWidth()) &&
                (m.getHeight() == mode.getHeight()) &&
                (m.getBitDepth() == mode.getBitDepth()))
            {
                found = m;
            }
        }
        return found;
    }

    public static String colorToHex(Color color, boolean alpha)
    {
        // Null yields an empty string; otherwise red, green and blue each add two digits, so
        // Color(255, 128, 0) gives FF8000.
        if (null == color)
        {
            return "";
        }
        String hex = "";
        hex += toHexPair(color.getRed());
        hex += toHexPair(color.getGreen());
        hex += toHexPair(color.getBlue());
        return hex;
    }

    public static Color parseColor(String hex)
    {
        if (null == hex)
        {
            return null;
        }
        // Color.decode reads bare digits as decimal, so FF8000 becomes 0xFF8000, which decodes to
        // red 255, green 128, blue 0.
        if (!hex.startsWith("0x"))
        {
            hex = "0x" + hex;
        }

        try
        {
            return Color.decode(hex);
        }
        catch (NumberFormatException e)
        {
            // Text that still cannot be parsed is logged as a warning and yields null, as null
            // input does.
            logger.log(Level.WARNING, "", e);
        }
        return null;
    }

    private static String toHexPair(int color)
    {
        String s = "";
        final String chars = "0123456789ABCDEF";
        // The high nibble picks the first digit and the low nibble the second, so 200 gives 12 and
        // 8, that is C8; bits above the low eight are dropped.
        s += chars.charAt((color >> 4) & 0x0F);
        s += chars.charAt(color & 0x0F);
        return s;
    }

    /**
     * Get the bounds of all screens.
     * @return bounds
     */
    public static Rectangle getAllScreensBounds()
    {
        GraphicsDevice[] devices;
        GraphicsConfiguration[] configs;
        Rectangle bounds = new Rectangle();
        int i, d;
        final GraphicsEnvironment env = GraphicsEnvironment
            .getLocalGraphicsEnvironment();
        devices = env.getScreenDevices();
        for (i = 0; i < devices.length; i++)
        {
            configs = devices[i].getConfigurations();
            for (d = 0; d < configs.length; d++)
            {
                // union grows bounds to cover every configuration of every device in the shared
                // virtual screen coordinates.
                bounds = bounds.union(configs[d].getBounds());
            }
        }
        return bounds;
    }
}
