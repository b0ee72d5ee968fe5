package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyframeTrackTest {

    @Test
    public void aFullTrackBuildsItsCurvePrintsItsKeyframesAndSquaresItsWave() {
        KeyframeTrack track = new KeyframeTrack() {
        };
        track.label = "scale";
        // Ten keyframes with distinct times, added out of order: the curve runs through all ten.
        for (int i = 9; i >= 0; i--) {
            track.addKeyframe(i * 10, 1, i, 2 * i, 0.5f);
        }
        track.buildCurve(0);
        assertEquals(4.0, track.curve.getPos(0.4, 0), 1e-6);
        assertEquals(18.0, track.curve.getPos(0.9, 1), 1e-6);
        assertTrue(track.toString().startsWith("scale[0 , 0, 0, 0.5] [10 , 1, 2, 0.5] "));
        // Type 1 is a square wave: high in the first half of each cycle, low in the second.
        assertEquals(1f, track.waveform(0.25f), 0f);
        assertEquals(-1f, track.waveform(0.75f), 0f);
        assertEquals(1f, track.waveform(1.25f), 0f);
    }
}
