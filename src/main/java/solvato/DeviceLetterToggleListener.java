package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the device letter combos while the "change device letter" check-box is selected
 */
final class DeviceLetterToggleListener implements ItemListener
{
    /**
     * Creates a new toggle listener
     */
    DeviceLetterToggleListener( ImportFileArchiveDialog importer )
    {
        this.importer = importer;
    }


    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public final void itemStateChanged( ItemEvent e )
    {
        importer.deviceLetterFromBox.setEnabled( importer.changeDeviceLetterCheck.isSelected() );
        importer.deviceLetterToBox.setEnabled( importer.changeDeviceLetterCheck.isSelected() );
    }

    /**
     * The importer
     */
    private ImportFileArchiveDialog importer;

}
