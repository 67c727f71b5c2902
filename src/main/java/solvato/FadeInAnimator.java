/*
 * Moves the mix crossfader from its current position to its target position, with a run time
 * scaled to the distance travelled. While it runs, the fading panel's push and switch buttons are
 * disabled. At the end they are re-enabled and the primary FadeOutAnimator is switched off.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import org.jdesktop.animation.timing.Animator;

public final class FadeInAnimator extends AbstractTimingAnimator
{
    private double delta;
    private double startValue;
    private MixerCrossfadePanel target;
    private double endValue;
    private boolean silent = false;

    public FadeInAnimator(MixerCrossfadePanel crossfader)
    {
        target = crossfader;
    }

    @Override
    protected final void initAnimator()
    {
        // The duration given here is replaced on every start, so it applies only until the first
        // startAnimation.
        animator = new Animator((int) SystemPreferences.getInstance().getFadingDurationAsMS(), this);
        animator.setStartDelay(0);
        animator.setEndBehavior(Animator.EndBehavior.HOLD);
        animator.setStartFraction(0f);
        animator.setStartDirection(Animator.Direction.FORWARD);
    }

    public final void timingEvent(float fraction)
    {
        // Linear interpolation: fraction 0 yields startValue and fraction 1 yields startValue +
        // delta, which is the target position.
        double value = startValue + delta * fraction;
        target.setCrossfaderPosition(value, silent);
    }

    @Override
    public final void startAnimation()
    {
        AutoMixController.getInstance().autoMixRunning = true;
        startValue = target.getCrossfader().getPosition();
        delta = target.getCrossfader().getTargetPosition() - startValue;
        endValue = target.getCrossfader().getTargetPosition();
        double currentValue = target.getCrossfader().getPosition();
        int duration = (int) SystemPreferences.getInstance().getFadingDurationAsMS();
        // scale the fading time by the distance still to travel
        duration = (int) (duration * (Math.abs(delta) / target.getCrossfader().getMaxPosition()));
        animator.setDuration(duration);
        super.startAnimation();
    }

    public final void begin()
    {
        FadingPanel.getInstance().getPushButton().setEnabled(false);
        FadingPanel.getInstance().getSwitchButton().setEnabled(false);
    }

    public final void end()
    {
        FadingPanel.getInstance().getPushButton().setEnabled(true);
        FadingPanel.getInstance().getSwitchButton().setEnabled(true);
        FadeOutAnimator fa = MixerRoot.getInstance().getCrossfadePanel().getPrimaryAnimator();
        fa.enabled = false;
    }

    public final void setSilent(boolean flag)
    {
        silent = flag;
    }
}
