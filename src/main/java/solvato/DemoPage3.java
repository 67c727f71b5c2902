/*
 * Builds the purchase dialog's page with a language-specific skinned background and three image
 * buttons at absolute positions. Quit, at 142,280, requests shutdown through PurchaseCloseAction.
 * Buy, at 34,194, goes to PurchaseBuyAction. Free, at 250,194, goes to PurchaseFreeAction, which
 * asks to open the website and then requests shutdown.
 */
package solvato;

import java.awt.Cursor;

final class DemoPage3 extends AsyncPanel {
  private DemoPurchaseDialog purchaseDialog;

  DemoPage3(DemoPurchaseDialog purchaseDialog) {
    super();
    this.purchaseDialog = purchaseDialog;
  }

  protected final void buildContent() {
    SkinPanelUI ui = new SkinPanelUI();
    ui.setBackgroundUrl(getClass().getResource("/res/pics/main/demo3_bg_" +
        purchaseDialog.language + ".png"));
    // The skin and the null layout are applied to purchaseDialog.page, not to this panel directly,
    // so the buttons added below go into that page.
    purchaseDialog.page.setUI(ui);
    purchaseDialog.page.setLayout(null);

    DemoButton closeButton = new DemoButton();
    closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    closeButton.addActionListener(new PurchaseCloseAction(purchaseDialog));

    DemoButtonUI btnUi;
    btnUi = new DemoButtonUI();
    // Each button uses one language-specific image for both its normal and pressed states; here
    // the name ends in b_demo_quit_ plus the dialog's language.
    btnUi.setNormalImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_quit_" + purchaseDialog.language + ".png"));
    btnUi.setPressedImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_quit_" + purchaseDialog.language + ".png"));
    closeButton.setUI(btnUi);
    closeButton.setLocation(142, 280);
    purchaseDialog.page.add(closeButton);

    DemoButton buyButton = new DemoButton();
    buyButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    buyButton.addActionListener(new PurchaseBuyAction(purchaseDialog));

    btnUi = new DemoButtonUI();
    btnUi.setNormalImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_buy_" + purchaseDialog.language + ".png"));
    btnUi.setPressedImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_buy_" + purchaseDialog.language + ".png"));
    buyButton.setUI(btnUi);
    buyButton.setLocation(34, 194);
    purchaseDialog.page.add(buyButton);

    DemoButton freeButton = new DemoButton();
    freeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    freeButton.addActionListener(new PurchaseFreeAction(purchaseDialog));

    btnUi = new DemoButtonUI();
    btnUi.setNormalImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_free_" + purchaseDialog.language + ".png"));
    btnUi.setPressedImage(purchaseDialog.getClass().getResource(
        "/res/pics/main/b_demo_free_" + purchaseDialog.language + ".png"));
    freeButton.setUI(btnUi);
    freeButton.setLocation(250, 194);
    purchaseDialog.page.add(freeButton);
  }

}
