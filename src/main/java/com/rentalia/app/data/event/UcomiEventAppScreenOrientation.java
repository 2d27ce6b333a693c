/*
 * Records an orientation change as an old and a new Degree, plus the wall-clock time in
 * milliseconds taken when the object is built.
 */
package com.rentalia.app.data.event;

public class UcomiEventAppScreenOrientation {
    public long eventTime = System.currentTimeMillis();

    public enum Degree {
        d_0, d_90, d_180, d_270;


        /**
         * Maps exactly 0, 90, 180 or 270 to its constant; any other value, such as 45, -90 or 360,
         * falls back to d_0.
         */
        public static Degree get(int degree) {
            if (degree == 0)
                return d_0;
            if (degree == 90)
                return d_90;
            if (degree == 180)
                return d_180;
            if (degree == 270)
                return d_270;
            return d_0;
        }
    }

    public Degree oldOrientation;
    public Degree currOrientation;

    public UcomiEventAppScreenOrientation(Degree old, Degree cu) {
        this.oldOrientation = old;
        this.currOrientation = cu;
    }
}
