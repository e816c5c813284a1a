/*
 * Animates a two-dimensional scroll by running one AxisScroller per axis and joining their
 * finished flags. Callers start motion with fling or flingWithOverscroll, which put both axes in
 * fling mode, then call computeScrollOffset once per frame and read positions until it returns
 * false. In fling mode each axis moves through its own phases: a precomputed spline fling, a
 * constant-deceleration run past an edge, and a cubic spring-back to the edge. AxisScroller.update
 * moves an axis to its next phase once the current phase's time runs out. In timed mode both axes
 * are placed by one eased fraction of the elapsed time, measured on the X axis. The spline tables
 * and the density-based coefficient are static and shared by every axis instance.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Scroller that drives a horizontal and a vertical {@link AxisScroller} together.
 */
public class DualAxisScroller {
    /**
     * Each method except the constructor first asks AndroidInstantRuntime.support whether this
     * hook handles the method's key; if it does, the arguments go to ipc$dispatch, its result is
     * returned and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Fling mode: each axis runs its own spline, spring-back or deceleration phases.
     */
    private static final int MODE_FLEET = 1;

    /**
     * Timed mode: both axes are interpolated over the duration of the X axis.
     */
    private static final int MODE_TWEEN = 0;


    /**
     * Each axis keeps its own position, velocity, phase and clock, and the outer class reads them
     * through the static accessors of AxisScroller.
     */
    public final AxisScroller scrollerX;
    public final AxisScroller scrollerY;
    /**
     * Read only in timed mode, where null selects EaseCurve.easeOut.
     */
    public Interpolator interpolator;
    public final boolean flywheel;
    /**
     * Holds MODE_TWEEN or MODE_FLEET; the int default of 0 is MODE_TWEEN, and flingWithOverscroll
     * switches it to MODE_FLEET.
     */
    public int mode;

    /**
     * @param interpolator interpolator for the timed mode; a default curve is used when null.
     * @param flywheel     whether a new fling adds the current velocity when both axes keep their direction.
     */
    public DualAxisScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        this.flywheel = flywheel;
        scrollerX = new AxisScroller();
        scrollerY = new AxisScroller();
        // The coefficient is a static field, so each construction rewrites it for every axis; it
        // must be set before a fling, since spline distance and duration divide by it.
        AxisScroller.initPhysicalCoeff(context);
    }

    /**
     * Moves both axes to their final positions and marks them finished.
     */
    public void abortAnimation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39497")) {
            ipChange.ipc$dispatch("39497", new Object[]{this});
            return;
        }
        // finish jumps currX to finalX, so aborting mid-flight lands each axis at its destination
        // rather than where it currently is.
        scrollerX.finish();
        scrollerY.finish();
    }

    /**
     * @return true if the animation is not finished and updated to current state.
     */
    public boolean computeScrollOffset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39504")) {
            return ((Boolean) ipChange.ipc$dispatch("39504", new Object[]{this})).booleanValue();
        }
        // Returns false only once both axes are finished, which tells the caller to stop polling.
        if (isFinished()) {
            return false;
        }
        long timePassed;
        switch (mode) {
            case MODE_TWEEN:
                // Timing comes from the X axis alone; the Y axis's own start time and duration are
                // ignored in this mode.
                timePassed = AnimationUtils.currentAnimationTimeMillis() - AxisScroller.getStartTime(scrollerX);
                int duration = AxisScroller.getDuration(scrollerX);
                if (timePassed < duration) {
                    // For example, 150 ms into a 300 ms run gives 0.5, and the eased value then
                    // places each axis at startX + round((finalX - startX) * value).
                    float useMS = (float) timePassed / duration;
                    float uptim = interpolator == null ? EaseCurve.easeOut(useMS) : interpolator.getInterpolation(useMS);
                    scrollerX.applyFraction(uptim);
                    scrollerY.applyFraction(uptim);
                } else {
                    // Once the duration is reached both axes snap to their final positions; this
                    // frame still returns true and the next call returns false.
                    abortAnimation();
                }
                break;
            case MODE_FLEET:
                // The && chain short-circuits: update runs only after the current phase's time has
                // run out, and finish runs only when update found no next phase.
                if (!AxisScroller.isFinished(scrollerX) && !scrollerX.computeScrollOffset() && !scrollerX.update()) {
                    scrollerX.finish();
                }
                if (!AxisScroller.isFinished(scrollerY) && !scrollerY.computeScrollOffset() && !scrollerY.update()) {
                    scrollerY.finish();
                }
        }
        return true;
    }

    /**
     * Starts a fling on both axes without overscroll.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39525")) {
            ipChange.ipc$dispatch("39525", new Object[]{this, Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(velocityX), Integer.valueOf(velocityY), Integer.valueOf(minX), Integer.valueOf(maxX), Integer.valueOf(minY), Integer.valueOf(maxY)});
        } else {
            flingWithOverscroll(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        }
    }

    /**
     * Starts a fling on both axes; overX and overY cap the deceleration distance of each axis.
     */
    public void flingWithOverscroll(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39545")) {
            ipChange.ipc$dispatch("39545", new Object[]{this, Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(velocityX), Integer.valueOf(velocityY), Integer.valueOf(minX), Integer.valueOf(maxX), Integer.valueOf(minY), Integer.valueOf(maxY), Integer.valueOf(overX), Integer.valueOf(overY)});
            return;
        }
        // The boost applies only when a fling arrives while the previous motion is still running.
        if (this.flywheel && !isFinished()) {
            float oldVelocityX = (float) AxisScroller.getCurrVelocity(scrollerX);
            float oldVelocityY = (float) AxisScroller.getCurrVelocity(scrollerY);
            // Both axes must keep their direction, and a zero velocity matches only zero; for
            // example a new X of 1200 over an old 800 gives 2000, but if Y goes from 300 to 0
            // neither axis is boosted.
            if (((float) Math.signum((float) velocityX)) == Math.signum(oldVelocityX) && ((float) Math.signum((float) velocityY)) == Math.signum(oldVelocityY)) {
                velocityX = (int) (((float) velocityX) + oldVelocityX);
                velocityY = (int) (((float) velocityY) + oldVelocityY);
            }
        }
        // 1 is MODE_FLEET, so computeScrollOffset runs the per-axis phases.
        this.mode = 1;
        // Each startScroll resets its axis clock to the current animation time, so both axes start
        // together but can finish at different times.
        this.scrollerX.startScroll(startX, velocityX, minX, maxX, overX);
        this.scrollerY.startScroll(startY, velocityY, minY, maxY, overY);
    }

    public final void setFinished(boolean finished) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39570")) {
            ipChange.ipc$dispatch("39570", new Object[]{this, Boolean.valueOf(finished)});
            return;
        }
        // The inner call sets Y and returns the same flag, which the outer call applies to X;
        // unlike finish, neither position moves.
        AxisScroller.setFinished(this.scrollerX, AxisScroller.setFinished(this.scrollerY, finished));
    }

    public final int getCurrX() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39585")) {
            return ((Integer) ipChange.ipc$dispatch("39585", new Object[]{this})).intValue();
        }
        // Only the X position is read here; the Y position is on the public scrollerY field.
        return AxisScroller.getCurrX(this.scrollerX);
    }

    public final boolean isFinished() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39619")) {
            return ((Boolean) ipChange.ipc$dispatch("39619", new Object[]{this})).booleanValue();
        }
        // One axis still moving keeps the whole scroller running.
        return AxisScroller.isFinished(this.scrollerX) && AxisScroller.isFinished(this.scrollerY);
    }

    public final void setFriction(float friction) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39670")) {
            ipChange.ipc$dispatch("39670", new Object[]{this, Float.valueOf(friction)});
            return;
        }
        // Friction enters only when a spline distance or duration is computed, so a fling already
        // running keeps its values.
        this.scrollerX.setFriction(friction);
        this.scrollerY.setFriction(friction);
    }

    /**
     * One-axis scroller whose state field picks the phase: 0 is the spline fling, 1 the cubic
     * spring-back toward finalX, and 2 a constant-deceleration run. Positions are computed as
     * offsets from startX over the time since startTime. update chains phase 0 to phase 2 when a
     * fling was cut at an edge, and phase 2 to phase 1 after the run past the edge stops.
     */
    public static class AxisScroller {
        private static transient IpChange $ipChange;
        /**
         * Works out to about 2.358; fling distance uses the exponent rate / (rate - 1), about
         * 1.736, and duration uses 1 / (rate - 1), about 0.736.
         */
        public static final float DECELERATION_RATE = ((float) (Math.log(0.78d) / Math.log(0.9d)));
        /**
         * Scales the velocity inside the logarithm of getDeceleration.
         */
        private static final float INFLEXION = 0.35f;
        /**
         * Sampled at time fractions i/100 for i from 0 to 100; entry i is the fraction of the
         * fling distance covered by that time.
         */
        public static final float[] SPLINE_POSITION = new float[101];
        /**
         * Entry i is the time fraction at which the fling has covered fraction i/100 of its
         * distance; adjustDuration reads it to shorten a clipped fling.
         */
        public static final float[] SPLINE_VELOCITY = new float[101];
        /**
         * Zero until initPhysicalCoeff runs, and shared by all instances.
         */
        public static float sPhysicalCoeff;
        public float currVelocity;
        public int currX;
        public int duration;
        /**
         * A new axis stays idle until startScroll or startSpringBack clears this.
         */
        public boolean finished = true;
        public float deceleration;
        public int finalX;
        /**
         * Before a run past the edge it is the overscroll limit; setupDeceleration and
         * startSpringBack then replace it with the actual distance of their phase.
         */
        public int maxDistance;
        /**
         * Signed, so its sign gives the fling direction.
         */
        public int splineDistance;
        public int splineDuration;
        public int startX;
        /**
         * Animation time in ms at which the current phase began; update and setupBounce shift it
         * so a new phase continues the old clock without a jump.
         */
        public long startTime;
        public int state = 0;
        /**
         * Per second, since state 2 multiplies it by the elapsed time in seconds.
         */
        public int velocity;

        static {
            // The bisection loop below fills only indices 0 to 99, so the end points for full time
            // and full distance are set here.
            SPLINE_VELOCITY[100] = 1.0f;
            SPLINE_POSITION[100] = 1.0f;
        }

        public static boolean isFinished(AxisScroller scroller) {
            return scroller.finished;
        }

        /**
         * Returns its argument so that calls can be nested, as DualAxisScroller.setFinished does.
         */
        public static boolean setFinished(AxisScroller scroller, boolean finished) {
            scroller.finished = finished;
            return finished;
        }

        public static int getCurrX(AxisScroller scroller) {
            return scroller.currX;
        }

        public static float getCurrVelocity(AxisScroller scroller) {
            return scroller.currVelocity;
        }

        public static int getDuration(AxisScroller scroller) {
            return scroller.duration;
        }

        public static long getStartTime(AxisScroller scroller) {
            return scroller.startTime;
        }

        // Precomputes the spline position and velocity tables by bisection.
        static {
            // x_min and y_min are not reset for each sample: both curves rise monotonically and
            // coef grows with i, so the previous solution is a valid lower bound that shortens
            // each search.
            float x_min = 0.0f;
            float y_min = 0.0f;
            for (int i = 0; i < 100; i++) {
                float coef = ((float) i) / 100.0f;
                float x_max = 1.0f;
                float x;
                float xWeight;
                float xCube;
                // There is no iteration cap; the loop stops only when the time curve comes within
                // 1e-5 of coef.
                while (true) {
                    x = ((x_max - x_min) / 2.0f) + x_min;
                    xWeight = x * 3.0f * (1.0f - x);
                    xCube = x * x * x;
                    // A cubic Bezier in Bernstein form with control values 0, 0.175, 0.35 and 1
                    // gives time as a function of the curve parameter x.
                    float tx = ((1.0f - x) * 0.175f + x * 0.35000002f) * xWeight + xCube;
                    if (((double) Math.abs(tx - coef)) < 1.0E-5d) {
                        break;
                    } else if (tx > coef) {
                        x_max = x;
                    } else {
                        x_min = x;
                    }
                }
                // The same x evaluated on the position curve, with control values 0, 0.5, 1 and 1,
                // gives the distance fraction at time coef.
                SPLINE_POSITION[i] = xWeight * ((1.0f - x) * 0.5f + x) + xCube;
                float y_max = 1.0f;
                // The second search swaps roles: it finds y where the position curve equals coef
                // and stores the time curve at y.
                while (true) {
                    float y = ((y_max - y_min) / 2.0f) + y_min;
                    float yWeight = y * 3.0f * (1.0f - y);
                    float yCube = y * y * y;
                    float dy = ((1.0f - y) * 0.5f + y) * yWeight + yCube;
                    if (((double) Math.abs(dy - coef)) < 1.0E-5d) {
                        SPLINE_VELOCITY[i] = yWeight * ((1.0f - y) * 0.175f + y * 0.35000002f) + yCube;
                        break;
                    } else if (dy > coef) {
                        y_max = y;
                    } else {
                        y_min = y;
                    }
                }
            }
        }

        public static void initPhysicalCoeff(Context context) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39378")) {
                ipChange.ipc$dispatch("39378", new Object[]{context});
                return;
            }
            // The coefficient scales with display density, so spline distances and durations
            // differ between screens.
            sPhysicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
        }

        public float friction = ViewConfiguration.getScrollFriction();

        public final void adjustDuration(int start, int oldFinal, int newFinal) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39291")) {
                ipChange.ipc$dispatch("39291", new Object[]{this, Integer.valueOf(start), Integer.valueOf(oldFinal), Integer.valueOf(newFinal)});
                return;
            }
            // The fraction of the original spline distance kept after clipping. The callers shown
            // always pass an oldFinal different from start, because a zero-distance fling cannot
            // cross a bound from inside the range.
            float coef = Math.abs((float) (newFinal - start) / (oldFinal - start));
            int t = (int) (coef * 100.0f);
            // A t of 100 or more means nothing was cut, so the duration stays as it is.
            if (t < 100) {
                float x = ((float) t) / 100.0f;
                float nextX = ((float) (t + 1)) / 100.0f;
                float v = SPLINE_VELOCITY[t];
                // Interpolates between two table entries to scale the duration. For example,
                // keeping 400 of 1000 pixels gives coef 0.4 and t 40, and the duration is
                // multiplied by about SPLINE_VELOCITY[40]. The spline therefore stops the moment
                // it would reach the bound, while splineDuration keeps the curve's shape.
                this.duration = (int) (((float) this.duration) * (v + ((coef - x) / (nextX - x) * (SPLINE_VELOCITY[t + 1] - v))));
            }
        }

        /**
         * Moves to the next phase once the current one has run out.
         *
         * @return false when there is no further phase.
         */
        public boolean update() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39302")) {
                return ((Boolean) ipChange.ipc$dispatch("39302", new Object[]{this})).booleanValue();
            }
            switch (this.state) {
                case 0:
                    // A duration below splineDuration means adjustDuration cut the fling at a
                    // bound; a full-length fling has no next phase.
                    if (this.duration >= this.splineDuration) {
                        return false;
                    }
                    // Continues from the bound with the velocity the spline had there,
                    // decelerating at a fixed rate against the motion.
                    this.startX = this.finalX;
                    this.velocity = (int) this.currVelocity;
                    this.deceleration = getAcceleration(this.velocity);
                    // Advancing by the finished phase's length keeps the new phase's clock
                    // continuous with the old one.
                    this.startTime += (long) this.duration;
                    setupDeceleration();
                    break;
                case 1:
                    return false;
                case 2:
                    this.startTime += (long) this.duration;
                    // After the run past the edge stops at finalX, the axis springs back to
                    // startX, which is the bound.
                    startSpringBack(this.finalX, this.startX, 0);
                    break;
            }
            // Places currX in the new phase during this same frame.
            computeScrollOffset();
            return true;
        }

        public void finish() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39314")) {
                ipChange.ipc$dispatch("39314", new Object[]{this});
                return;
            }
            // Snaps to the destination instead of stopping in place.
            this.currX = this.finalX;
            this.finished = true;
        }

        public final void setupBounce(int start, int end, int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39322")) {
                ipChange.ipc$dispatch("39322", new Object[]{this, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(velocity2)});
                return;
            }
            // Fits the motion into a single constant-deceleration throw from the edge. bounceTime
            // is the time to fall from the peak back to the edge, where the peak lies
            // velocity²/(2|a|) beyond start, plus start's own distance from the edge.
            float deceleration = this.deceleration;
            float bounceTime = (float) Math.sqrt((velocity2 * velocity2 / 2.0f / Math.abs(deceleration) + Math.abs(end - start)) * 2.0d / Math.abs(this.deceleration));
            // -velocity/deceleration is the time from start to the peak, so moving startTime back
            // by the difference sets the clock to where start lies on the throw.
            this.startTime -= (long) ((int) ((bounceTime - (-velocity2 / deceleration)) * 1000.0f));
            this.startX = end;
            // The launch speed from the edge that reaches that peak; it points away from the
            // range.
            this.velocity = (int) (-this.deceleration * bounceTime);
        }

        public void startScroll(int start, int velocity2, int min, int max, int over) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39329")) {
                ipChange.ipc$dispatch("39329", new Object[]{this, Integer.valueOf(start), Integer.valueOf(velocity2), Integer.valueOf(min), Integer.valueOf(max), Integer.valueOf(over)});
                return;
            }
            // Stored first because startAfterEdge and the later deceleration phase read it as the
            // overscroll limit.
            this.maxDistance = over;
            this.finished = false;
            this.velocity = velocity2;
            this.currVelocity = (float) velocity2;
            this.splineDuration = 0;
            this.duration = 0;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.startX = start;
            this.currX = start;
            // A start outside the range never runs the spline directly; startAfterEdge picks a
            // bounce, a fling with widened bounds, or a spring-back. A start equal to min or max
            // counts as inside.
            if (start > max || start < min) {
                startAfterEdge(start, min, max, velocity2);
                return;
            }
            this.state = 0;
            double totalDistance = 0.0d;
            // With zero velocity no spline is computed: the durations stay 0 and finalX equals
            // start, so the first update finds no next phase and the axis finishes.
            if (velocity2 != 0) {
                this.splineDuration = getSplineFlingDuration(velocity2);
                this.duration = this.splineDuration;
                totalDistance = getSplineFlingDistance(velocity2);
            }
            // The cast truncates toward zero.
            this.splineDistance = (int) (Math.signum(this.currVelocity) * totalDistance);
            this.finalX = this.splineDistance + this.startX;
            // Clips the target to the range and shortens the duration to the moment the spline
            // reaches the bound.
            if (this.finalX < min) {
                adjustDuration(this.startX, this.finalX, min);
                this.finalX = min;
            }
            if (this.finalX > max) {
                adjustDuration(this.startX, this.finalX, max);
                this.finalX = max;
            }
        }

        public static float getAcceleration(int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39343")) {
                return ((Float) ipChange.ipc$dispatch("39343", new Object[]{Integer.valueOf(velocity2)})).floatValue();
            }
            // Opposes a positive argument; zero is treated like a negative value and gets +2000.
            return velocity2 > 0 ? -2000.0f : 2000.0f;
        }

        public final double getDeceleration(int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39347")) {
                return ((Double) ipChange.ipc$dispatch("39347", new Object[]{this, Integer.valueOf(velocity2)})).doubleValue();
            }
            // The callers shown never pass zero, where the logarithm would be negative infinity:
            // startScroll checks for it, and startAfterEdge calls this only when overDistance *
            // velocity is negative.
            return Math.log((double) ((INFLEXION * ((float) Math.abs(velocity2))) / (this.friction * sPhysicalCoeff)));
        }

        public final double getSplineFlingDistance(int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39367")) {
                return ((Double) ipChange.ipc$dispatch("39367", new Object[]{this, Integer.valueOf(velocity2)})).doubleValue();
            }
            double l = getDeceleration(velocity2);
            float f = DECELERATION_RATE;
            // For example, when 0.35 * |velocity| equals friction * sPhysicalCoeff the log is 0,
            // and the distance is exactly friction * sPhysicalCoeff.
            return ((double) (this.friction * sPhysicalCoeff)) * Math.exp(f / (f - 1.0d) * l);
        }

        public final int getSplineFlingDuration(int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39373")) {
                return ((Integer) ipChange.ipc$dispatch("39373", new Object[]{this, Integer.valueOf(velocity2)})).intValue();
            }
            // Result is in ms; the same example gives exp(0) * 1000 = 1000 ms.
            return (int) (Math.exp(getDeceleration(velocity2) / (DECELERATION_RATE - 1.0d)) * 1000.0d);
        }

        public final void setupDeceleration() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39388")) {
                ipChange.ipc$dispatch("39388", new Object[]{this});
                return;
            }
            // The stopping distance under constant deceleration, v²/(2|a|).
            float distance = this.velocity * this.velocity / (Math.abs(this.deceleration) * 2.0f);
            float f = Math.signum((float) this.velocity);
            // If the motion would go too far, the deceleration is steepened so it stops exactly at
            // maxDistance. For example, velocity 1000 at 2000 would travel 250; with a limit of
            // 100 the deceleration becomes -5000 and the motion stops at 100.
            if (distance > ((float) this.maxDistance)) {
                this.deceleration = ((-f) * ((float) this.velocity) * ((float) this.velocity)) / (((float) this.maxDistance) * 2.0f);
                distance = (float) this.maxDistance;
            }
            this.maxDistance = (int) distance;
            this.state = 2;
            // finalX is where the motion stops, which is the peak past the edge.
            this.finalX = this.startX + (this.velocity > 0 ? (int) distance : (int) (-distance));
            // The time to stop, in ms; the example above gives 1000 / 5000 s = 200 ms.
            this.duration = -((int) ((1000.0f * ((float) this.velocity)) / this.deceleration));
        }

        public void setFriction(float friction2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39399")) {
                ipChange.ipc$dispatch("39399", new Object[]{this, Float.valueOf(friction2)});
                return;
            }
            this.friction = friction2;
        }

        public final void startAfterEdge(int start, int min, int max, int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39414")) {
                ipChange.ipc$dispatch("39414", new Object[]{this, Integer.valueOf(start), Integer.valueOf(min), Integer.valueOf(max), Integer.valueOf(velocity2)});
            } else if (start > min && start < max) {
                Logger4.log("OverScroller", "startAfterEdge called from a valid position");
                this.finished = true;
            } else {
                // positive means the start is past max; edge is the bound that was crossed, and
                // overDistance is signed.
                boolean positive = start > max;
                int edge = positive ? max : min;
                int overDistance = start - edge;
                // Moving away from the range, or not moving at all (a product of 0), leads to a
                // bounce: run outward, stop, then spring back.
                boolean keepIncreasing = overDistance * velocity2 >= 0;
                if (keepIncreasing) {
                    startBounce(start, edge, velocity2);
                } else if (getSplineFlingDistance(velocity2) > ((double) Math.abs(overDistance))) {
                    startScroll(start, velocity2, positive ? min : start, positive ? start : max, this.maxDistance);
                } else {
                    // Too slow to re-enter, so the axis springs back straight to the edge.
                    startSpringBack(start, edge, velocity2);
                }
            }
        }

        public final void startBounce(int start, int edge, int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39424")) {
                ipChange.ipc$dispatch("39424", new Object[]{this, Integer.valueOf(start), Integer.valueOf(edge), Integer.valueOf(velocity2)});
                return;
            }
            // A zero velocity takes its direction from the overshoot, so the deceleration points
            // back toward the range.
            this.deceleration = getAcceleration(velocity2 == 0 ? start - edge : velocity2);
            // setupBounce must run first, since it sets the startX and velocity that
            // setupDeceleration reads. For example, start 1100 at rest past a max of 1000 gives
            // deceleration -2000 and a bounceTime of about 0.316 s. startTime then moves back 316
            // ms and the velocity becomes 632. With an overscroll of at least 100, the peak lands
            // at 1099 after 316 ms, so this phase has already run out and update springs the axis
            // back to 1000 at once.
            setupBounce(start, edge, velocity2);
            setupDeceleration();
        }

        public final void startSpringBack(int start, int end, int velocity2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39443")) {
                ipChange.ipc$dispatch("39443", new Object[]{this, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(velocity2)});
                return;
            }
            // State 1 follows a cubic from start to end, and velocity only carries the direction
            // for that curve.
            this.finished = false;
            this.state = 1;
            this.startX = start;
            this.finalX = end;
            int delta = start - end;
            this.deceleration = getAcceleration(delta);
            this.velocity = -delta;
            this.maxDistance = Math.abs(delta);
            // The deceleration always has the opposite sign to delta, so the ratio is positive. A
            // delta of 100 gives sqrt(0.1) * 1000 ≈ 316 ms, and a delta of 0 gives 0.
            this.duration = (int) (Math.sqrt(delta * -2.0d / this.deceleration) * 1000.0d);
        }

        public boolean computeScrollOffset() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39451")) {
                return ((Boolean) ipChange.ipc$dispatch("39451", new Object[]{this})).booleanValue();
            }
            double normalizedDistance = 0.0d;
            // A phase whose time has run out returns false and leaves currX from the last frame;
            // the caller then calls update.
            long timePassed = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
            if (timePassed > ((long) this.duration)) {
                return false;
            }
            switch (this.state) {
                case 0:
                    // t is measured against the full splineDuration, not the possibly shortened
                    // duration, so a clipped fling follows the same curve and simply stops early.
                    float t = ((float) timePassed) / ((float) this.splineDuration);
                    int i = (int) (100.0f * t);
                    float x = 1.0f;
                    float velocityCoef = 0.0f;
                    // Interpolates linearly between samples i and i+1; for example t 0.255 gives i
                    // 25 and SPLINE_POSITION[25] plus half the step to entry 26. At t of 1 or more
                    // the position is 1 and the velocity is 0.
                    if (i < 100) {
                        float x2 = ((float) i) / 100.0f;
                        float nextT = ((float) (i + 1)) / 100.0f;
                        float distanceCoef = SPLINE_POSITION[i];
                        velocityCoef = (SPLINE_POSITION[i + 1] - distanceCoef) / (nextT - x2);
                        x = distanceCoef + ((t - x2) * velocityCoef);
                    }
                    // The slope is per unit of t, so dividing by splineDuration in ms and
                    // multiplying by 1000 gives the velocity per second.
                    this.currVelocity = (((float) this.splineDistance) * velocityCoef) / ((float) this.splineDuration) * 1000.0f;
                    normalizedDistance = (double) (x * this.splineDistance);
                    break;
                case 1:
                    float t2 = ((float) timePassed) / ((float) this.duration);
                    float t2Squared = t2 * t2;
                    float sign = Math.signum((float) this.velocity);
                    // 3t² - 2t³ runs from 0 to 1 with zero slope at both ends, so currX moves from
                    // startX to startX + sign * maxDistance, which is end.
                    normalizedDistance = (double) (((float) this.maxDistance) * sign * (3.0f * t2Squared - 2.0f * t2 * t2Squared));
                    this.currVelocity = sign * ((float) this.maxDistance) * 6.0f * ((-t2) + t2Squared);
                    break;
                case 2:
                    float t3 = ((float) timePassed) / 1000.0f;
                    this.currVelocity = ((float) this.velocity) + (this.deceleration * t3);
                    // Constant-deceleration kinematics, v·t + a·t²/2, with t in seconds.
                    normalizedDistance = (double) ((((float) this.velocity) * t3) + (this.deceleration * t3 * t3 / 2.0f));
                    break;
            }
            // Math.round gives the nearest whole position, stored as an offset from startX.
            this.currX = this.startX + ((int) Math.round(normalizedDistance));
            return true;
        }

        public void applyFraction(float frac) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39459")) {
                ipChange.ipc$dispatch("39459", new Object[]{this, Float.valueOf(frac)});
                return;
            }
            int i = this.startX;
            // For example, startX 100, finalX 300 and a fraction of 0.25 give 150.
            this.currX = i + Math.round(((float) (this.finalX - i)) * frac);
        }
    }
}
