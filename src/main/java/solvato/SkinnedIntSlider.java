/*
 * Abstract slider that sets itself up from a named skin element. The constructor sets the range,
 * fetches the shared preference and skin singletons, and adds a wheel listener. applySkin then
 * reads the skin's settings, track and thumb children to build and install a slider UI with its
 * position, size and orientation, and attaches a mouse handler once. Swing calls updateUI on
 * look-and-feel changes, and it re-runs applySkin once the skin manager exists. getKey builds and
 * caches shortcut text that getToolTipText shows after the current value while the wheel is
 * enabled.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.jdom.DataConversionException;
import org.jdom.Element;

public abstract class SkinnedIntSlider extends ScaledSlider implements SliderControl, NamedControl
{
	protected SkinManager skinLoader;
	protected String skinName;
	protected Logger logger;
	private String shortcutText;
	protected SystemPreferences preferences;
	
	public SkinnedIntSlider(ControlParent parent)
	{
		this(parent, 0, 100);
	}
	
	private MouseWheelListener wheelListener2;
	private boolean wheelEnabled = true;
	/**
	 * Removes the wheel listener the constructor installed and clears the flag, so getToolTipText
	 * falls back to the superclass text from then on.
	 */
	public final void disableWheel(boolean wheelEnabled)
	{
		this.wheelEnabled = false;
		removeMouseWheelListener(wheelListener2);
	}
	
	public SkinnedIntSlider(ControlParent controlpanel, int initialvalue, int range)
	{
		super();
		preferences = SystemPreferences.getInstance();
		// The two-argument form becomes the minimum and maximum directly; the one-argument
		// constructor gives 0 to 100.
		setMinimum(initialvalue);
		setMaximum(range);
		logger = Logger.getLogger(this.getClass().getName());
		skinLoader = SkinManager.getInstance();
		setFocusable(false);
		setOpaque(false);
		wheelListener2 = new SliderWheelListener(this);
		addMouseWheelListener(wheelListener2);
	}
	
	public void applySkin(String skinName)
	{
		this.skinName = skinName;
		if (skinLoader == null)
		{
			logger.warning("No skin loaded!");
			return;
		}
		try
		{
        	BandSliderUI sliderUI = null;
			final Element element;
			if ((element = skinLoader.getElementByName(skinName)) != null)
			{
				final Element settings = element.getChild("settings");
				final String className;
				// The class attribute must name a BandSliderUI type with a public constructor
				// taking a JSlider; any failure to load, construct or cast it logs the message and
				// uses DefaultBandSliderUI instead.
				if((className = settings.getAttributeValue("class")) != null && !className.equals(""))
				{
					try
					{
						final Class uiClass = Class.forName(className);
						final Constructor constructor = uiClass.getConstructor(JSlider.class);
						sliderUI = (BandSliderUI) constructor.newInstance(this);
					}
					catch(Exception ex)
					{
						logger.warning(ex.getMessage());
						sliderUI = new DefaultBandSliderUI(this);
					}
				}
				else
				{
					sliderUI = new DefaultBandSliderUI(this);
				}
				// A non-integer x or y throws DataConversionException, caught below, which skips
				// the remaining skin steps including setUI.
				setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
				
				final Element track = element.getChild("track");
				final String trackMode;
				// Only paint mode fixes the size, from width and height, pinning minimum, maximum
				// and preferred size to it; images mode leaves the size unchanged.
				if((trackMode = track.getAttributeValue("mode")).equals("paint"))
				{
					sliderUI.setTrackRenderMode("paint");
					setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
					setMinimumSize(getSize());
					setMaximumSize(getSize());
					setPreferredSize(getSize());
				}
				else if(trackMode.equals("images"))
				{
					sliderUI.setTrackRenderMode("images");
					final Element images;
					images = track.getChild("images");
					sliderUI.setTrackImage(skinLoader.getImage(images.getAttributeValue("normal")));
					sliderUI.setTrackFocusImage(skinLoader.getImage(images.getAttributeValue("focus")));
				}
				else
				{
					// default to paint rendering
					sliderUI.setTrackRenderMode("paint");
				}
				
				final Element thumb = element.getChild("thumb");
				final String attributeValue2;
				if((attributeValue2 = thumb.getAttributeValue("mode")).equals("paint"))
				{
					// default to paint rendering
					sliderUI.setThumbRenderMode("paint");
				}
				else if(attributeValue2.equals("images"))
				{
					sliderUI.setThumbRenderMode("images");
					final Element element2;
					element2 = thumb.getChild("images");
					sliderUI.setThumbImage(skinLoader.getImage(element2.getAttributeValue("normal")));
					sliderUI.setThumbFocusImage(skinLoader.getImage(element2.getAttributeValue("focus")));
				}
				else
				{
					sliderUI.setThumbRenderMode("paint");
				}
				final String attributeValue4;
				// Only an explicit "horizontal" gives a horizontal slider; a missing or other
				// value gives vertical.
				if ((attributeValue4 = settings.getAttributeValue("orientation")) != null && attributeValue4.equals("horizontal"))
				{
					setOrientation(SwingConstants.HORIZONTAL);
				}
				else
				{
					setOrientation(SwingConstants.VERTICAL);
				}
				setUI(sliderUI);
			}
			else
			{
				// An unknown skin name returns before the mouse handler is attached.
				return;
			}
		}
		catch (DataConversionException ex2)
		{
			logger.log(Level.WARNING, "", ex2);
		}
		// The null check keeps repeated applySkin calls from updateUI from stacking duplicate
		// listeners.
		if (mouseHandler == null)
		{
			mouseHandler = new KnobMouseHandler(this);
			addMouseListener(mouseHandler);
			addMouseMotionListener(mouseHandler);
		}
	}
	private KnobMouseHandler mouseHandler;
	public void updateUI()
	{
		super.updateUI();
		// JSlider's constructor calls updateUI before this class sets skinLoader, so the check
		// skips skinning during construction.
		if (skinLoader != null)
		{
			applySkin(skinName);
		}
	}
	public void resetToDefault()
	{
		// Integer division truncates: a range of 100 or 101 gives 50.
		setValue(getRange() / 2);
	}
	
	public final String getKey()
	{
		// The text is built once and cached, so later key changes are not reflected. Key "Up" with
		// modifiers "Ctrl" gives "Ctrl+Up"; a second stroke is appended after " / ".
		if(shortcutText == null)
		{
			KeyStroke keystroke;
			if((keystroke = MainWindow.getInstance().getKeyStroke((String) null)) != null)
			{
				final String s = KeyEvent.getKeyText(keystroke.getKeyCode());
				String s2;
				if ((s2 = KeyEvent.getKeyModifiersText(keystroke.getModifiers())).length() > 0)
				{
					s2 = s2 + "+";
				}
				shortcutText = s2 + s;
			}
			if((keystroke = MainWindow.getInstance().getKeyStroke((String) null)) != null)
			{
				final String s1 = KeyEvent.getKeyText(keystroke.getKeyCode());
				String s2;
				if ((s2 = KeyEvent.getKeyModifiersText(keystroke.getModifiers())).length() > 0)
				{
					s2 = s2 + "+";
				}
				shortcutText = shortcutText + " / " + s2 + s1;
			}
		}
		return shortcutText;
	}

	public String getToolTipText()
	{
		if(wheelEnabled)
		{
			if(shortcutText == null)
			{
				getKey();
			}
			// A value of 42 with shortcut "Ctrl+Up" gives "42 (Ctrl+Up)".
			return getValue() + String.valueOf(" (") + shortcutText + ")";
		}
		else
		{
			return super.getToolTipText();
		}
	}

	public Point getToolTipLocation(MouseEvent mouseevent)
	{
        return super.getToolTipLocation(mouseevent);
    }
}
