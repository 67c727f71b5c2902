/*
 * Fills the demo dialog's card content area with a background image chosen by language, four demo
 * buttons placed by absolute position, and a close button. buildContent works only through the
 * owner's fields, so language, config and cardContent must be ready before it runs.
 */
package solvato;

/**
 * Registration card panel of the demo dialog.
 */
final class RegistrationCardPanel extends AsyncPanel
{
	final DemoDialogExtended owner;

	RegistrationCardPanel(DemoDialogExtended owner)
	{
		this.owner = owner;
	}

	@Override
	protected final void buildContent()
	{
		DemoButton button1;
		DemoButton button2;
		DemoButton button3;
		DemoButton button4;
		ShortcutButton buttonS;
		SeparatorPanel separator;
		SkinPanelUI panelUi;

		// Background
			
		panelUi = new SkinPanelUI();
		// The path includes the owner's language; for example "en" gives
		// /res/pics/main/demo1_bg_en.png.
		panelUi.setBackgroundUrl(getClass().getResource("/res/pics/main/demo1_bg_" + owner.language + ".png"));
		owner.cardContent.setUI(panelUi);
		// With a null layout each component is placed only by its own bounds, so the buttons added
		// below must already carry them.
		owner.cardContent.setLayout(null);
		
		// Add buttons
			
		button1 = owner.getDemoButton1();
		owner.cardContent.add(button1);
			
		button2 = owner.getDemoButton2();
		owner.cardContent.add(button2);

		button3 = owner.getDemoButton3();
		owner.cardContent.add(button3);
			
		button4 = owner.getDemoButton4();
		owner.cardContent.add(button4);

		// Add close button
		
		buttonS = new ShortcutButton(owner.config.getText("registration/card[@id='card1']/button[@id='close']/text"));
		buttonS.addActionListener(new CloseButtonListener(this));
		
		// Add close button to separator panel

		separator = new SeparatorPanel();
		separator.add(buttonS);
	}
}
