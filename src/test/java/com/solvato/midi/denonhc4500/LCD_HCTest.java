package com.solvato.midi.denonhc4500;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

/**
 * The display of the Denon DN-HC4500 is written with control changes on the MIDI out of the device (the
 * channel is the deck): each character cell gets the two halves of its character, the time goes to
 * controllers 66-68. The device is a stand-in: a Receiver records what the code sends.
 */
class LCD_HCTest
{
    private final List<ShortMessage> sent = new ArrayList<>();

    /**
     * LCD_HC is a shared instance; setReceiver points it at this test's list, in place of any
     * earlier receiver.
     */
    private LCD_HC display()
    {
        LCD_HC lcd = LCD_HC.getInstance();
        lcd.setReceiver(new Receiver() {
            public void send(MidiMessage message, long timeStamp)
            {
                sent.add((ShortMessage) message);
            }

            public void close()
            {
            }
        });
        return lcd;
    }

    /** the text that the cells of the given line show, read back from the messages */
    private String shown(int channel, int firstCell)
    {
        char[] cells = new char[12];
        for (int i = 0; i < 12; i++) {
            LCD_DIGITS digit = LCD_DIGITS.getDigit(firstCell + i);
            int high = -1;
            int low = -1;
            for (ShortMessage m : sent) {
                if (m.getChannel() == channel && m.getCommand() == ShortMessage.CONTROL_CHANGE) {
                    if (m.getData1() == digit.firstController) {
                        high = m.getData2();
                    } else if (m.getData1() == digit.secondController) {
                        low = m.getData2();
                    }
                }
            }
            // A cell's character is high * 16 + low; 'A' is 65 = 4 * 16 + 1. A half that was never
            // sent stays -1, which makes the assert fail.
            cells[i] = (char) (high * 16 + low);
        }
        return new String(cells);
    }

    @Test
    void titleTextAndTimeReachTheDisplayOfTheDeck()
    {
        LCD_HC lcd = display();

        lcd.setLCDTextLine1(2, "Intro mix");
        lcd.setLCDTextLine2(2, "a-ha");
        // The text is upper-cased and padded to 12 cells; deck 2 writes on channel 1.
        assertEquals("INTRO MIX   ", shown(1, 1));
        assertEquals("A-HA        ", shown(1, 13));

        sent.clear();
        // 83500 ms is 1 min 23.5 s: 23 goes to controller 67, 1 to controller 66, and the 500 ms
        // as 50, on channel 0 for deck 1.
        lcd.setTime(1, 83500L);
        assertEquals(3, sent.size());
        assertEquals(67, sent.get(0).getData1());
        assertEquals(23, sent.get(0).getData2());
        assertEquals(66, sent.get(1).getData1());
        assertEquals(1, sent.get(1).getData2());
        assertEquals(50, sent.get(2).getData2());
        assertEquals(0, sent.get(0).getChannel());
    }

    @Test
    void charactersTheDisplayHasNotAreSkipped()
    {
        // Characters the display lacks and cells past 24 give null.
        assertNull(LCD_TEXT.getCh('\u00e9'));
        assertNull(LCD_DIGITS.getDigit(25));
        assertEquals(LCD_TEXT.A, LCD_TEXT.getCh('a'));
    }
}
