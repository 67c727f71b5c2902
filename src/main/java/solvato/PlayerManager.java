/*
 * Lazily created panel that owns the left and right SoundPlayer decks, each on its own AudioDriver
 * channel. It lays them out with absolute positioning in one of two arrangements chosen by the
 * isUM25 preference. It registers itself with PlayerStateDispatcher and, on events 7 and 8, marks
 * which deck is active unless the crossfader is bypassed. shutdownPlayers pauses both decks on
 * parallel threads.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class PlayerManager extends JPanel implements ContentListener
{
    public static PlayerManager instance;
    public SoundPlayer leftPlayer;
    public SoundPlayer rightPlayer;
    Logger logger = Logger.getLogger(this.getClass().getName());
    public DualControlPanel controlPanel;
    private SkinManager skin;
    public VolumeControl volumeControl;
    public ValueModel pitchControl;
    public TempoControl tempoControl;
    private PlaylistPanel leftSeekBar;
    private PlaylistPanel rightSeekBar;
    /**
     * Field initializers run after JPanel's constructor, so this is still null while that
     * constructor calls updateUI, but it is set before the constructor body below runs.
     */
    private SystemPreferences preferences = SystemPreferences.getInstance();

    /**
     * Synchronized so that concurrent first calls build only one manager.
     */
    public static synchronized PlayerManager getInstance()
    {
        if (instance == null)
        {
            instance = new PlayerManager();
        }
        return instance;
    }

    private PlayerManager()
    {
        skin = SkinManager.getInstance();
        if (preferences.isUM25())
        {
            new SkinPanelUI();
            new SkinPanelUI();
        }
        StartSplash.getInstance().setProgress(77, "Creating SoundPlayer 1...");
        leftPlayer = new SoundPlayer(this, AudioDriver.getInstance().createChannel());
        StartSplash.getInstance().setProgress(78, "Creating SoundPlayer 2...");
        rightPlayer = new SoundPlayer(this, AudioDriver.getInstance().createChannel());
        StartSplash.getInstance().setProgress(79, "Creating DualSoundPlayer...");
        if (SystemPreferences.getInstance().isUM25())
        {
            // With a null layout each child keeps its own bounds. This branch adds the decks, the
            // three controls and both playlist panels without setting any location here.
            setLayout(null);
            setFocusable(false);
            add(leftPlayer);
            add(rightPlayer);
            controlPanel = new DualControlPanel(this);
            volumeControl = controlPanel.getVolumeControl();
            add(volumeControl);
            pitchControl = controlPanel.getPitchControl();
            add(pitchControl);
            tempoControl = controlPanel.getTempoControl();
            add(tempoControl);
            leftSeekBar = leftPlayer.playlistPanel;
            add(leftSeekBar);
            rightSeekBar = rightPlayer.playlistPanel;
            add(rightSeekBar);
        } else
        {
            setLayout(null);
            setFocusable(false);
            leftPlayer.setLocation(0, 0);
            add(leftPlayer);
            add(rightPlayer);
            controlPanel = new DualControlPanel(this);
            controlPanel.setLocation(leftPlayer.getWidth(), 0);
            add(controlPanel);
            // The decks sit side by side around the control panel. A left deck 400 wide and a
            // control panel 200 wide put the control panel at x 400 and the right deck at x 600,
            // which is why the control panel is placed first.
            rightPlayer.setLocation(controlPanel.getX() + controlPanel.getWidth(), 0);
        }
        DatabaseManager.getInstance().refresh();
        PlayerStateDispatcher.getInstance().addListener(this);
        applySkin();
    }

    private void applySkin()
    {
        // Only the non-UM25 layout is sized from the skin; with isUM25 set, this method does
        // nothing.
        if (!preferences.isUM25())
        {
            if (skin == null)
            {
                logger.warning("No skin loaded!"); return;
            }
            logger.info("Skinning DualSoundPlayer...");
            try
            {
                Element settings;
                Element dualsoundplayer = skin.getSkinElement("dualsoundplayer");
                if (dualsoundplayer != null)
                {
                    settings = dualsoundplayer.getChild("settings");
                    if (settings != null)
                    {
                        String width = settings.getAttributeValue("width");
                        String height = settings.getAttributeValue("height");
                        // Both attributes are needed. A missing element or attribute leaves the
                        // size unchanged without logging, while a non-numeric value throws from
                        // Integer.valueOf and is logged below.
                        if (width != null && height != null)
                        {
                            int w = Integer.valueOf(width);
                            int h = Integer.valueOf(height);
                            Dimension d = new Dimension(w, h);
                            // All four sizes get the same value, so the panel stays at the skin's
                            // fixed size.
                            setSize(d);
                            setPreferredSize(d);
                            setMaximumSize(d);
                            setMinimumSize(d);
                        }
                    }
                }

            } catch (Exception ex)
            {
                logger.log(Level.WARNING, "Skin is corrupt! Couldn't load dualsounplayer settings.", ex);
            }
        }
    }

    public final DualControlPanel getControlPanel()
    {
        return controlPanel;
    }

    public final SoundPlayer getLeftPlayer()
    {
        return leftPlayer;
    }

    public final SoundPlayer getRightPlayer()
    {
        return rightPlayer;
    }

    /**
     * Mode 1 is the left deck and 2 is the right; any other value returns null.
     */
    public final SoundPlayer getPlayer(int mode)
    {
        if (mode == 1)
        {
            return leftPlayer;
        } else if (mode == 2)
        {
            return rightPlayer;
        }
        return null;
    }

    public final SoundPlayer getActivePlayer()
    {
        MixerRoot mixer = MixerRoot.getInstance();
        MixerCrossfadePanel crossfader = mixer.crossfadePanel;
        CrossfaderSlider crossfaderSlider = crossfader.crossfader;
        // Only a position strictly above the midpoint picks the right deck: with max 100, position
        // 50 still returns the left deck and 51 returns the right.
        if (crossfaderSlider.getPosition() > crossfaderSlider.getMaxPosition() / 2d)
        {
            return rightPlayer;
        }
        return leftPlayer;
    }

    /**
     * Any argument other than the left deck, including null or an unrelated panel, yields the left
     * deck.
     */
    public final SoundPlayer getOtherPlayer(DeckPanel player)
    {
        if (player == leftPlayer)
        {
            return rightPlayer;
        }
        return leftPlayer;
    }

    /**
     * Both decks pause and reset in parallel with the fade flag. The returned thread finishes once
     * the tasks' thread group is empty, so callers can join it to wait for shutdown.
     */
    public final Thread shutdownPlayers(boolean fade)
    {
        ThreadGroup tg = new ThreadGroup("Shutdown SoundPlayer");
        Thread t1 = new Thread(tg, new ShutdownLeftTask(this, fade));
        t1.start();
        Thread t2 = new Thread(tg, new ShutdownRightTask(this, fade));
        t2.start();
        // Created outside tg so the waiter does not count itself among the group's active threads.
        Thread joinThread = new Thread(new ThreadGroupWaiter(this, tg));
        joinThread.start();
        return joinThread;
    }

    public final void stopAll()
    {
        leftPlayer.playlistPanel.reset();
        rightPlayer.playlistPanel.reset();
        controlPanel.reset();
    }

    @Override
    public final void updateUI()
    {
        // JPanel's constructor calls this before skin is assigned, so the null check keeps
        // applySkin from running before the fields exist.
        super.updateUI();
        if (skin != null)
        {
            applySkin();
        }
    }

    @Override
    public final void playerStateChanged(PlayerEvent holder)
    {
        // Event 8 activates the left deck and event 7 the right one. A bypassed crossfader leaves
        // both inactive, and other event ids change nothing.
        if (holder.eventId == 8)
        {
            MixerRoot mixer = MixerRoot.getInstance();
            MixerCrossfadePanel crossfader = mixer.crossfadePanel;
            CrossfaderSlider crossfaderSlider = crossfader.crossfader;
            if (crossfaderSlider.isBypassed())
            {
                leftPlayer.setActive(false);
                rightPlayer.setActive(false);
            } else
            {
                leftPlayer.setActive(true);
                rightPlayer.setActive(false);
            }
        } else if (holder.eventId == 7)
        {
            MixerRoot mixer = MixerRoot.getInstance();
            MixerCrossfadePanel crossfader = mixer.crossfadePanel;
            CrossfaderSlider crossfaderSlider = crossfader.crossfader;
            if (crossfaderSlider.isBypassed())
            {
                leftPlayer.setActive(false);
                rightPlayer.setActive(false);
            } else
            {
                leftPlayer.setActive(false);
                rightPlayer.setActive(true);
            }
        }
    }
}
