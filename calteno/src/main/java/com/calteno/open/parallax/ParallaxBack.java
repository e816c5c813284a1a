package com.calteno.open.parallax;

import androidx.customview.widget.ViewDragHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity that is closed by swiping it away from an edge; ParallaxHelper reads it when
 * the activity is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    boolean enable() default true;

    Edge edge() default Edge.LEFT;

    EdgeMode edgeMode() default EdgeMode.EDGE;

    Layout layout() default Layout.PARALLAX;

    enum Edge {
        LEFT(ViewDragHelper.EDGE_LEFT), TOP(ViewDragHelper.EDGE_TOP);

        private final int value;

        Edge(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Where on the screen a swipe may start. */
    enum EdgeMode {
        EDGE(0);

        private final int value;

        EdgeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How the activity below moves while this one is swiped away. */
    enum Layout {
        PARALLAX(0);

        private final int value;

        Layout(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
