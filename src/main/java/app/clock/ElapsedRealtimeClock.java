/*
 * Clock whose now() returns SystemClock.elapsedRealtime(), milliseconds since boot including time
 * spent in deep sleep.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

}
