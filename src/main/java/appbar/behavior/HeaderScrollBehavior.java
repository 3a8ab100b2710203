/*
 * Coordinator layout behavior that lets a header be dragged and flung vertically by changing its
 * top-and-bottom offset. onInterceptTouchEvent starts a drag on a down event only when canDragView
 * and the layout's i check on the touch point both pass, stops a running fling, and claims a drag
 * once movement exceeds the touch slop. onTouchEvent then scrolls by each move delta and, on up,
 * flings with the tracked velocity. A fling runs an OverScroller that FlingRunnable advances once
 * per animation frame until it finishes, after which onFlingFinished runs.
 */
package appbar.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.math.MathUtils;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import app.util3.ViewPropertyAnimation;
import app.util3.ViewSupport;

public abstract class HeaderScrollBehavior<V extends View> extends ViewOffsetBehavior<V> {

    /**
     * True from a qualifying down event until up or cancel; while true, onTouchEvent reports the
     * event as consumed.
     */
    private boolean isBeingDragged;

    /**
     * Y of the last handled touch, in pixels; each move delta is measured from it.
     */
    private int lastTouchY;

    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;

    /**
     * -1 until the first interception reads the scaled slop from ViewConfiguration.
     */
    private int touchSlop = -1;

    /**
     * Obtained when a drag starts and recycled on up or cancel, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;

    /**
     * Frame callback of the running fling, kept so a new fling can remove it before starting.
     */
    private Runnable flingRunnable;

    /**
     * Created on the first fling and reused for later ones.
     */
    OverScroller scroller;

    /**
     * Advances the scroller one step per animation frame, applies its current Y as the header
     * offset and reposts itself until computeScrollOffset reports that the fling is over.
     */
    public final class FlingRunnable implements Runnable {

        public final CoordinatorLayout parent;

        public final V view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.parent = coordinatorLayout;
            this.view = v;
        }

        @Override // java.lang.Runnable
        public final void run() {
            OverScroller overScroller;
            V v = this.view;
            if (v != null && (overScroller = HeaderScrollBehavior.this.scroller) != null) {
                if (overScroller.computeScrollOffset()) {
                    // setHeaderOffset uses the full int range as bounds, so the offset follows the
                    // scroller exactly; only the limits given to fling bound it.
                    HeaderScrollBehavior.this.setHeaderOffset(this.parent, this.view, HeaderScrollBehavior.this.scroller.getCurrY());
                    WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
                    v.postOnAnimation(this);
                    return;
                }
                // Runs once, on the first frame after the scroller reports it has finished.
                HeaderScrollBehavior.this.onFlingFinished(this.parent, this.view);
            }
        }
    }

    public HeaderScrollBehavior() {
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean flung = false;
        // MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel, 6 secondary pointer up.
        switch (motionEvent.getActionMasked()) {
            case 1:
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // 1000 makes the velocity pixels per second, the unit OverScroller.fling
                    // expects.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    // Fling limits run from minus the max offset up to 0; with the default max of
                    // the view height, e.g. 200, the fling stays within [-200, 0].
                    fling(coordinatorLayout, v, -getMaxOffset(v), 0, yVelocity);
                    flung = true;
                }
                // Falls through: an up event also ends the drag.
            case 3:
                this.isBeingDragged = false;
                this.activePointerId = -1;
                VelocityTracker finishedTracker = this.velocityTracker;
                if (finishedTracker != null) {
                    finishedTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // A move that no longer contains the tracked pointer is ignored and not consumed.
                if (pointerIndex == -1) {
                    return false;
                }
                int y = (int) motionEvent.getY(pointerIndex);
                // dy is positive when the finger moves up; e.g. lastTouchY 300 and y 280 give dy
                // 20, and scrollBy lowers the offset by 20.
                int dy = this.lastTouchY - y;
                this.lastTouchY = y;
                // Drags are bounded between getMinOffset and 0, so the header can move up but not
                // below its laid-out position.
                scrollBy(coordinatorLayout, v, dy, getMinOffset(v), 0);
                break;
            case 6:
                // When a pointer lifts, tracking moves to the other of the first two pointers:
                // index 1 if index 0 lifted, otherwise index 0.
                int newPointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                // Adding 0.5 rounds to the nearest pixel, so the next move delta starts from the
                // new pointer's position.
                this.lastTouchY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
                break;
            default:
                break;
        }
        // After up or cancel the tracker is already null, so only events of an ongoing drag are
        // recorded here.
        VelocityTracker currentTracker = this.velocityTracker;
        if (currentTracker != null) {
            currentTracker.addMovement(motionEvent);
        }
        // Also true after an up that found a tracker and called fling, even if that fling had
        // nothing to run.
        return this.isBeingDragged || flung;
    }

    /**
     * The default refuses every drag, so a subclass must override this for touch dragging to
     * start.
     */
    public boolean canDragView(V v) {
        return false;
    }

    private void ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Stops any running fling callback, starts the scroller from the current offset with the given
     * vertical velocity bounded to [i, i2], and posts FlingRunnable if the scroller has movement;
     * otherwise calls onFlingFinished at once and returns false.
     */
    public final boolean fling(CoordinatorLayout coordinatorLayout, V v, int i, int i2, float f) {
        Runnable runnable = this.flingRunnable;
        if (runnable != null) {
            v.removeCallbacks(runnable);
            this.flingRunnable = null;
        }
        if (this.scroller == null) {
            this.scroller = new OverScroller(v.getContext());
        }
        // Horizontal start, velocity and bounds are all 0, so only the vertical axis moves.
        this.scroller.fling(
                0,
                getTopAndBottomOffset(),
                0,
                Math.round(f),
                0,
                0,
                i,
                i2);
        if (this.scroller.computeScrollOffset()) {
            FlingRunnable flingRunnable = new FlingRunnable(coordinatorLayout, v);
            this.flingRunnable = flingRunnable;
            WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
            v.postOnAnimation(flingRunnable);
            return true;
        }
        onFlingFinished(coordinatorLayout, v);
        return false;
    }

    /**
     * Overridable hook giving the offset that scrollBy subtracts its delta from.
     */
    public int getCurrentOffset() {
        return getTopAndBottomOffset();
    }

    public int getMaxOffset(V v) {
        return v.getHeight();
    }

    /**
     * Default lower bound for drags: the negated view height, e.g. -200 for a 200-pixel header.
     */
    public int getMinOffset(V v) {
        return -v.getHeight();
    }

    /**
     * Empty hook, run when a fling ends or when fling finds nothing to animate.
     */
    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    /**
     * Subtracts the delta from the current offset, clamps the result into [i2, i3] and returns how
     * far the offset actually moved.
     */
    public final int scrollBy(CoordinatorLayout coordinatorLayout, V v, int i, int i2, int i3) {
        return setTopAndBottomOffsetClamped(coordinatorLayout, v, getCurrentOffset() - i, i2, i3);
    }

    public int setHeaderOffset(
            CoordinatorLayout coordinatorLayout,
            V v,
            int i) {
        return setTopAndBottomOffsetClamped(
                coordinatorLayout,
                v,
                i,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE);
    }

    /**
     * Clamps i into [i2, i3], applies it and returns the old offset minus the new, or 0 when
     * nothing changed.
     */
    public int setTopAndBottomOffsetClamped(
            CoordinatorLayout coordinatorLayout,
            V v,
            int i,
            int i2,
            int i3) {
        int topAndBottomOffset = getTopAndBottomOffset();
        // Does nothing when the lower bound is 0, as getMinOffset yields for a zero-height view,
        // or when the current offset already lies outside the bounds; e.g. bounds [-200, 0] with
        // offset 10 return 0 and leave the view in place.
        if (i2 == 0 || topAndBottomOffset < i2 || topAndBottomOffset > i3) {
            return 0;
        }
        int clamped = MathUtils.clamp(i, i2, i3);
        if (topAndBottomOffset == clamped) {
            return 0;
        }
        setTopAndBottomOffset(clamped);
        // E.g. offset -50 and request -80 within [-200, 0] set -80 and return 30.
        return topAndBottomOffset - clamped;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onInterceptTouchEvent(
            CoordinatorLayout coordinatorLayout,
            V v,
            MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(
                    coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // A move during a drag is claimed once it travels farther than the slop from the last
        // recorded Y.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int pointerIndex = motionEvent.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(pointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // A down resets tracking, so a drag starts fresh with each gesture.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            boolean canDrag = canDragView(v) && coordinatorLayout.i(x, y2, v);
            this.isBeingDragged = canDrag;
            if (canDrag) {
                this.lastTouchY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                ensureVelocityTracker();
                OverScroller overScroller = this.scroller;
                // A down that lands during a fling stops it and claims the gesture immediately.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // Other events are not claimed and reach the child views.
        return false;
    }

    public HeaderScrollBehavior(
            Context context,
            AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
