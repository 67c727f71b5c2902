/*
 * Swing button UI that draws one of three ImageIcons, chosen from the button model's state, and
 * sizes the button to the normal picture. A null URL clears a picture. installUI only resizes the
 * button if the normal image is already set when the UI is installed.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * An image button: paints its normal, rollover or pressed picture, and is as large as the normal picture.
 */
public final class DemoButtonUI extends BasicButtonUI {
    private ImageIcon normalImage;
    private ImageIcon rolloverImage;
    private ImageIcon pressedImage;

    public final void setNormalImage(URL url) {
        normalImage = url == null ? null : new ImageIcon(url);
    }

    public final void setNormalUrl(URL url) {
        setNormalImage(url);
    }

    public final void setRolloverUrl(URL url) {
        rolloverImage = url == null ? null : new ImageIcon(url);
    }

    public final void setPressedImage(URL url) {
        pressedImage = url == null ? null : new ImageIcon(url);
    }

    @Override
    public final void installUI(JComponent c) {
        super.installUI(c);
        AbstractButton button = (AbstractButton) c;
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setRolloverEnabled(true);
        // Without a normal picture, the button keeps its current size, and getPreferredSize falls
        // back to the basic UI.
        if (normalImage != null) {
            button.setSize(getPreferredSize(c));
        }
    }

    @Override
    public final Dimension getPreferredSize(JComponent c) {
        if (normalImage != null) {
            return new Dimension(normalImage.getIconWidth(), normalImage.getIconHeight());
        }
        return super.getPreferredSize(c);
    }

    @Override
    public final void paint(Graphics g, JComponent c) {
        ButtonModel model = ((AbstractButton) c).getModel();
        ImageIcon image = normalImage;
        // Pressed wins over rollover, but only while the mouse is still over the pressed button
        // (armed). A missing pressed or rollover picture falls back to the normal one.
        if (model.isArmed() && model.isPressed() && pressedImage != null) {
            image = pressedImage;
        } else if (model.isRollover() && rolloverImage != null) {
            image = rolloverImage;
        }
        if (image != null) {
            g.drawImage(image.getImage(), 0, 0, c);
        }
        // The basic UI then paints any text or icon of the button over the image; content area and
        // border stay unpainted because installUI switched them off.
        super.paint(g, c);
    }
}
