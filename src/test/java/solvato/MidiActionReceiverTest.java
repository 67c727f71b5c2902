package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;

import org.junit.jupiter.api.Test;

/**
 * MIDI in: a message that the controller sends into the receiver is looked up in the key map of the device
 * (channel, command, data1 and data2, then the narrower keys) and runs the action that the controller registers
 * for it. The device is a stand-in: the test sends its messages into send().
 */
class MidiActionReceiverTest
{
    /** the actions that ran: the stroke and the deck they got */
    private final List<MidiStroke> strokes = new ArrayList<>();
    private final List<Integer> decks = new ArrayList<>();

    private IndexedAction2 recorder()
    {
        return new IndexedAction2() {
            @Override
            public void actionPerformed(MidiStroke stroke, int playerID)
            {
                strokes.add(stroke);
                decks.add(playerID);
            }
        };
    }

    /** a receiver with the Hercules key map whose controller registers play and the pitch fader */
    private MidiActionReceiver hercules()
    {
        final ActionMap actions = new ActionMap();
        actions.put(ActionId.ACTION_SP_PLAY, recorder());
        actions.put(ActionId.ACTION_SP_PITCH_FADER, recorder());
        return new MidiActionReceiver() {
            {
                midiMap = new HerculesKeyMap("test_hercules_receiver");
            }

            @Override
            public ActionMap getActionMap()
            {
                return actions;
            }

            public void close()
            {
            }
        };
    }

    @Test
    void playButtonOfTheControllerRunsThePlayAction() throws Exception
    {
        hercules().send(new ShortMessage(ShortMessage.NOTE_ON, 0, 22, 127), 42L);

        assertEquals(1, strokes.size());
        assertEquals(127, strokes.get(0).getData2());
        assertEquals(42L, strokes.get(0).timeStamp);
        assertEquals(-1, decks.get(0).intValue());
    }

    @Test
    void pitchBendFallsBackToChannelAndCommandAndUnmappedMessagesRunNothing() throws Exception
    {
        MidiActionReceiver receiver = hercules();

        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 99, 127), 0L);
        receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 5, 22, 127), 0L);
        assertEquals(0, strokes.size());

        receiver.send(new ShortMessage(ShortMessage.PITCH_BEND, 0, 12, 70), 0L);
        assertEquals(1, strokes.size());
        assertEquals(ShortMessage.PITCH_BEND, strokes.get(0).getCommand());
        assertEquals(70, strokes.get(0).getData2());
    }

    @Test
    void aStrokeEqualsOnlyAStrokeOfTheSameKey()
    {
        // the key of note 1 (channel, command, data1: "01441") lies inside the key of note 12 ("014412")
        assertNotEquals(new MidiStroke(0, ShortMessage.NOTE_ON, 1), new MidiStroke(0, ShortMessage.NOTE_ON, 12));
        assertEquals(new MidiStroke(0, ShortMessage.NOTE_ON, 12), new MidiStroke(0, ShortMessage.NOTE_ON, 12));
    }
}
