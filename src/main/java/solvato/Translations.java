package solvato;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.text.JTextComponent;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The language store of the program. It reads the i18n document that the {@link I18nManager}
 * loads (res/locales/i18n_&lt;lang&gt;.xml) and hands out its texts, binds them to components
 * and builds the menus it describes.
 * <p>
 * Keys are paths from the root element, their steps separated by '/' (or ',' in the comma
 * form), each step a name with an optional <code>[@id='x']</code>. A key that is not in the
 * document gives "", never null.
 * <p>
 * ResourceStore and ComponentFactory extend this class.
 */
public class Translations {

	private static Logger logger = Logger.getLogger(Translations.class.getName());

	/** the store used through Translations and ResourceStore */
	private static Translations instance;

	/** the root element of the language document, null if none was found */
	private Element root;

	protected Translations() {
		try {
			Document document = I18nManager.getInstance().getDocument();
			if (document != null) {
				root = document.getRootElement();
			}
		} catch (RuntimeException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	//////////////////////////////////// access points ////////////////////////////////////

	/**
	 * Returns the store. All stores read the one document of the {@link I18nManager}.
	 */
	public static synchronized Translations getInstance() {
		if (instance == null) {
			instance = new ResourceStore();
		}
		return instance;
	}

	public static Translations get() {
		return getInstance();
	}

	public static void init() {
		getInstance();
	}

	//////////////////////////////////// texts ////////////////////////////////////

	/**
	 * Returns the text of the element the key names ("" if there is none).
	 */
	public final String getText(String key) {
		return textOf(findElement(key));
	}

	public final String getString(String key) {
		return getText(key);
	}

	public final String getMessage(String key) {
		return getText(key);
	}

	public final String getLabelText(String key) {
		return getText(key);
	}

	public final String getXmlValue(String key) {
		return getText(key);
	}

	public final String translate(String key) {
		return getText(key);
	}

	public final String getTextByCommaPath(String key) {
		return getText(key);
	}

	public final String getTextByKeys(String key) {
		return getText(key);
	}

	public final String loadBundles(String key) {
		return getText(key);
	}

	/**
	 * Returns the text of the element the key names, for a message dialog.
	 */
	public final String getElement(String key) {
		return getText(key);
	}

	/**
	 * Returns a label holding the text of the key.
	 */
	public final JLabel getComponent(String key) {
		JLabel label = new JLabel();
		localize(label, key);
		return label;
	}

	public final JLabel createLabel(String key) {
		return getComponent(key);
	}

	///////////////////////////// binding texts to components /////////////////////////////

	/**
	 * Sets the text (child <code>text</code> or <code>label</code>, else the element's own text)
	 * and the tool tip (child <code>tt</code>) of the element the key names on the component.
	 */
	public final void localize(JComponent component, String key) {
		Element element = findElement(key);
		if (component == null || element == null) {
			return;
		}
		String text = textOf(element);
		if (component instanceof AbstractButton) {
			((AbstractButton) component).setText(text);
		} else if (component instanceof JLabel) {
			((JLabel) component).setText(text);
		} else if (component instanceof JTextComponent) {
			((JTextComponent) component).setText(text);
		}
		Element tooltip = element.getChild("tt");
		if (tooltip != null) {
			component.setToolTipText(tooltip.getTextTrim());
		}
	}

	public final void translate(JComponent component, String key) {
		localize(component, key);
	}

	public final void localizeButton(JComponent button, String key) {
		localize(button, key);
	}

	public final void apply(JComponent component, String key) {
		localize(component, key);
	}

	public final void applyLabel(JComponent component, String key) {
		localize(component, key);
	}

	public final void applyButtonResources(JComponent button, String key) {
		localize(button, key);
	}

	public final void applyLabelResources(JComponent label, String key) {
		localize(label, key);
	}

	public final void applyButtonText(JComponent button, String key) {
		localize(button, key);
	}

	public final void applyLabelText(JComponent label, String key) {
		localize(label, key);
	}

	public final void applyStyle(JComponent component, String key) {
		localize(component, key);
	}

	public final void configureButton(JComponent button, String key) {
		localize(button, key);
	}

	public final void configureLabel(JComponent label, String key) {
		localize(label, key);
	}

	public final void bind(JComponent component, String key) {
		localize(component, key);
	}

	public final void bindControl(JComponent component, String key) {
		localize(component, key);
	}

	public final void bindControlText(JComponent component, String key) {
		localize(component, key);
	}

	public final void bindComponent(JComponent component, String key) {
		localize(component, key);
	}

	public final void bindCheckBox(JComponent component, String key) {
		localize(component, key);
	}

	//////////////////////////// control registry (tool tips) ////////////////////////////

	/**
	 * Gives a control the tool tip of its key (child <code>tt</code>, else the element's
	 * text); the shortcut is added by the control itself.
	 */
	public final void register(JComponent control, String key) {
		Element element = findElement(key);
		if (control == null || element == null) {
			return;
		}
		Element tooltip = element.getChild("tt");
		control.setToolTipText(tooltip != null ? tooltip.getTextTrim() : textOf(element));
	}

	public final void registerToggle(JComponent control, String key) {
		register(control, key);
	}

	public final void registerComponent(JComponent control, String key) {
		register(control, key);
	}

	public final void setupComponent(JComponent control, String key) {
		register(control, key);
	}

	public final void setupButton(JComponent button, String key) {
		register(button, key);
	}

	////////////////////////////////////// menus //////////////////////////////////////

	/**
	 * Fills the menu with the items of the menu element the key names. Each
	 * <code>jmenuitem</code> (or <code>jcheckboxmenuitem</code>, <code>jradiobuttonmenuitem</code>)
	 * becomes an item named and commanded by its id, labelled by its <code>label</code>;
	 * a <code>jmenu</code> becomes a sub menu and a <code>separator</code> a separator.
	 */
	public final void buildMenu(String key, JComponent menu, ActionListener listener) {
		Element element = findElement(key);
		if (menu == null || element == null) {
			logger.warning("No menu for " + key);
			return;
		}
		fillMenu(element, menu, listener);
	}

	public final void buildPopupMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	public final void loadMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	public final void registerMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	public final void register(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	public final void addMenu(String key, JComponent menu, ActionListener listener) {
		buildMenu(key, menu, listener);
	}

	/**
	 * Returns the item of the menu (or of its sub menus) named id, or null.
	 */
	public final JMenuItem findItem(JComponent menu, String id) {
		if (menu == null || id == null) {
			return null;
		}
		Component[] components = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) components[i];
				if (id.equals(item.getName())) {
					return item;
				}
				if (item instanceof JMenu) {
					JMenuItem found = findItem(item, id);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}

	public final JMenuItem findMenuItem(JComponent menu, String id) {
		return findItem(menu, id);
	}

	public final JMenuItem getMenuItem(JComponent menu, String id) {
		return findItem(menu, id);
	}

	public final void setItemEnabled(JComponent menu, String id, boolean enabled) {
		JMenuItem item = findItem(menu, id);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	//////////////////////////////////// private ////////////////////////////////////

	private void fillMenu(Element element, JComponent menu, ActionListener listener) {
		List children = element.getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			String name = child.getName();
			String id = child.getAttributeValue("id");
			JMenuItem item = null;
			if (name.equals("separator")) {
				menu.add(new JPopupMenu.Separator());
			} else if (name.equals("jmenu") || name.equals("menu")) {
				JMenu subMenu = new JMenu(textOf(child));
				subMenu.setName(id);
				fillMenu(child, subMenu, listener);
				menu.add(subMenu);
			} else if (name.equals("jmenuitem")) {
				item = new JMenuItem();
			} else if (name.equals("jcheckboxmenuitem")) {
				item = new JCheckBoxMenuItem();
			} else if (name.equals("jradiobuttonmenuitem")) {
				item = new JRadioButtonMenuItem();
			}
			if (item != null) {
				item.setText(textOf(child));
				item.setName(id);
				item.setActionCommand(id);
				Element tooltip = child.getChild("tt");
				if (tooltip != null) {
					item.setToolTipText(tooltip.getTextTrim());
				}
				if (listener != null) {
					item.addActionListener(listener);
				}
				menu.add(item);
			}
		}
	}

	/**
	 * The text of an element: its child <code>text</code>, else <code>label</code>, else its own text.
	 */
	private static String textOf(Element element) {
		if (element == null) {
			return "";
		}
		Element child = element.getChild("text");
		if (child == null) {
			child = element.getChild("label");
		}
		if (child != null && child.getChildren().isEmpty()) {
			return child.getTextTrim();
		}
		return element.getTextTrim();
	}

	/**
	 * Finds the element that a key names, or null.
	 */
	private Element findElement(String key) {
		if (root == null || key == null) {
			return null;
		}
		Element element = root;
		String[] steps = key.split("[/,]");
		for (int i = 0; i < steps.length && element != null; i++) {
			String step = steps[i].trim();
			if (step.length() > 0) {
				element = findChild(element, step);
			}
		}
		return element == root ? null : element;
	}

	/**
	 * Finds the first child matching a step <code>name[@attr='value']...</code>.
	 */
	private static Element findChild(Element parent, String step) {
		int bracket = step.indexOf('[');
		String name = bracket < 0 ? step : step.substring(0, bracket);
		String[][] conditions = parseConditions(bracket < 0 ? "" : step.substring(bracket));
		List children = parent.getChildren(name);
		for (Iterator it = children.iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			boolean matches = true;
			for (int i = 0; i < conditions.length && matches; i++) {
				matches = conditions[i][1].equals(child.getAttributeValue(conditions[i][0]));
			}
			if (matches) {
				return child;
			}
		}
		return null;
	}

	private static String[][] parseConditions(String predicates) {
		String[] parts = predicates.split("\\]");
		java.util.ArrayList conditions = new java.util.ArrayList();
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (part.startsWith("[")) {
				part = part.substring(1);
			}
			int equals = part.indexOf('=');
			if (equals < 0) {
				continue;
			}
			String attribute = part.substring(0, equals).trim();
			if (attribute.startsWith("@")) {
				attribute = attribute.substring(1);
			}
			String value = part.substring(equals + 1).trim();
			if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"')) {
				value = value.substring(1, value.length() - 1);
			}
			conditions.add(new String[] { attribute, value });
		}
		return (String[][]) conditions.toArray(new String[conditions.size()][]);
	}
}
