package solvato;

import javax.swing.UIManager;

public final class ComponentFactory extends ResourceStore {
	private static ComponentFactory instance;

	public static ComponentFactory getInstance() {
		if (instance == null) {
			UIManager.getDefaults().getDefaultLocale();
			instance = new ComponentFactory();
		}

		return instance;
	}

	public final ShortcutButton createPanel(String key) {
		ShortcutButton button = new ShortcutButton();
		applyButtonResources(button, key);
		return button;
	}

	public final LabelComponent createCheckBox(String key) {
		LabelComponent label = new LabelComponent();
		applyLabelResources(label, key);
		return label;
	}
	
}
