/*
 * Hands out new Clock objects: a DefaultClock, or one backed by elapsed realtime.
 */
package app.clock;

public abstract class ClockFactory {

    static Clock createClock() {
        return new DefaultClock();
    }

    static Clock createElapsedClock() {
        return new ElapsedRealtimeClock();
    }

}
