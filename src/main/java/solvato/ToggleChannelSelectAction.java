/*
 * Flips the select button when data2 is above the jogwheel centre. Player 1 uses the left deck's
 * button, and any other index uses the mixer panel's button.
 */
package solvato;

final class ToggleChannelSelectAction
        extends IndexedAction2
{
    private MidiConsoleController owner;

    ToggleChannelSelectAction(MidiConsoleController ownerController)
    {
        super();
        owner = ownerController;
    }

    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();

        ParameterizedControl selectButton;

        if (playerIndex == 1)
        {
            selectButton = MixerRoot.getInstance().getLeftDeck().getSelectButton();
        }
        else
        {
            selectButton = MixerRoot.getInstance().getMixerPanel().getSelectButton();
        }

        // A null button is skipped. Each stroke above the centre inverts the current selection, so
        // two presses restore it.
        if ((selectButton != null) && (value > owner.jogwheelCenter))
        {
            selectButton.setSelected(
                    !selectButton.isSelected());
        }
    }
}
