/*
 * Fills the demo dialog's cardContent, which DemoDialog2 sets to this panel before starting its
 * worker, with a language-specific background skin and two image buttons. One button records
 * result 1 and the other result 2, and each then closes the dialog. The dialog's language is
 * always "de" or "en", so only those two image variants are looked up.
 */
package solvato;

import java.awt.Cursor;

final class DemoCardPanel extends AsyncPanel {
	
	private DemoDialog2 demoDialog;

	DemoCardPanel(DemoDialog2 demoDialog) {
		super();
		
		this.demoDialog = demoDialog;
	}
	
	@Override
	protected final void buildContent() {
	
		SkinPanelUI ui = new SkinPanelUI();
		
		ui.setBackgroundUrl(getClass().getResource("/res/pics/main/demo_bafree_bg_"+demoDialog.language+".png"));
		
		demoDialog.cardContent.setUI(ui);
		// With a null layout the buttons are placed by absolute coordinates: x 31 and x 250, both
		// at y 99.
		demoDialog.cardContent.setLayout(null);

		DemoButton tryButton = new DemoButton();
		tryButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		tryButton.addActionListener(new DemoStartListener(demoDialog));
		DemoButtonUI buttonUI;
		
		buttonUI = new DemoButtonUI();
		buttonUI.setNormalUrl(demoDialog.getClass().getResource("/res/pics/main/b_demo_start_"+demoDialog.language+".png"));
		// The rollover image is the same as the normal one, so hovering does not change the
		// button's look.
		buttonUI.setRolloverUrl(demoDialog.getClass().getResource("/res/pics/main/b_demo_start_"+demoDialog.language+".png"));
		tryButton.setUI(buttonUI);
		tryButton.setLocation(31, 99);
		
		demoDialog.cardContent.add(tryButton);
		
		DemoButton ok2Button = new DemoButton();
		ok2Button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ok2Button.addActionListener(new DemoBafreeListener(demoDialog));
		DemoButtonUI buttonUI2;
		
		buttonUI2 = new DemoButtonUI();
		buttonUI2.setNormalUrl(demoDialog.getClass().getResource("/res/pics/main/b_demo_bafree_"+demoDialog.language+".png"));
		buttonUI2.setRolloverUrl(demoDialog.getClass().getResource("/res/pics/main/b_demo_bafree_"+demoDialog.language+".png"));
		ok2Button.setUI(buttonUI2);
		ok2Button.setLocation(250, 99);
		
		demoDialog.cardContent.add(ok2Button);
		
		
		System.out.println("card1.getHeight() xx= "+demoDialog.cardContent.getSize());
	}
}
