/*
 * Drives the controller's LCD by turning text, track, time, pitch and BPM values into MIDI
 * control-change messages on channel line - 1, all sent through one shared Receiver that must be
 * set first. Each character position has two LCD_DIGITS controllers and each symbol two LCD_TEXT
 * values, so a character costs two messages; numeric fields use fixed controllers 64 to 72. Text
 * longer than 12 trimmed characters goes to ticker tasks run every 200 ms, with a Timer and task
 * per row and line kept in fields so the next call can cancel them.
 */
package com.solvato.midi.denonhc4500;

import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

import solvato.MidiManager;
import solvato.MidiMessageType;
import solvato.MidiStroke;

/**
 * LCD handling class for HC4500
 *
 */
public class LCD_HC {
	
	/**
	 * Used by sendMidiOut to log failed sends at WARNING level.
	 */
	Logger logger =  Logger.getLogger(this.getClass().getName());

    /**
     * Created lazily by the synchronized getInstance; the private constructor allows no other
     * instance.
     */
    private static LCD_HC instance;

            /**
             * While null, sendMidiOut drops every message.
             */
            private Receiver  receiver;
            
            private Timer ticker1Timer;
            private Timer ticker2Timer;
            private Timer ticker3Timer;
            private Timer ticker4Timer;
            
            private TimerTask ticker1Task;
            private TimerTask ticker2Task;
            private TimerTask ticker3Task;
            private TimerTask ticker4Task;
            
            
            
            

            public static synchronized LCD_HC getInstance() {
                if (instance == null) {
                    instance = new LCD_HC();
                }

                return instance;
            }


        

        private LCD_HC() {

        }

            /**
             * Getter for property receiver.
             * @return Value of property receiver.
             */
            public Receiver getReceiver() {
                return receiver;
            }

            /**
             * Setter for property receiver.
             * @param receiver New value of property receiver.
             */
            public void setReceiver(Receiver receiver) {
                this.receiver = receiver;
            }

        /**
         * Blanks digit positions 1 to 12, the range showLCDTextLine1 writes, with two control
         * changes per position; positions 13 to 24 stay as they are.
         */
        public void clearText(int line) {
            LCD_TEXT text = LCD_TEXT.BLANK;

            for (int i = 1; i < 13; ++i) {
                LCD_DIGITS digit = LCD_DIGITS.getDigit(i);
                MidiStroke msg1 = new MidiStroke();
                MidiStroke msg2 = new MidiStroke();

                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.firstController, text.firstValue);
                msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.secondController, text.secondValue);

                sendMidiOut(msg1);
                sendMidiOut(msg2);
            }   
        }

        public void showLCDTextLine1(int line, String text) {
            showLCDText(line, text, 0);
        }
        
        /**
         * Offset 12 puts character 1 on digit position 13, so this row uses positions 13 to 24.
         */
        public void showLCDTextLine2(int line, String text) {
            showLCDText(line, text, 12);
        }
        
        /**
         * lineNumber is an offset added to each 1-based character index; text is not cut to 12, so
         * extra characters go to higher positions until getDigit returns null, and a null text
         * throws NullPointerException.
         */
        public void showLCDText(int line, String text, int lineNumber) {
          
                        // Pads to 12 characters with spaces so a shorter text overwrites what the
                        // row showed before.
                        for (int i = text.length(); i < 12; ++i) {
                            text += " ";
                        }

                        for (int i = 1; i <= text.length(); ++i) {
                            LCD_TEXT symbol = LCD_TEXT.getCh(text.charAt(i-1));
                            // Unmapped characters are skipped and keep the old content of their
                            // position.
                            if (symbol == null) {
                                continue;
                            }
                                LCD_DIGITS digit = LCD_DIGITS.getDigit(i+lineNumber);
                            
                            // Stops at the first position with no digit, dropping the rest of the
                            // text.
                            if (digit == null) {
                                break;
                            }
                            MidiStroke msg1 = new MidiStroke();
                            MidiStroke msg2 = new MidiStroke();

                            // The first controller carries the first value, the second controller
                            // the second value.
                            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.firstController, symbol.firstValue);
                            msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.secondController, symbol.secondValue);

                            sendMidiOut(msg1);
                            sendMidiOut(msg2);
                        }

        }

        /**
         * Scrolls text when its trimmed length is over 12 and the ticker preference is on, else
         * shows it on the first row; "Intro   " trims to 5 and is shown directly. For lines other
         * than 1 and 2 a started ticker is not stored and cannot be cancelled by a later call.
         */
        public void setLCDTextLine1(int line, String text) {
            Timer timer=null;
            TimerTask task=null;
            if (line ==1) {
              timer=ticker1Timer;
              task=ticker1Task;
            }else if (line == 2) {
              timer=ticker2Timer;
              task=ticker2Task;
            }
            // Stops the old ticker first so it cannot overwrite the new text.
            if (timer != null){
                timer.cancel();
                timer.purge();
            }
            int length = text.trim().length();
            if (length > 12 && SystemPreferences.getInstance().sp_isEnableTicker()) {

              // A new task and Timer are built each time, since a cancelled Timer rejects new
              // tasks and a TimerTask can be scheduled only once.
              if (task != null){
                task.cancel();
              }
              
                           task = new TextLine1TickerTask(this, length, text, line);

                        timer = new Timer();
                        timer.schedule(task, 0, 200);
    } else {
                showLCDTextLine1(line, text);
                // No timer is kept for static text, so the next call has nothing to cancel.
                timer = null;
        }
          
            
            if (line ==1) {
              ticker1Timer=timer;
              ticker1Task=task;
            }else if (line == 2) {
              ticker2Timer=timer;
              ticker2Task=task;
            }
        }

        /**
         * Same scheme as setLCDTextLine1 for the second row with tickers 3 and 4, except that text
         * over 12 trimmed characters always scrolls, whatever the ticker preference.
         */
        public void setLCDTextLine2(int line, String text) {
            Timer timer=null;
            TimerTask task=null;
            if (line ==1) {
              timer=ticker3Timer;
              task=ticker3Task;
            }else if (line == 2) {
              timer=ticker4Timer;
              task=ticker4Task;
            }
            if (timer != null){
                timer.cancel();
                timer.purge();
            }
            int length = text.trim().length();
        if (length <= 12) {
            showLCDTextLine2(line, text);
            timer = null;
        }
            else {
                      if (task != null){
                        task.cancel();
                      }
                           task = new TextLine2TickerTask(this, length, text, line);

                        timer = new Timer();
                        timer.schedule(task, 0, 200);
        }
          
            
            if (line ==1) {
              ticker3Timer=timer;
              ticker3Task=task;
            }else if (line == 2) {
              ticker4Timer=timer;
              ticker4Task=task;
            }
        }
        
        
        
        /**
         * Writes both rows as one string on positions 1 to 24 without stopping running tickers.
         */
        public void setLCDText(int line, String text) {

            // Padding and then cutting gives exactly 24 characters; a 30-character string loses
            // its last 6.
            for (int i = text.length(); i < 24; ++i) {
                text += " ";
            }

            if (text.length() > 24) {
                text = text.substring(0, 24);
            }

            for (int i = 1; i <= text.length(); ++i) {

                LCD_TEXT symbol = LCD_TEXT.getCh(text.charAt(i-1));

                if (symbol == null) {
                    continue;
                }

                LCD_DIGITS digit = LCD_DIGITS.getDigit(i);

                MidiStroke msg1 = new MidiStroke();
                MidiStroke msg2 = new MidiStroke();
                
                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.firstController, symbol.firstValue);
                msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, digit.secondController, symbol.secondValue);

                sendMidiOut(msg1);
                sendMidiOut(msg2);
            }
        }

       

        /**
         * Above 99, controller 64 gets the hundreds and 65 the rest, so 123 sends 1 and 23; 7
         * sends 111 and 7, where 111 matches what clearTrack sends to 64.
         */
        public void setLCDTrack(int line, int track) {

            MidiStroke msg1 = new MidiStroke();
            MidiStroke msg2 = new MidiStroke();

            if (track > 99) {
                int h = track / 100;
                int rest = track % 100;
                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 64, h);
                msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 65, rest);
            }
            else {
                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 64, 111);
                msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 65, track);
            }

            sendMidiOut(msg1);
            sendMidiOut(msg2);
        }

        /**
         * Minutes go to controller 66, seconds to 67 and hundredths to 68; 75430 ms gives 1, 15
         * and 43. Seconds are sent before minutes.
         */
        public void setTime(int line, long timeinMS) {
            int min = (int)((timeinMS/1000/60));
            int sec = (int)((timeinMS/1000)%60);
            int ms = (int)((timeinMS/10)%100);

            MidiStroke msg1 = new MidiStroke();
            MidiStroke msg2 = new MidiStroke();
            MidiStroke msg3 = new MidiStroke();
                        
            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 66, min);
            msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 67, sec);
            msg3.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 68, ms);

            this.sendMidiOut(msg2);
            this.sendMidiOut(msg1);
            // Hundredths lie in 0 to 99 for non-negative times, so only a negative time such as
            // -1500 ms, giving -50, is printed instead of sent.
            if (ms >=0 && ms <=127){
              this.sendMidiOut(msg3);
            }else System.out.println("denon: ms wrong: " +ms+ "(" +timeinMS+")");
        }

        /**
         * Sends 111 to controllers 66, 67 and 68, refilling the one MidiStroke only after each
         * send.
         */
        public void clearTime(int line) {
            MidiStroke msg1 = new MidiStroke();
            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 66, 111);
            this.sendMidiOut(msg1);

            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 67, 111);
            this.sendMidiOut(msg1);

            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 68, 111);
            this.sendMidiOut(msg1);
        }

        public void clearTrack(int line) {
            MidiStroke msg1 = new MidiStroke();
            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 64, 111);
            this.sendMidiOut(msg1);

            msg1 = new MidiStroke();
            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 65, 111);
            this.sendMidiOut(msg1);
        }

        /**
         * Sends 0 to sign controller 69, as setPlusMinusChar(line, 0) does, and 111 to controllers
         * 70 and 71.
         */
        public void clearPitch(int line) {
            MidiStroke msg1 = new MidiStroke();
            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 69, 0);
            this.sendMidiOut(msg1);

            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 70, 111);
            this.sendMidiOut(msg1);

            msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 71, 111);
            this.sendMidiOut(msg1);
        }


            /**
             * All output passes through here; the timestamp comes from MidiManager.nextId, and any
             * exception is logged and swallowed, never reaching the caller.
             */
            protected void sendMidiOut(MidiStroke msg) {

                if (receiver == null || MidiManager.closed) {
                        return;
                }

                try {
                        receiver.send(msg.message, MidiManager.getInstance().nextId());

                } catch (Exception ex) {
                        logger.log(Level.WARNING, "", ex);
                }
            }

            /**
             * Passes 0, 1 or 2 to controller 69 and sends 0 for any other value; setLCDPitch uses
             * 1 for positive, 2 for negative and 0 for zero.
             */
            public void setPlusMinusChar(int line, int i) {


                MidiStroke msg1 = new MidiStroke();

                int pos = 0;
                switch (i) {
                    case 0:
                        pos = 0;
                        break;
                    case 1:
                        pos = 1;
                        break;
                    case 2:
                        pos = 2;
                        break;
                }

                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 69, pos);
                this.sendMidiOut(msg1);
            }

            /**
             * Sends the sign, the integer part of the absolute pitch to controller 70 and two
             * truncated decimals to 71; -3.456 gives sign 2, then 3 and 45.
             */
            public void setLCDPitch(int line, double pitch) {

                if (pitch > 0) {
                    setPlusMinusChar(line, 1);
                }
                else if (pitch < 0) {
                    setPlusMinusChar(line, 2);
                }
                else {
                    setPlusMinusChar(line, 0);
                }

                MidiStroke msg1 = new MidiStroke();
                MidiStroke msg2 = new MidiStroke();	

                int null_komma = Math.abs((int)(pitch));
                int nach_komma = (int)((Math.abs(pitch) - null_komma) * 100);

                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 70, null_komma);
                msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 71, nach_komma);

                this.sendMidiOut(msg1);
                this.sendMidiOut(msg2);

            }

            public void setLCDPosition(int line, int position) {
                MidiStroke msg1 = new MidiStroke();
                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 72, position);
                this.sendMidiOut(msg1);
            }


            /**
             * Sends bpm in tenths as two digit pairs to controllers 70 and 71: 128.57 becomes
             * 1285, sending 12 and 85, and 95.5 becomes " 955", sending 9 and 55.
             */
            public void setLCDBPM(int line, double bpm_var) {
                
                
                int bpm_var_mult = (int)(bpm_var * 10);
                
                
                StringBuffer b = new StringBuffer(String.valueOf(bpm_var_mult).trim());
                
                int start = b.length();
                
                        // Left-padding to four characters fixes the split point; 7.0 gives "  70",
                        // whose blank high pair sends 111.
                        for (int i = start; i < 4; ++i) {
                            b.insert(0, " ");
                        }
                
        // Only the first four characters are read, so a five-digit value keeps its leading four.
        String highByteText = b.substring(0,2).trim();
        String lowByteText = b.substring(2,4).trim();
        int highByte = 111;
        if (!highByteText.trim().equals("")){
             highByte = Integer.valueOf(highByteText);
        }
        int lowByte = 111;
        if (!lowByteText.trim().equals("")){
             lowByte = Integer.valueOf(lowByteText);
        }

        
        MidiStroke msg1 = new MidiStroke();
        MidiStroke msg2 = new MidiStroke();
        msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 70, highByte);
        msg2.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 71, lowByte);
        this.sendMidiOut(msg1);
        this.sendMidiOut(msg2);
            }

           

            /**
             * Sends 0 to controller 69 for either value of enable.
             */
            public void enableBPMMode(int line, boolean enable) {

                MidiStroke msg1 =new MidiStroke();
                msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 69, 0);
                this.sendMidiOut(msg1);
            }

            /**
             * Enabling sends 33 on controller 79, disabling sends 33 on controller 78.
             */
            public void setLCDPositionBlinking(final int line, boolean enable) {
                final MidiStroke msg1 =new MidiStroke();
                if (enable ){
                  msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 79, 33);
                }else {
                  msg1.setMessage(line - 1, MidiMessageType.CONTROL_CHANGE.status, 78, 33);
                  
                }
                sendMidiOut(msg1);
            }

}
