/*
 * Builds the demo dialog's second page. It applies a skinned background chosen by language, then
 * places two image buttons at absolute positions. Continue closes the dialog through
 * CloseDemoAction, and buy asks to open the website through BuyDemoAction.
 */
package solvato;

import java.awt.Cursor;

final class DemoPage2 extends AsyncPanel {
  private DemoDialog demoDialog;

  DemoPage2(DemoDialog demoDialog) {
    super();
    this.demoDialog = demoDialog;
  }

  protected final void buildContent() {
    SkinPanelUI ui = new SkinPanelUI();
    ui.setBackgroundUrl(getClass().getResource(
        "/res/pics/main/demo2_bg_" + demoDialog.language + ".png"));
    // demoDialog.page is this panel, because showPage2 stores it before starting the worker that
    // builds this content.
    demoDialog.page.setUI(ui);
    // A null layout means each button keeps only the position set by setLocation below.
    demoDialog.page.setLayout(null);

    DemoButton closeButton = new DemoButton();
    closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    closeButton.addActionListener(new CloseDemoAction(demoDialog));

    DemoButtonUI btnUi;
    btnUi = new DemoButtonUI();
    // The normal and pressed states get the same language-specific image, for example
    // b_demo_continue_de.png.
    btnUi.setNormalImage(demoDialog.getClass().getResource(
        "/res/pics/main/b_demo_continue_" + demoDialog.language + ".png"));
    btnUi.setPressedImage(demoDialog.getClass().getResource(
        "/res/pics/main/b_demo_continue_" + demoDialog.language + ".png"));
    closeButton.setUI(btnUi);
    closeButton.setLocation(31, 275);
    demoDialog.page.add(closeButton);

    DemoButton buyButton = new DemoButton();
    buyButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    buyButton.addActionListener(new BuyDemoAction(demoDialog));

    btnUi = new DemoButtonUI();
    btnUi.setNormalImage(demoDialog.getClass().getResource(
        "/res/pics/main/b_demo_buy_" + demoDialog.language + ".png"));
    btnUi.setPressedImage(demoDialog.getClass().getResource(
        "/res/pics/main/b_demo_buy_" + demoDialog.language + ".png"));
    buyButton.setUI(btnUi);
    // The buy button sits on the same row as continue, at y 275, with x 250 against continue's 31.
    buyButton.setLocation(250, 275);
    demoDialog.page.add(buyButton);
  }
}
