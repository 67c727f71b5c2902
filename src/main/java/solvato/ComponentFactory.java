/*
 * Lazily created singleton that builds resource-configured widgets; every static accessor returns
 * the same instance, and each create method makes a fresh component and passes it with its key to
 * an inherited resource step.
 */
package solvato;

import javax.swing.UIManager;

public final class ComponentFactory extends ResourceStore {
	private static ComponentFactory instance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; the default
	 * locale lookup runs once, just before construction.
	 */
	public static ComponentFactory getInstance() {
		if (instance == null) {
			UIManager.getDefaults().getDefaultLocale();
			instance = new ComponentFactory();
		}

		return instance;
	}

	public static ComponentFactory getDefault() {
		return getInstance();
	}

	public static ComponentFactory getActiveInstance() {
		return getInstance();
	}

	public static ComponentFactory getResources() {
		return getInstance();
	}

	public static ComponentFactory getTranslations() {
		return getInstance();
	}

	public static ComponentFactory getRegistry() {
		return getInstance();
	}

	public static ComponentFactory getMenuSupport() {
		return getInstance();
	}

	public static ComponentFactory getErrorMessages() {
		return getInstance();
	}

	public static ComponentFactory menuState() {
		return getInstance();
	}

	/**
	 * Same result as createPanel: a new ShortcutButton set up from the key.
	 */
	public final ShortcutButton createButton(String key) {
		return createPanel(key);
	}

	public final ShortcutButton createPanel(String key) {
		ShortcutButton button = new ShortcutButton();
		applyButtonResources(button, key);
		return button;
	}

	public final TextLabel createCheckBox(String key) {
		TextLabel label = new TextLabel();
		applyLabelResources(label, key);
		return label;
	}
	
}
