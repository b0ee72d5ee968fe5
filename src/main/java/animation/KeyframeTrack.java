/*
 * Holds up to ten keyframes, each a time and three float values, and turns them into a CurveFit
 * spline and a periodic waveform. Callers add keyframes in any order with addKeyframe and then
 * call buildCurve. buildCurve sorts the keyframes by time in place, keeps one per distinct time
 * and builds curve from them. waveform reads waveType, the largest type passed to addKeyframe, to
 * pick its shape, and toString prints the label followed by every keyframe.
 */
package animation;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import util.UrlBuilder;

@SuppressWarnings("ALL")
public abstract class KeyframeTrack {
    /**
     * Stays null until buildCurve runs with at least one keyframe.
     */
    public CurveFit curve;
    /**
     * Number of keyframes added so far, which is also the next free row in times and values.
     */
    public int count;
    public long duration;

    public boolean looped;
    public String label;
    public float position;
    public float vector[];
    /**
     * times and values are parallel: row i of values holds x, y and z for times[i], and both have
     * room for ten keyframes.
     */
    public int[] times = new int[10];
    public float values[][] = (float[][]) Array.newInstance(float.class, 10, 3);
    /**
     * Selects the shape in waveform; addKeyframe only ever raises it, so it stays 0, a sine, until
     * a larger type is added.
     */
    public int waveType = 0;

    public KeyframeTrack() {
        looped = false;
        position = Float.NaN;
        vector = new float[3];
    }

    public void addKeyframe(int time, int type, float x, float y, float z) {
        this.times[this.count] = time;
        values[this.count][0] = x;
        this.values[this.count][1] = y;
        this.values[this.count][2] = z;
        this.waveType = Math.max(this.waveType, type);
        this.count++;
    }

    public void buildCurve(int type) {
        int keyCount;
        int i;
        double curveTimes[];
        double curveValues[][];
        if (this.count != 0) {
            int[] keyTimes = this.times;
            float[][] keyValues = this.values;
            // Iterative quicksort by time; the value rows move along with their times
            int intervalStack[] = new int[keyTimes.length + 10];
            // Intervals are pushed as high then low, so each pop reads low first; the whole range
            // 0..count-1 starts the sort.
            intervalStack[0] = this.count - 1;
            intervalStack[1] = 0;
            int top = 2;
            while (top > 0) {
                int low = intervalStack[--top];
                int high = intervalStack[--top];
                if (low < high) {
                    int pivot = keyTimes[high];
                    int store = low;
                    for (int j = low; j < high; j++) {
                        int time = keyTimes[j];
                        if (time <= pivot) {
                            int swapTime = keyTimes[store];
                            keyTimes[store] = time;
                            keyTimes[j] = swapTime;
                            float[] swapValues = keyValues[store];
                            keyValues[store] = keyValues[j];
                            keyValues[j] = swapValues;
                            store++;
                        }
                    }
                    // Move the pivot to store: every time left of it is now at most the pivot, and
                    // every time right of it is larger.
                    int pivotTime = keyTimes[store];
                    keyTimes[store] = keyTimes[high];
                    keyTimes[high] = pivotTime;
                    float[] pivotValues = keyValues[store];
                    keyValues[store] = keyValues[high];
                    keyValues[high] = pivotValues;
                    // The right part is pushed last, so it is sorted before the left one.
                    intervalStack[top++] = store - 1;
                    intervalStack[top++] = low;
                    intervalStack[top++] = high;
                    intervalStack[top++] = store + 1;
                }
            }
            // The first keyframe, and each one whose time differs from the one before it.
            int distinctCount = 1;
            for (i = 1; i < this.count; i++) {
                if (this.times[i] != this.times[i - 1]) {
                    distinctCount++;
                }
            }
            curveTimes = new double[distinctCount];
            curveValues = new double[distinctCount][3];
            keyCount = 0;
            for (i = 0; i < this.count; i++) {
                // Times are in hundredths, so sorted times 0, 50, 50 and 100 become curve times
                // 0.0, 0.5 and 1.0, keeping whichever row at 50 sorted first.
                if (i <= 0 || this.times[i] != this.times[i - 1]) {
                    curveTimes[keyCount] = this.times[i] * 0.01;
                    curveValues[keyCount][0] = this.values[i][0];
                    curveValues[keyCount][1] = this.values[i][1];
                    curveValues[keyCount][2] = this.values[i][2];
                    keyCount++;
                }
            }
            this.curve = CurveFit.get(type, curveTimes, curveValues);
            return;
        }
        System.err.getClass();
    }

    @Override
    public final String toString() {
        String result = this.label;
        // Each keyframe adds a bracketed time and three values with at most two decimals, for
        // example 1.236 shown as 1.24.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.count; i++) {
            result = UrlBuilder.build(result, "[").append(times[i]).append(" , ").append(decimalFormat.format(values[i][0])).append(", ").append(decimalFormat.format(values[i][1])).append(", ").append(decimalFormat.format(values[i][2])).append("] ").toString();
        }
        return result;
    }

    public final float waveform(float phase) {
        // One unit of phase is one full cycle.
        float radians = phase * 6.2831855f;
        float shifted = phase * 2.0f + 1.0F;
        switch (this.waveType) {
            case 1:
                return Math.signum((float) Math.sin(radians));
            case 2:
                phase = Math.abs(phase);
                break;
            case 3:
                // Sawtooth: phase 0.25 gives shifted 1.5, so 1.5 % 2 - 1 = 0.5.
                return (shifted % 2.0f) - 1.0f;
            case 4:
                phase = shifted % 2.0f;
                break;
            case 5:
                return (float) Math.cos(radians);
            case 6:
                // Phase 0.25 gives 1 - |1 - 2| = 0, so the result is 1; phase 0.5 gives 1, so the
                // result is 0.
                phase = 1.0f - Math.abs((phase * 4.0f) % 4.0f - 2.0f);
                return 1.0f - (phase * phase);
            default:
                return (float) Math.sin(radians);
        }
        return 1.0f - phase;
    }

}
