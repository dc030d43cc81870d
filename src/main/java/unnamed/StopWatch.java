/*
 * Records wall-clock and calling-thread CPU time when constructed; the getters return the
 * milliseconds elapsed since then.
 */
package unnamed;

import android.os.SystemClock;

import com.uc.webview.export.cyclone.Constant;

@Constant
public class StopWatch {

    public StopWatch() {
        startWallTime = System.currentTimeMillis();
        // Measures only the calling thread, so getCpuElapsedMillis is meaningful only on the
        // thread that created the stopwatch.
        startCpuTime = SystemClock.currentThreadTimeMillis();
    }

    public long getElapsedMillis() {
        // Based on System.currentTimeMillis, so a change to the system clock shifts the result.
        return System.currentTimeMillis() - startWallTime;
    }

    public long getCpuElapsedMillis() {
        return SystemClock.currentThreadTimeMillis() - startCpuTime;
    }

    @Override
    public String toString() {
        // Left-aligned in six-character fields, for example "milis: 120   , 45    ".
        return String.format("milis: %-6d, %-6d", getElapsedMillis(), getCpuElapsedMillis());
    }

    public long startWallTime;
    public long startCpuTime;
}
