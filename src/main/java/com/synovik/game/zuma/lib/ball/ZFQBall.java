/*
 * A pooled ball that either rolls along a track or flies after launch. On the track, trackPosition
 * counts progress and segmentIndex picks one of 90 rolling frames. Track placement arrives as
 * float triples {x, y, angle} through reposition, placeAt or placeAtStart, while launch followed
 * by repeated move drives a shot. A prop type layered on top selects either a fixed sprite from
 * the same segments array or an atlas animation, and drawProp falls back to drawBall for props
 * that are not animated. reset clears the prop, timers, merge and scale state so the pool can hand
 * the instance out again.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import game.common.AnimationAtlas;
import game.common.CollisionUtils;
import game.common.DrawBatch;
import game.common.GameSprite;
import game.common.ObjectPool;
import game.common.RgbaColor;
import game.common.ScreenScale;
import game.common.SharedContext;
import game.common.SpriteUtils;
import game.common.TrigMath;

public class ZFQBall implements ObjectPool.Reusable {
    /**
     * getColor only indexes entries 0 to 5 of this table; any other colorIndex yields entry 0.
     */
    private static final RgbaColor[] ballColors = { new RgbaColor(0.9411765f, 0, 0, 1),
            new RgbaColor(0.27450982f, 0.79607844f, 0.96862745f, 1.0f),
            new RgbaColor(0.29411766f, 0.9764706f, 0.21960784f, 1),
            new RgbaColor(0.9098039f, 0.28235295f, 0.92941177f, 1),
            new RgbaColor(0.9529412f, 0.8901961f, 0.30980393f, 1),
            new RgbaColor(0.17254902f, 0.90588236f, 0.9019608f, 1),
            new RgbaColor(0.87058824f, 0.25490198f, 0.19215687f, 1) };

    public static int defaultLevel = 4;
    public enum PROP_TYPE {
        NoProp,
        BackProp, SlowProp, PauseProp, ClearAllColorProp, UniversalProp,
        LightBombProp,
        BombProp, StoneProp,
        ArrowProp,
        ArrowBall,
        FireBall, LightBall, FireBallProp, AimProp,
    };

    /**
     * The scaled size is truncated to a whole number, and every track-gap and range check in this
     * class measures against it.
     */
    public static final float ballDiameter = (int) (38.0f / ScreenScale.factor);
    public static final float ballRadius = (int) (19.0f / ScreenScale.factor);

    public static SharedContext sharedHelper;
    public float duration = 0;
    private float posX = 0;
    private float posY = 0;
    private float frontX = 0;
    private float frontY = 0;
    private float launchX = 0;
    private float launchY = 0;
    private float savedX = 0;
    private float savedY = 0;
    int totalWidth = 0;

    public float getLaunchX() {
        return launchX;
    }

    /**
     * Squared distances avoid a square root; compare them with a squared threshold.
     */
    public float distanceSquaredToBall(ZFQBall b1) {
        float dx = posX - b1.posX;
        float dy = posY - b1.posY;
        return dx * dx + dy * dy;
    }

    /**
     * ps is read as {x, y, ...}, the same triple layout that reposition and placeAt consume.
     */
    public float distanceSquaredToPoint(float[] ps) {
        float dx = posX - ps[0];
        float dy = posY - ps[1];
        return dx * dx + dy * dy;
    }

    private float angle = 0;
    private int colorIndex = 0;
    private int trackPosition = 0;
    private float frameTimer = 0;
    private float speedLimit = 600.f;
    private float propTimer = 0;
    private int segmentIndex = 0;
    private int segmentOffset = 0;

    /**
     * Replaced by the constructor's array; the drawing code expects at least 91 entries: 0 to 89
     * are rolling frames, 90 is drawn by draw, and fixed indices 4 to 12 are prop sprites.
     */
    private GameSprite[] segments = new GameSprite[4];

    public int getTrackPosition() {
        return trackPosition;
    }

    /**
     * Positive means free space between the two balls along the track, for example positions 100
     * and 50 with diameter 38 give 12; a negative result means they overlap.
     */
    public int trackGap(ZFQBall anotherBall) {
        return (int) (getTrackPosition() - anotherBall.getTrackPosition() - ballDiameter);
    }

    private PROP_TYPE propType = PROP_TYPE.NoProp;

    public PROP_TYPE getPropType() {
        return propType;
    }

    public ZFQBall resetTrackPosition() {
        this.trackPosition = 0;
        return this;
    }

    private float decayTimer = 0;
    private int scoreDiff;
    private boolean active;

    private ZFQRollEngine rollEngine;
    public ZFQRollEngine getRollEngine() {
        return rollEngine;
    }
    public boolean isBombProp() {
        return propType == PROP_TYPE.BombProp;
    }
    public RgbaColor getColor() {
        // The upper bound 6 leaves the seventh table entry unreachable here.
        return getColorIndex() >= 0 && getColorIndex() < 6 ? ballColors[getColorIndex()] :ballColors[0];
    }
    public int getColorIndex() {
        return colorIndex;
    }
    @Override
    public void reset() {
        this.propType = PROP_TYPE.NoProp;
        this.frameTimer = 0;
        this.growing = true;
        this.scale = 1;
        this.segmentIndex = 0;
        this.merged = false;
        this.rollEngine = null;
        this.frameTimer = 0;
        this.propTimer = 0;
        this.active = false;
        this.scoreDiff = 0;
        this.decayTimer = 0;
        this.trackPosition = 0;
        this.propRemaining = -1;
        this.frozen = false;
        speedLimit = 600.f;
    }
    /**
     * Call launch first so velocity and step are set; the position is taken back from step after
     * it is advanced by velocity times dt.
     */
    public void move(float dt) {
        step.b(velocity.x *dt, velocity.y *dt);
        posX = step.x;
        posY = step.y;
        segmentOffset = 0;
        SpriteUtils.setCenter(segments[this.segmentIndex+segmentOffset], posX, posY);
        // The in-flight frame is turned half a turn from the stored angle, unlike the track
        // placements in reposition and placeAt.
        segments[this.segmentIndex+segmentOffset].setRotation(this.angle + 180);
    }
    Vector2 origin = new Vector2();
    Vector2 target = new Vector2();
    Vector2 velocity = new Vector2(); // including the direction
    Vector2 step = new Vector2();
    private ZFQBall() {

    }
    /**
     * The given array itself is kept, not copied, and each sprite gets a centred origin and zero
     * rotation.
     */
    public ZFQBall(GameSprite[] segments, int colorIndex, int trackPosition) {
        setSegments(segments);
        this.colorIndex = colorIndex;
        this.trackPosition = trackPosition;
    }
    /**
     * Starts a shot from the current position toward the touch point. The scale of 1.2 with
     * growing set makes drawBall shrink the ball back to 1 at 4 units per second, about 0.05 s.
     */
    public void launch(float touchX, float touchY, int speed) {
        this.growing = true;
        this.scale = 1.2f;
        this.launchX = this.posX;
        this.launchY = this.posY;
        target.x = touchX;
        target.y = touchY;
        origin.x = launchX;
        origin.y = launchY;
        // 0.017453292 is π/180, the degrees-to-radians factor, so the velocity components below
        // are the cosine and sine of that direction times speed.
        float radians = (target.b(origin).a())*0.017453292f;
        velocity.x = TrigMath.cos(radians)*speed;
        velocity.y = TrigMath.sin(radians)*speed;
        step.a_3(origin);
    }

    /**
     * Restarts the prop countdown at 190, which getSlowOffset maps to -4 and which tickPropTimer
     * changes each time the prop period elapses.
     */
    public void startCountdown(float duration, int scoreDiff) {
        this.duration = duration;
        this.scoreDiff = scoreDiff;
        this.decayTimer = 190;
        this.propTimer = 0;
    }

    /**
     * Moves along the track and keeps the frame index within 0 to 89.
     */
    public void advanceTrack(int unit) {
        this.trackPosition += unit;
        // Any negative result jumps to 89 rather than wrapping by the exact amount: index 1 with
        // unit -3 becomes 89.
        if (unit < 0) {
            this.segmentIndex += unit;
            if (segmentIndex < 0) segmentIndex = 89;
        } else {
            // Steps of 4 to 9 advance the frame by only 2; other positive steps advance it by the
            // full unit, and the modulo wraps, so 88 plus 3 gives 1.
            if (unit >= 4 && unit < 10) segmentIndex += 2;
            else segmentIndex += unit;
        }
        segmentIndex = segmentIndex % 90;
    }

    /**
     * Copies only the appearance, meaning sprites and color; position, track and prop state stay
     * as they are.
     */
    public void copyFrom(ZFQBall target) {
        this.cloneSegments(target.getSegments());
        this.colorIndex = target.getColorIndex();
    }
    /**
     * Each sprite is copied into this ball's own array, so later rotation or scaling does not
     * touch the source ball.
     */
    private void cloneSegments(GameSprite[] segs) {
        for (int i = 0; i < segs.length; i++) {
            segments[i] = new GameSprite(segs[i]);
            segments[i].setOrigin(segments[i].getWidth() / 2f, segments[i].getHeight() / 2f);
            segments[i].setRotation(0);
        }
    }
    public void setRollEngine(ZFQRollEngine rollEngine) {
        this.rollEngine = rollEngine;
    }
    private static AnimationAtlas atlas;

    /**
     * Must be set before setProp is called with ArrowBall, FireBall or LightBall, which read
     * animations from it.
     */
    public static void setAtlas(AnimationAtlas atlas) {
        ZFQBall.atlas = atlas;
    }
    private void setSegments(GameSprite[] segments) {
        this.segments = segments;
        for (int i = 0; i < this.segments.length; i++) {
            this.segments[i].setOrigin(this.segments[i].getWidth() / 2f, this.segments[i].getHeight() / 2f);
            this.segments[i].setRotation(0);
        }
    }

    /**
     * Places the front point deltaDistance ahead of the centre along angle minus 90 degrees;
     * collidesWithBall uses it for the piercing props.
     */
    private void updateFrontPoint(float deltaDistance) {
        this.frontX = this.posX + deltaDistance * TrigMath.cosDeg(this.angle - 90f);
        this.frontY = this.posY + deltaDistance * TrigMath.sinDeg(this.angle - 90f);
    }
    public void draw(DrawBatch batch) {
        // Slot 90 is drawn offset from the ball centre and is independent of the prop type.
        SpriteUtils.setCenter(segments[90],posX + 5f, posY + 4f);
        segments[90].draw(batch);
    }
    public void drawWithDelta(DrawBatch batch, float delta) {
        drawProp(batch, delta, false);
    }
    /**
     * While propRemaining is at least 0 it counts down by delta, and the prop reverts to NoProp
     * once it reaches 0.
     */
    public void drawBall(DrawBatch batch, float delta, boolean log) {
        if(this.propRemaining >= 0) {
            this.propRemaining -= delta;
            if(this.propRemaining <= 0) {
                this.propType = PROP_TYPE.NoProp;
            }
        }
        switch(this.propType) {
        case BackProp:
            segments[9].draw(batch);
            break;
        case SlowProp:
            segments[8].draw(batch);
            break;
        case PauseProp:
            segments[6].draw(batch);
            break;
        case ClearAllColorProp:
            segments[10].draw(batch);
            break;
        case LightBombProp:
            segments[7].draw(batch);
            break;
        case BombProp:
            segments[12].draw(batch);
            break;
        case ArrowProp:
            segments[4].draw(batch);
            break;
        case AimProp:
            segments[5].draw(batch);
            break;
        default:
            // Balls with a negative track position are not drawn.
            if(this.trackPosition < 0) break;
            // With growing false the scale rises by 4 per second until it passes 1.2; with growing
            // true it falls and is clamped at 1. After disappear sets scale to 0, the ball reaches
            // 1.2 in about 0.3 s.
            if(!growing) {
                if(scale < 1.2f) {scale += 4*delta;}
            } else {
                if(scale > 1) { scale -= 4*delta;}
                else scale = 1;
            }
            SpriteUtils.setCenter(this.segments[this.segmentIndex+this.segmentOffset], this.posX, this.posY);
            this.segments[this.segmentIndex+this.segmentOffset].setScale(scale);
            this.segments[this.segmentIndex+this.segmentOffset].draw(batch);
            if(log) System.err.println(this.toString() + " >> " + scale);
            break;
        }
    }

    private float scale = 1;
    private boolean growing = true;
    private boolean frozen;
    private float propRemaining;

    public boolean isFrozen() {
        return frozen;
    }
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
    public void relocateIfActive(float[] ball) {
        if(!this.isMerged()) relocate(ball);
    }

    /**
     * Every rolling frame is moved and rotated, and any leftover scale is reset, so whichever
     * frame segmentIndex later selects is already in place. The second parameter is not read.
     */
    public void reposition(float[] ps, float toolongToPositionLocation) {
        posX = ps[0];
        posY = ps[1];
        angle = ps[2];
        segmentOffset = 0;
        for (int i = 0; i < 90; i++) {
            SpriteUtils.setCenter(segments[i], posX, posY);
            segments[i].setRotation(angle+ 0);
            if (segments[i].getScale() != 1) segments[i].setScale(1, 1);
        }
        SpriteUtils.setCenter(segments[90], posX + 4f, posY + 4f);
        syncPropSegment();
    }
    /**
     * Advances at most one frame per call at 45 frames per second and keeps the remainder. With dt
     * 0.05 the timer passes 1/45 once and 0.028 is carried over, so the next call advances again.
     */
    public boolean tickFrame(float dt) {
        boolean frameMoved = false;
        frameTimer += dt;
        if (frameTimer >= 1 / 45f) {
            segmentIndex += 1;
            trackPosition += 1;
            if (segmentIndex >= 90) {
                segmentIndex = 0;
            }
            frameTimer -= 1 / 45f;
            frameMoved = true;
        }
        return frameMoved;
    }

    public boolean isOutOfBounds() {
        // The bounds are a fixed 480 by 800 area, independent of ScreenScale.
        return posX > 480 || posX < 0 || posY < 0 || posY > 800;
    }
    /**
     * Accumulates dt, and each time maxPropLimit is reached it adds deltaTimer to decayTimer and
     * reports true. With a limit of 0.5 and dt of 0.3, the second call fires and leaves 0.1.
     */
    public boolean tickPropTimer(float dt, float maxPropLimit, int deltaTimer) {
        boolean expired = false;
        propTimer += dt;

        if (propTimer >= maxPropLimit) {
            decayTimer += deltaTimer;

            propTimer -= maxPropLimit;
            expired = true;
        }
        return expired;

    }
    public boolean isOutsideTrack(int trackTop) {
        return this.getTrackPosition() <= 0 || this.getTrackPosition() > trackTop;
    }
    /**
     * All balls write this one static circle, so overlapsCircle calls must not run concurrently.
     */
    private static Circle scratchCircle = new Circle();
    public boolean overlapsCircle(Circle another) {
        scratchCircle.x = this.getX();
        scratchCircle.y = this.getY();
        // The fixed radius of 19 does not use the scaled ballRadius.
        scratchCircle.radius = 19f;
        return CollisionUtils.overlaps(another, scratchCircle);
    }
    public boolean setProp(ZFQBall.PROP_TYPE propType, boolean force, float t) {
        boolean set = false;
        // An existing prop is kept unless force is true; the type is stored before the switch
        // runs.
        if(force || this.propType == PROP_TYPE.NoProp) { // can not override before using up
            this.propType = propType;
            animTime = 0;
            switch(this.propType) {
            case BackProp:
            case SlowProp:
            case PauseProp:
            case ClearAllColorProp:
            case LightBombProp : 
            case BombProp:
            case StoneProp:
            case ArrowProp:
            case AimProp:
                break;
            // Only the animated props build a new animation; fixed-sprite props keep whatever
            // animation was left from before.
            case UniversalProp: {
                animation = new Animation(0.1f, this.segments[11]);
                break;
            }
            case ArrowBall: {
                animation = atlas.getAnimation("DyeAnimation");
                break;
            }
            case FireBall: {
                animation = atlas.getAnimation("FireAnimation");
                break;
            }
            case LightBall: {
                animation = atlas.getAnimation("SmallLigtht");
                break;
            }
            // For NoProp or FireBallProp the new type has already been stored, but propRemaining
            // is left unchanged and false is returned.
            default: return set;
            }
            // t becomes the countdown that drawBall uses to revert the prop to NoProp.
            this.propRemaining = t;
            syncPropSegment();
            set = true;
        }
        return set;
    }

    public boolean overlapsBall(ZFQBall justLinedBall) {
        if (justLinedBall.getTrackPosition() <= 0) { return false; }
        float dx = this.posX - justLinedBall.posX;
        float dy = this.posY - justLinedBall.posY;
        // 12996 is 114 squared, three diameters of 38, so this detects a nearby ball rather than
        // actual contact, and only while this ball is on the track.
        return (Math.abs(dx * dx + dy * dy) <= 12996f) && this.isOnTrack();
    }

    public GameSprite[] getSegments() {
        return this.segments;
    }
    public float getAngle() {
        return this.angle;
    }
    public float getLaunchY() {
        return this.launchY;
    }
    public int getScore() {
        // The score is linear in track progress: position 10 yields 160.
        return this.trackPosition * 16;
    }
    private Animation animation;
    private float animTime;
    private float rotationAcc = 0;
    /**
     * Starts the ball from scale 0; drawBall then grows it because growing is false.
     */
    public ZFQBall disappear() {
        this.growing = false;
        this.scale = 0;
        return this;
    }

    /**
     * Keeps the fixed prop sprite centred on the ball after a move; animated props are positioned
     * each frame in drawProp instead.
     */
    public void syncPropSegment() {
        switch(this.propType) {
        case SlowProp: SpriteUtils.setCenter(segments[8], posX, posY); break;
        case PauseProp: SpriteUtils.setCenter(segments[6], posX, posY);break;
        case ClearAllColorProp: SpriteUtils.setCenter(segments[10], posX, posY);break;
        case LightBombProp: SpriteUtils.setCenter(segments[7], posX, posY);break;
        case BombProp: SpriteUtils.setCenter(segments[12], posX, posY);break;
        case ArrowProp: SpriteUtils.setCenter(segments[4], posX, posY);break;
        case AimProp: SpriteUtils.setCenter(segments[5], posX, posY);break;
        case BackProp: SpriteUtils.setCenter(segments[9], posX, posY);break;
        default:break;
        }
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void addTrackPosition(int value) {
        this.trackPosition +=value;
    } 


        public void drawProp(DrawBatch spriteBatch, float deltaTime, boolean log) {
            switch(propType) {
            case UniversalProp: {
                this.animTime += deltaTime;
                // The spin adds 4 degrees per call, so its speed follows the frame rate rather
                // than deltaTime.
                this.rotationAcc += 4;
                GameSprite frame = (GameSprite) animation.getKeyFrame(animTime, true);
                frame.setRotation(this.rotationAcc);
                SpriteUtils.setCenter(frame, posX, posY);
                frame.draw(spriteBatch);
                break;
            }
            case ArrowBall : {
                this.animTime += deltaTime;
                GameSprite frame = (GameSprite) animation.getKeyFrame(animTime, true);
                // The origin sits at the bottom centre of a 43-wide frame, so the arrow pivots on
                // the ball centre and points along angle.
                frame.setOrigin(21.5f, 0);
                frame.setPosition(this.posX - 21.5f,this.posY);
                frame.setRotation(this.angle);
                frame.draw(spriteBatch);
                break;
            }
            case FireBall : {
                this.animTime += deltaTime;
                GameSprite frame = (GameSprite) animation.getKeyFrame(animTime, true);
                // The origin is shifted 1 unit left of centre before rotating the frame a quarter
                // turn past angle.
                frame.setOrigin(frame.getWidth()/ 2f - 1, frame.getHeight()/2f);
                SpriteUtils.setCenter(frame, posX, posY);
                frame.setRotation(this.angle+90f);
                frame.draw(spriteBatch);
                break;
            }
            case LightBall : {
                this.animTime += deltaTime;
                GameSprite frame = (GameSprite) animation.getKeyFrame(animTime, true);
                SpriteUtils.setCenter(frame, posX, posY);
                frame.draw(spriteBatch);
                break;
            }
            default: drawBall(spriteBatch, deltaTime, log);
            }
        }

        /**
         * Same as reposition except that sprite scale and segmentOffset are left untouched.
         */
        public void placeAt(float[] ps) {
        posX = ps[0];
        posY = ps[1];
        angle = ps[2];
        for (int i = 0; i < 90; i++) {
            SpriteUtils.setCenter(segments[i], posX, posY);
            segments[i].setRotation(angle+ 0);
        }
        SpriteUtils.setCenter(segments[90], posX + 4f, posY + 4f);
        syncPropSegment();
        }
        /**
         * Moves only the currently selected frame, turned half a turn like in move; the other
         * frames keep their old placement.
         */
        public void placeAtStart(float[] ps, float toolongToPositionLocation) {
            posX = ps[0];
            posY = ps[1];
            angle = ps[2];
            segmentOffset = 0;
            SpriteUtils.setCenter(segments[this.segmentIndex+segmentOffset], posX, posY);
            segments[this.segmentIndex+segmentOffset].setRotation(angle + 180);
        }

        public boolean isOnTrack() {
            return this.getTrackPosition() >= 0;
        }
        public boolean collidesWithBall(ZFQBall otherBall) {
            if (otherBall.getTrackPosition() <= 0) return false;
            float dx, dy;
            switch(this.propType)
            {
            case ArrowBall:
            case FireBall:
                // these props hit with their front point instead of their center
                this.updateFrontPoint(10f);
                dx = this.frontX - otherBall.posX;
                dy = this.frontY - otherBall.posY;
                // A hit means the front point lies within 19 of the other centre, where 361 is 19
                // squared.
                return (Math.abs(dx * dx + dy * dy) <= 19*19);
            default: break;
            }
            dx = this.posX - otherBall.posX;
            dy = this.posY - otherBall.posY;
            // 1444 is 38 squared: the centres are at most one unscaled diameter apart.
            return (Math.abs(dx * dx + dy * dy) <= 1444f);
        }
        /**
         * Records the track position at the moment of merging; while merged is set,
         * relocateIfActive skips relocation.
         */
        public void markMerged() {
            this.merged = true;
            this.mergedTrackPosition = this.trackPosition;
        }

        private boolean merged;
        private int mergedTrackPosition;

        public void setPosY(float posY) {
            this.posY = posY;
        }

        /**
         * The offset argument is ignored; the frame always advances by one and wraps from 89 to 0.
         */
        public void advanceSegment(int offset) {
            this.segmentIndex += 1;
            if (this.segmentIndex >= 90) {
                this.segmentIndex = 0;
            }
        }

        public void relocate(float[] ps) {
            reposition(ps, 0);
        }


        public boolean isClearAllColorProp() {
            return this.propType == PROP_TYPE.ClearAllColorProp;
        }
        public boolean isSameTrackPosition(ZFQBall ball) {
            return Math.abs(this.trackPosition-ball.getTrackPosition()) <= ballDiameter;
        }

        public float getPosX() {
            return this.posX;
        }
        public float getX() {
            return this.posX;
        }
        public float getY() {
            return this.posY;
        }

        public int getSlowOffset() {
            // Maps decayTimer to an offset: below 5, including negatives, gives -1; below 15 gives
            // -4; below 30 gives -6; otherwise -4. The starting value of 190 therefore yields -4.
            int offset = -4;
            if(this.decayTimer < 0) {
                offset = -1;
            } else if (this.decayTimer < 5f * 1) {
                offset = -1;
            } else if (this.decayTimer < 15f * 1) {
                offset = -4;
            } else if (this.decayTimer < 30f * 1) {
                offset = -6;
            } else {
                offset = -4;
            }
            return offset;
        }

        public void unmarkMerged() {
            this.merged = false;
        }

        public void setTrackPosition(int i) {
            this.trackPosition = i;
        }

        public boolean isArrowBall() {
            return this.propType == PROP_TYPE.ArrowBall;
        }

        /**
         * A null ball is never in range. Otherwise the track positions may differ by up to the
         * diameter plus 8 in either direction, for example 46 when the diameter is 38, and equal
         * positions are always in range.
         */
        public boolean isWithinTrackRange(ZFQBall ball) {
            if (ball != null) {
                 if(this.trackPosition > ball.getTrackPosition()) {
                       if((this.trackPosition - ball.getTrackPosition()) > ballDiameter+8) { return false;}
                     } else if(this.trackPosition < ball.getTrackPosition()) {
                       if(ball.getTrackPosition() - this.trackPosition > ballDiameter + 8) {return false;}
                     }
                 return true;
            }
            return false;
        }

        public float getPosY() {
            return this.posY;
        }
        public void saveLastPosition() {
            this.savedX = this.posX;
            this.savedY = this.posY;
        }

        public void setSegmentOffset(int i) {
            this.segmentOffset = i;
        }

        public boolean isFireBall() {
            return this.propType == PROP_TYPE.FireBall;
        }

        public boolean isOutsideRange(ZFQBall ball) {
            return !isWithinTrackRange(ball);
        }

        public boolean isLightBall() {
            return this.propType == PROP_TYPE.LightBall;
        }

        public boolean isUniversalProp() {
            return this.propType == PROP_TYPE.UniversalProp;
        }

        public boolean isStoneProp() {
            return this.propType == PROP_TYPE.StoneProp;
        }

        /**
         * True once decayTimer has been brought to 0 or below, for example through negative
         * deltaTimer steps in tickPropTimer.
         */
        public boolean isPropExpired() {
            return this.decayTimer <= 0;
        }

        public boolean isMerged() {
            return this.merged;
        }

}
