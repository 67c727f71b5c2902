/*
 * Base for Timing Framework animators that act as their own TimingTarget. Each subclass builds the
 * Animator in initAnimator. Callers then start, stop and query that animator through these
 * methods, while extra targets are kept in a local list alongside the animator's own.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTarget;
import org.jdesktop.animation.timing.TimingTargetAdapter;

public abstract class AbstractTimingAnimator extends TimingTargetAdapter
{
    protected Animator animator;
    private ArrayList targets;

    protected abstract void initAnimator();

    /**
     * initAnimator runs here, inside the base constructor and before any subclass field
     * initializer or constructor body, so a subclass must build its animator without using its own
     * fields.
     */
    protected AbstractTimingAnimator()
    {
        targets = new ArrayList(10);
        initAnimator();
    }

    public void startAnimation()
    {
        animator.start();
    }

    public final void stopAnimation()
    {
        animator.stop();
    }

    public final boolean isRunning()
    {
        if (animator == null)
        {
            return false;
        }
        return animator.isRunning();
    }

    public final void addTargets(TimingTarget... targets)
    {
        clearTargets();
        for (TimingTarget target : targets)
        {
            this.targets.add(target);
            animator.addTarget(target);
        }

    }

    public final void removeTarget(TimingTarget target)
    {
        targets.remove(target);
        animator.removeTarget(target);
    }

    private synchronized void clearTargets()
    {
        for (Iterator iterator = targets.iterator(); iterator.hasNext();)
        {
            TimingTarget target = (TimingTarget) iterator.next();
            iterator.remove();
            removeTarget(target);
        }
    }
}
