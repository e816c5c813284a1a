/*
 * Stand-in for the plane "b" of the customised Rajawali build that the panorama SDK was made with (the served
 * rajawali 1.1.970 lacks it): the served Plane, width by height in segments, which the SDK's gaze menus extend.
 */
package org.rajawali3d.primitives;

public class b extends Plane {
    public b(float width, float height, int segmentsW, int segmentsH) {
        super(width, height, segmentsW, segmentsH);
    }
}
