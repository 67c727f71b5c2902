/*
 * Skins a double-valued slider from an XML element named by the protected skinElement field. When
 * that element exists, reloadSkin shows the slider and installs a configured BandSliderUI; when it
 * does not, it hides the slider. updateUI calls reloadSkin again so the skin survives
 * look-and-feel resets. A thumb mode, 1 from the constructor, is passed to the UI on each reload.
 * Shortcut key names are prefixed with the parent's player number, rendered by getKey and shown
 * with the display value in the tooltip, and resetToDefault moves to half of the maximum value.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.jdom.DataConversionException;
import org.jdom.Element;

public abstract class SkinnedScaledSlider extends DoubleSlider implements SliderControl, NamedControl
{
	private SkinManager skinLoader;
	protected ControlParent panel;
	private Logger logger;
	protected String shortcutText;
	protected String primaryKeyName;
	protected String secondaryKeyName;
	protected SystemPreferences preferences;
	/**
	 * Passed to sliderUI.setThumbMode on each reloadSkin, so a change takes effect only at the
	 * next reload.
	 */
	private int thumbMode;
	
	/**
	 * Sets the mode to 0; the installed UI sees it only after reloadSkin or updateUI runs again.
	 */
	public final void resetThumbMode(final int mode)
	{
		thumbMode = 0;
	}
	
	public SkinnedScaledSlider(ControlParent controlpanel)
	{
		// Delegates with a value of 0 and a range of 1000, without key names.
		this(null, 0, 1000);
	}
	
	public SkinnedScaledSlider(ControlParent controlpanel, double value, double range)
	{
		super(value, range);
		preferences = SystemPreferences.getInstance();
		// Thumb mode 1 is the starting value that reloadSkin hands to the UI.
		thumbMode = 1;
		panel = controlpanel;
		logger = Logger.getLogger(this.getClass().getName());
		skinLoader = SkinManager.getInstance();
		setFocusable(false);
		setOpaque(false);
	}
	
	public SkinnedScaledSlider(ControlParent controlpanel, double value, double range,  String primaryKeyname, String secondaryKeyname)
	{
		this(controlpanel, value, range);
		// For example, player 1 and "pitch" give "p1_pitch" for the keystroke lookup.
		primaryKeyName = "p" + panel.getPlayerNumber() + "_" + primaryKeyname;
		secondaryKeyName = "p" + panel.getPlayerNumber() + "_" + secondaryKeyname;
	}
	
	/**
	 * Name that reloadSkin looks up; if no element matches, the slider is hidden.
	 */
	protected String skinElement;
	public final void reloadSkin()
	{
		if (skinLoader == null)
		{
			logger.warning("No skin loaded!");
			return;
		}
		final BandSliderUI bandSliderUI;
		try
		{
        	BandSliderUI sliderUI = null;
			final Element element;
			if ((element = skinLoader.getElementByName(skinElement)) != null)
			{
				// Makes the slider visible again in case an earlier reload hid it.
				setVisible(true);
				final Element settings = element.getChild("settings");
				final String className;
				
				// The class must be a BandSliderUI with a public constructor taking a JSlider; on
				// any failure the error is logged and DefaultBandSliderUI is used.
				if((className = settings.getAttributeValue("class")) != null && !className.equals(""))
				{
					try
					{
						final Class uiClass = Class.forName(className);
						final Constructor constructor = uiClass.getConstructor(JSlider.class);
						bandSliderUI = (BandSliderUI) constructor.newInstance(this);
						sliderUI = bandSliderUI;
					}
					catch(Exception ex)
					{
						logger.log(Level.WARNING, "", ex);
						sliderUI = new DefaultBandSliderUI(this);
					}
				}
				else
				{
					sliderUI = new DefaultBandSliderUI(this);
				}
				// A non-integer x or y throws DataConversionException, caught below, which skips
				// the remaining settings and setUI.
				setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
				
				final Element track = element.getChild("track");
				final String trackMode;
				// Paint mode pins every size to width and height; images mode keeps the current
				// size.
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
					final String attributeValue;
					images = track.getChild("images");
					sliderUI.setTrackImage(skinLoader.getImage(images.getAttributeValue("normal")));
					sliderUI.setTrackFocusImage(skinLoader.getImage(images.getAttributeValue("focus")));
					// The "on" track image is optional.
					if ((attributeValue = images.getAttributeValue("on")) != null)
					{
						sliderUI.setTrackOnImage(skinLoader.getImage(attributeValue));
					}
				}
				else
				{
					// default to paint rendering
					sliderUI.setTrackRenderMode("paint");
				}
				
				final Element thumb = element.getChild("thumb");
				final String attributeValue3;
				if((attributeValue3 = thumb.getAttributeValue("mode")).equals("paint"))
				{
					// default to paint rendering
					sliderUI.setThumbRenderMode("paint");
				}
				else if(attributeValue3.equals("images"))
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
				final String attributeValue5;
				// Only an exact "horizontal" is horizontal; anything else, including a missing
				// attribute, is vertical.
				if ((attributeValue5 = settings.getAttributeValue("orientation")) != null && attributeValue5.equals("horizontal"))
				{
					setOrientation(SwingConstants.HORIZONTAL);
				}
				else
				{
					setOrientation(SwingConstants.VERTICAL);
				}
				// Applied before setUI so the UI is installed with the current thumb mode.
				sliderUI.setThumbMode(thumbMode);
				setUI(sliderUI);
			}
			else
			{
				// Hidden and returning early, so no mouse handler is added while the skin element
				// is missing.
				setVisible(false);
				return;
			}
		}
		catch (DataConversionException ex2)
		{
			logger.log(Level.WARNING, "", ex2);
		}
		// reloadSkin runs on every updateUI, so the handler is created and registered only once.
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
		if (skinLoader != null)
		{
			reloadSkin();
		}
	}
	
	public final double getDefaultValue()
	{
		// For example, a maximum of 1000 gives 500.0.
		return getMaximumValue() / 2.0;
	}
	
	public void resetToDefault()
	{
		setDoubleValue(getDefaultValue());
	}

	public final String getKey()
	{
		// Built only while null: the primary binding, then " / " and the secondary binding, each
		// as modifiers plus "+" plus key text.
		if(shortcutText == null)
		{
			KeyStroke keystroke;
			if((keystroke = MainWindow.getInstance().getKeyStroke(primaryKeyName)) != null)
			{
				final String s = KeyEvent.getKeyText(keystroke.getKeyCode());
				String s2;
				if ((s2 = KeyEvent.getKeyModifiersText(keystroke.getModifiers())).length() > 0)
				{
					s2 = s2 + "+";
				}
				shortcutText = s2 + s;
			}
			if((keystroke = MainWindow.getInstance().getKeyStroke(secondaryKeyName)) != null)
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
		if(shortcutText == null)
		{
			getKey();
		}
		// Produces text such as "500.0 (Ctrl+A / B)", filling shortcutText first if needed.
		return String.valueOf(getDisplayValue()) + " (" + shortcutText + ")";
	}


	public Point getToolTipLocation(MouseEvent mouseevent)
	{
        return super.getToolTipLocation(mouseevent);
    }
}
