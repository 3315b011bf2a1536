/*
 * Samples a chain of cubic Bezier segments into track points spaced about minSegmentLength apart
 * along the curve; each point holds x, y, heading in degrees and a profile flag. The constructor
 * builds the samples once and takes the points near the end for warning sprites. pickProfile then
 * chooses a SpeedProfile from a sample index, using the thresholds set by updateSpeedRatio and the
 * slots filled by assignProfiles. Flagged control points mark gap ranges, which isInGap tests
 * after widening them by two ball spacings.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.ActorUtils;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.curve.BezierCurve;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public final class Rail
{
    public static float minSegmentLength = 0.6F;
    private static float slowSpeedRatio = 0.89F;
    private static float fastSpeedRatio = 0.79F;
    private Sprite tailSprite;
    private Sprite sprite;
    private ArrayList<SpeedProfile> profiles;
    /**
     * Slots filled by name in assignProfiles: 0 normal, 1 slow, 2 back, 3 fast, 4 init, 5 combo.
     */
    private SpeedProfile speedProfiles[] = new SpeedProfile[6];
    private ArrayList<float[]> pathPoints;
    private ArrayList<float[]> edgePathData;
    private ArrayList<Sprite> spriteCopies;
    /**
     * Sample index from which pickProfile returns the slow profile. Both thresholds stay 0 until
     * updateSpeedRatio runs, so before then every index maps to slow.
     */
    private int slowStartIndex;
    private int fastEndIndex;
    private int currentIndex;
    private int cursor;
    /**
     * Returned for indices out of range. buildSamples sets it to (-100, -100, 0, 0), and every
     * such lookup gets the same array.
     */
    private float defaultSample[];
    private float progress;
    // Pixels per rail sample: Ball converts its pixel sizes into sample counts with it.
    public static float scale = minSegmentLength;
    private float offset;
    private ArrayList<int[]> gaps;
    private Random random;
    private Vector<double[]> controlPoints;

    public Rail(Vector<double[]> pathDefinition) {
        pathPoints = new ArrayList<>();
        edgePathData = new ArrayList<>();
        spriteCopies = new ArrayList<>();
        slowStartIndex = 0;
        fastEndIndex = 0;
        currentIndex = 0;
        cursor = 0;
        defaultSample = new float[4];
        progress = 0.0F;
        offset = 0.0F;
        gaps = new ArrayList<>();
        random = new Random();
        controlPoints = pathDefinition;
        buildSamples();
        // Takes every Ball.spacing-th sample, truncated to int, from seven spacings before the end
        // up to one spacing before it; setWarnSprites places a sprite on each.
        for (int i = (int)(pathPoints.size() - 7F * Ball.spacing); i < pathPoints.size() - Ball.spacing; i = (int)(i + Ball.spacing))
            edgePathData.add(pathPoints.get(i));

    }

    public final void clear() {
        // controlPoints is the Vector the constructor received, so this also empties the caller's
        // list.
        controlPoints.clear();
        pathPoints.clear();
        edgePathData.clear();
        spriteCopies.clear();
    }

    /**
     * Names not listed are ignored, and a repeated name keeps its last profile. A name that never
     * appears leaves its slot null, and getProfileScale and getProfileId would then dereference
     * that null.
     */
    public final void assignProfiles(ArrayList<SpeedProfile> profiles) {
        this.profiles = profiles;
        for (int i = 0; i < profiles.size(); i++)
            if (profiles.get(i).getName().equals("fast"))
                speedProfiles[3] = profiles.get(i);
            else
            if (profiles.get(i).getName().equals("back"))
                speedProfiles[2] = profiles.get(i);
            else
            if (profiles.get(i).getName().equals("slow"))
                speedProfiles[1] = profiles.get(i);
            else
            if (profiles.get(i).getName().equals("init"))
                speedProfiles[4] = profiles.get(i);
            else
            if (profiles.get(i).getName().equals("normal"))
                speedProfiles[0] = profiles.get(i);
            else
            if (profiles.get(i).getName().equals("combo"))
                speedProfiles[5] = profiles.get(i);

    }

    public final ArrayList<float[]> getSamples() {
        return pathPoints;
    }

    public final float[] getSample(int idx) {
        float ret[];
        if (idx < pathPoints.size() && idx >= 0)
            ret = pathPoints.get(idx);
        else
            ret = defaultSample;
        return ret;
    }

    /**
     * The slowdown near the end takes priority. Near the start, the fast profile applies only when
     * offset is 0; otherwise offset is used directly as a slot index.
     */
    public final SpeedProfile pickProfile(int currentIndex, int offset) {
        this.currentIndex = currentIndex;
        if (currentIndex >= slowStartIndex)
            return speedProfiles[1];
        if (currentIndex <= fastEndIndex && offset == 0)
            return speedProfiles[3];
        else
            return speedProfiles[offset];
    }

    private void buildSamples() {
        double ctrlX[] = new double[4];
        double ctrlY[] = new double[4];
        // Parameter step within each segment, about 23,800 evaluations per segment; a sample is
        // added only after the chord lengths add up to minSegmentLength.
        double step = 4.199999966658652e-05;
        double segmentLength = 0.0;
        double nextX = 0.0;
        double nextY = 0.0;
        int break_point = -1;
        boolean break_point_next = false;
        boolean detect_break_point = false;
        defaultSample[0] = -100.0f;
        defaultSample[1] = -100.0f;
        BezierCurve bcy = new BezierCurve(BezierCurve.bezierBasis, ctrlY);
        BezierCurve bcx = new BezierCurve(BezierCurve.bezierBasis, ctrlX);
        int i = 0;
        do
        {
            // Segments share endpoints, so i advances by 3 and each segment needs four remaining
            // points. With fewer than four control points no segment is sampled, and only the
            // final (0, 0) sample is added.
            if (i >= controlPoints.size() || controlPoints.size() - i < 4D)
                break;
            double p0[] = controlPoints.elementAt(i + 0);
            double p1[] = controlPoints.elementAt(i + 1);
            double p2[] = controlPoints.elementAt(i + 2);
            double p3[] = controlPoints.elementAt(i + 3);
            // A flagged control point opens a gap range that closes at the next flagged one.
            if (p0[2] == 1.0D)
            {
                if (!detect_break_point)
                    detect_break_point = true;
                // A second flagged point closes the range only if a sample was recorded after the
                // range opened.
                if (detect_break_point && break_point >= 0)
                    break_point_next = true;
            }
            ctrlX[0] = p0[0];
            ctrlX[1] = p1[0];
            ctrlX[2] = p2[0];
            ctrlX[3] = p3[0];
            ctrlY[0] = p0[1];
            ctrlY[1] = p1[1];
            ctrlY[2] = p2[1];
            ctrlY[3] = p3[1];
            bcy.computeCoefficients(BezierCurve.bezierBasis, ctrlY);
            bcx.computeCoefficients(BezierCurve.bezierBasis, ctrlX);
            for(double t = 0.0D; t < 1.0D; t += step)
            {
                double prevX = bcx.evaluate(t);
                double prevY = bcy.evaluate(t);
                nextX = bcx.evaluate(t + step);
                nextY = bcy.evaluate(t + step);
                segmentLength += Math.sqrt((prevX - nextX) * (prevX - nextX) + (prevY - nextY) * (prevY - nextY));
                if (segmentLength >= minSegmentLength)
                {
                    double rotation = (Math.atan2(nextY - prevY, nextX - prevX) * 180D) / MathUtils.PI;
                    // Flag by sample index: 0 up to 1010, 1 from 1011 to 1810, 0 from 1811 to
                    // 2500, and 1 after that.
                    int profile = 0;
                    if (pathPoints.size() > 1010)
                        profile = 1;
                    if (pathPoints.size() > 1810)
                        profile = 0;
                    if (pathPoints.size() > 2500)
                        profile = 1;
                    // The sample sits at the midpoint of the last step, with that step's heading.
                    float sample[] = {
                            (float)((prevX + nextX) / 2D), (float)((prevY + nextY) / 2D), (float)rotation, profile
                    };
                    if (detect_break_point && break_point < 0)
                        break_point = pathPoints.size();
                    pathPoints.add(sample);
                    segmentLength = 0.0D;
                }
                // This check runs on every step, so a range closes on the first step of the next
                // flagged segment, and its end index is one past the last sample so far.
                if (break_point_next && break_point >= 0)
                {
                    int tail = pathPoints.size();
                    gaps.add(new int[] {
                        break_point, tail
                    });
                    break_point = -1;
                    detect_break_point = false;
                    break_point_next = false;
                }
            }

            i += 3;
        } while(true);
        // Ends the track with the last curve point, with heading 0 and flag 0.
        pathPoints.add(new float[] {
            (float)nextX, (float)nextY, 0.0F, 0.0F
        });
    }

    public final int getSampleCount() {
        return pathPoints.size();
    }

    public final int getTotalLength() {
        return (int)(pathPoints.size() + 1.0F * Ball.spacing);
    }

    public final void setWarnSprites(Sprite warnSprite, Sprite tailWarnSprite) {
        for (float[] entry : edgePathData)
        {
            Sprite copy = new Sprite(warnSprite);
            copy.setRotation(entry[2]);
            ActorUtils.centerAt(copy, entry[0], entry[1]);
            spriteCopies.add(copy);
        }

        tailSprite = new Sprite(tailWarnSprite);
    }

    public final void setEndSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public final void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    public final ArrayList<int[]> getGapRanges() {
        return gaps;
    }

    /**
     * A cursor counts as in a gap when it lies strictly inside a range widened by two ball
     * spacings on each side.
     */
    public final boolean isInGap(int cursor) {
        boolean found = false;
        for(int i = 0; i < gaps.size(); i++)
            if(cursor > gaps.get(i)[0] - Ball.spacing * 2.0F && cursor < gaps.get(i)[1] + Ball.spacing * 2.0F)
            {
                found = true;
                break;
            }

        return found;
    }

    /**
     * Example with 2000 samples: comboDensity of 2 or more gives fastEndIndex 100 and
     * slowStartIndex 1580, and anything less gives 240 and 1780. Both values scale with the sample
     * count, so call this after the samples exist.
     */
    public final void updateSpeedRatio(int comboDensity) {
        if (comboDensity >= 2)
        {
            slowStartIndex = (int) (fastSpeedRatio * pathPoints.size());
            fastEndIndex = (int) (0.05F * pathPoints.size());
        } else
        {
            fastEndIndex = (int) (0.12F * pathPoints.size());
            slowStartIndex = (int) (slowSpeedRatio * pathPoints.size());
        }
    }

    public final float getProfileScale(int idx) {
        // Returns the reciprocal of the speed the profile was created with.
        return speedProfiles[idx].getSpeed();
    }

    public final int getProfileId(int idx) {
        return speedProfiles[idx].getId();
    }

    /**
     * Picks an index from 20 to the last sample. With 20 or fewer samples, Random.nextInt gets a
     * bound that is not positive and throws.
     */
    public final float[] randomSample() {
        return getSample(random.nextInt(pathPoints.size() - 20) + 20);
    }
}
