/*
 * Animates the crossfader across its full range by mapping the animation fraction straight onto a
 * position between 0 and the maximum. Each start resumes from the current position, and
 * setDirection chooses whether the run goes toward the maximum or back toward 0. The begin and end
 * callbacks push flag updates into the fading panel's layout manager only while enabled is set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import org.jdesktop.animation.timing.Animator;

public final class FadeOutAnimator extends AbstractTimingAnimator
{
    private double timeOffset;
    private double startValue;
    private MixerCrossfadePanel target;
    private double totalValue;
    boolean enabled = true;
    private boolean soundEnabled = true;

    public FadeOutAnimator(MixerCrossfadePanel parent)
    {
        target = parent;
    }

    public final void setSoundEnabled(boolean audio_mute)
    {
        soundEnabled = audio_mute;
    }

    public final void setDirection(boolean forward)
    {
        if (forward)
        {
            animator.setStartDirection(Animator.Direction.FORWARD);
        } else
        {
            animator.setStartDirection(Animator.Direction.BACKWARD);
        }
    }

    @Override
    protected final void initAnimator()
    {
        animator = new Animator((int) SystemPreferences.getInstance().getFadingDurationAsMS(), this);
        animator.setStartDelay(0);
        animator.setEndBehavior(Animator.EndBehavior.HOLD);
    }

    public final void timingEvent(float fraction)
    {
        // The position is the fraction times the maximum, so fraction 0.5 with maximum 100 places
        // the crossfader at 50.
        double value = fraction * totalValue;
        target.setCrossfaderPosition(value, soundEnabled);
    }

    @Override
    public final void startAnimation()
    {
        int duration = (int) SystemPreferences.getInstance().getFadingDurationAsMS();
        CrossfaderSlider cf = target.getCrossfader();
        totalValue = cf.getMaxPosition();
        startValue = cf.getPosition();
        timeOffset = cf.getMaxPosition() - startValue;
        // This equals position / max: max 100 and position 30 give timeOffset 70 and fraction 0.3,
        // so the run starts where the crossfader already is.
        float fraction = 1.0f - (float) (timeOffset / cf.getMaxPosition());
        animator.setDuration(duration);
        animator.setStartFraction(fraction);
        super.startAnimation();
    }

    public final void begin()
    {
        if (enabled)
        {
            FadingPanel fadingPanel = FadingPanel.getInstance();
            fadingPanel.getLayoutManager().updateValues(
                    new ValueFlag(1, false),
                    new ValueFlag(2, true));
        }
    }

    public final void end()
    {
        if (enabled)
        {
            FadingPanel fadingPanel = FadingPanel.getInstance();
            fadingPanel.getLayoutManager().updateValues(
                    new ValueFlag(1, true),
                    new ValueFlag(2, false));
        }
        // Cleared after every end, so later runs skip the layout updates until setEnabled(true) is
        // called again.
        enabled = false;
    }

    public final void setEnabled(boolean flag)
    {
        enabled = flag;
    }
}
