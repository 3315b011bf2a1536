/*
 * Models one ball: its position and angle, its step count along the track, its sprite array, and a
 * state that decides how it is drawn. Position comes either from whole {x, y, angle} arrays
 * (setPosition, setChainPosition, placeAt, which the tween accessor calls) or from launch, which
 * sets a velocity that advance then adds up frame by frame. tick and addSteps move the step count
 * and the rolling-frame index together. drawState maps the state through BallStateOrdinals to an
 * animation, a fixed overlay sprite, or the current rolling frame with a grow or settle scale. The
 * collision helpers compare squared distances against fixed thresholds, and the static
 * animationLoader must be set before changeState asks for the dye, fire or small-light animation.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.AssetRegistry;
import com.synovik.game.zuma.lib.engine.BallHandler;
import com.synovik.game.zuma.lib.engine.Rail;

public class Ball implements Pool.Poolable {

    /**
     * Shared by every ball; changeState pulls the named animations from it, so setAnimationLoader
     * has to run first.
     */
    private static AssetRegistry animationLoader;
    public static com.synovik.game.zuma.lib.sound.SoundPlayer soundPlayer;

    // Ball colors, looked up by color index.
    private static final com.badlogic.gdx.graphics.Color[] colors = new com.badlogic.gdx.graphics.Color[] {
            new com.badlogic.gdx.graphics.Color(0.9411765f, 0.0f, 0.0f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.27450982f, 0.79607844f, 0.96862745f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.29411766f, 0.9764706f, 0.21960784f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.9098039f, 0.28235295f, 0.92941177f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.9529412f, 0.8901961f, 0.30980393f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.17254902f, 0.90588236f, 0.9019608f, 1.0f),
            new com.badlogic.gdx.graphics.Color(0.87058824f, 0.25490198f, 0.19215687f, 1.0f)};

    public static int defaultVariant = 4;
    /**
     * One circle reused by every overlaps call and overwritten each time, so no allocation happens
     * per test.
     */
    private static com.badlogic.gdx.math.Circle hitCircle = new com.badlogic.gdx.math.Circle();
    private BallHandler ballHandler;
    /**
     * The quotient is cut to a whole number before it is stored as a float: if Rail.scale were
     * 1.5, 38 / 1.5 = 25.33 becomes 25.0.
     */
    public static final float spacing = (int) (38.0f / Rail.scale);
    public static final float radius = (int) (19.0f / Rail.scale);
    public float startDelay;
    private float posX;
    private float posY;
    private com.badlogic.gdx.graphics.g2d.Animation animation;
    private float targetX;
    private float targetY;
    private float prevX;
    private float prevY;
    private float savedX;
    private float savedY;
    private float angle;
    private int colorIndex;
    /**
     * Counts ticks travelled along the track; a negative value means the ball has not started, and
     * drawState then draws nothing for it.
     */
    private int step;
    /**
     * Leftover time below one tick interval, carried between tick calls.
     */
    private float timeAccum;
    private float bottomLimit;
    /**
     * tickTimer and remaining drive accumulate: remaining starts at 190 in prepare, changes once
     * per interval, and feeds getPenalty and isExpired.
     */
    private float tickTimer;
    /**
     * Index 0..89 into the rolling frames; frameOffset is added when drawing, so the sum must stay
     * inside the array.
     */
    private int frameIndex;
    private int frameOffset;
    /**
     * Indices 0..89 are rolling frames and index 90 is drawn slightly offset by drawHead. Indices
     * 4 to 12 are also drawn as fixed overlays for some states, and index 11 is the flash
     * animation's frame.
     */
    private Sprite[] frames;
    private float remaining;
    private boolean selected;
    private boolean removing;
    private int group;
    /**
     * A BallState constant; it is read as ordinals[state - 1], so it must be 1 or more.
     */
    private int state;
    private float animTime;
    private float spinAngle;
    /**
     * When 0 or more, drawState counts it down and returns the state to NORMAL at zero; -1 turns
     * the countdown off.
     */
    private float fadeTimer;
    /**
     * scale and settling drive the pop effect in drawState: with settling false the scale grows
     * toward 1.2, with settling true it shrinks back to 1.
     */
    private float scale;
    private boolean settling;
    int counter;
    /**
     * launch fills these four vectors; movement holds the exact position that advance moves
     * forward.
     */
    Vector2 sourcePoint;
    Vector2 targetPoint;
    Vector2 velocity;
    Vector2 movement;
    /**
     * While set, applyPosition ignores incoming positions.
     */
    private boolean frozen;
    private int savedStep;

    @Override
    public final void reset() {
        this.state = BallState.NORMAL;
        this.timeAccum = 0.0f;
        this.settling = true;
        this.scale = 1.0f;
        this.frameIndex = 0;
        this.frozen = false;
        this.ballHandler = null;
        this.timeAccum = 0.0f;
        this.tickTimer = 0.0f;
        this.selected = false;
        this.group = 0;
        this.remaining = 0.0f;
        this.step = 0;
        this.fadeTimer = -1.0f;
        this.removing = false;
        this.bottomLimit = 600.0f;
    }
    /**
     * Only indices 0..5 are looked up. Any other index, 6 included, falls back to colors[0], so
     * this method never returns the seventh colour.
     */
    public final com.badlogic.gdx.graphics.Color getColor() {
        if (this.colorIndex >= 0 && this.colorIndex < 6) {
            return colors[this.colorIndex];
        }
        return colors[0];
    }


    public static void setAnimationLoader(AssetRegistry loader) {
        animationLoader = loader;
    }

    private Ball() {
        this.startDelay = 0.0f;
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.targetX = 0.0f;
        this.targetY = 0.0f;
        this.prevX = 0.0f;
        this.prevY = 0.0f;
        this.savedX = 0.0f;
        this.savedY = 0.0f;
        this.angle = 0.0f;
        this.colorIndex = 0;
        this.step = 0;
        this.timeAccum = 0.0f;
        this.bottomLimit = 600.0f;
        this.tickTimer = 0.0f;
        this.frameIndex = 0;
        this.frameOffset = 0;
        this.frames = new Sprite[4];
        this.remaining = 0.0f;
        this.selected = false;
        this.removing = false;
        this.group = 0;
        this.state = BallState.NORMAL;
        this.animTime = 0.0f;
        this.spinAngle = 0.0f;
        this.fadeTimer = 0.0f;
        this.scale = 1.0f;
        this.settling = true;
        this.counter = 0;
        this.sourcePoint = new Vector2();
        this.targetPoint = new Vector2();
        this.velocity = new Vector2();
        this.movement = new Vector2();
        this.frozen = false;
        this.savedStep = 0;
    }

    /**
     * setFrames keeps the given array itself and centres each sprite's origin so rotation pivots
     * on the ball's centre.
     */
    public Ball(Sprite[] frames, int colorIndex) {
        this();
        setFrames(frames);
        this.colorIndex = colorIndex;
        this.step = 0;
    }

    /**
     * Works only from NORMAL unless force is set. The state and animTime are written before the
     * mapping is checked, so a state whose mapping is 0 still replaces the current one while the
     * method returns false.
     */
    public final boolean changeState(int state, boolean force) {
        if (force || this.state == BallState.NORMAL) {
            this.state = state;
            this.animTime = 0.0f;
            switch (BallStateOrdinals.ordinals[this.state - 1]) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                    break;
                case 7:
                    // A one-frame animation; drawState turns it by spinAngle so it appears to
                    // spin.
                    this.animation = new com.badlogic.gdx.graphics.g2d.Animation(0.1f, this.frames[11]);
                    break;
                case 11:
                    this.animation = animationLoader.createAnimation("DyeAnimation");
                    break;
                case 12:
                    this.animation = animationLoader.createAnimation("FireAnimation");
                    break;
                case 13:
                    this.animation = animationLoader.createAnimation("SmallLigtht");
                    break;
                default:
                    return false;
            }
            // Switches the fade countdown off so the default draw path cannot return the new state
            // to NORMAL.
            this.fadeTimer = -1.0f;
            // Moves the overlay sprite for the new state onto the ball's current position.
            placeFrame();
            return true;
        }
        return false;
    }

    public final int getState() {
        return this.state;
    }

    public final void setBallHandler(BallHandler handler) {
        this.ballHandler = handler;
    }

    private void setFrames(Sprite[] sprites) {
        this.frames = sprites;
        for (int i = 0; i < this.frames.length; i++) {
            this.frames[i].setOrigin(this.frames[i].getWidth() / 2.0f, this.frames[i].getHeight() / 2.0f);
            this.frames[i].setRotation(0.0f);
        }
    }

    /**
     * Makes new Sprite copies, so the two balls never share sprite state. Slots 0 to
     * other.frames.length - 1 of this.frames are overwritten, so this array must be at least as
     * long. Only the colour is copied; state and position are not.
     */
    public final void copyFrom(Ball other) {
        Sprite[] otherFrames = other.frames;
        for (int i = 0; i < otherFrames.length; i++) {
            this.frames[i] = new Sprite(otherFrames[i]);
            this.frames[i].setOrigin(this.frames[i].getWidth() / 2.0f, this.frames[i].getHeight() / 2.0f);
            this.frames[i].setRotation(0.0f);
        }
        this.colorIndex = other.colorIndex;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final Ball resetStep() {
        this.step = 0;
        return this;
    }

    /**
     * Tween updates go through here, so a frozen ball stays where it is until unfreeze.
     */
    public final void applyPosition(float[] position) {
        if (!this.frozen) {
            setPosition(position);
        }
    }

    /**
     * Unlike setPosition, this neither resets frameOffset nor restores sprite scale. All 90
     * rolling frames are placed and index 90 is read, so at least 91 sprites are needed.
     */
    public final void setChainPosition(float[] position) {
        this.posX = position[0];
        this.posY = position[1];
        this.angle = position[2];
        for (int i = 0; i < 90; i++) {
            ActorUtils.centerAt(this.frames[i], this.posX, this.posY);
            this.frames[i].setRotation(0.0f + this.angle);
        }
        ActorUtils.centerAt(this.frames[90], this.posX + 4.0f, this.posY + 4.0f);
        placeFrame();
    }

    public final void drawHead(SpriteBatch spriteBatch) {
        // Uses a (5, 4) offset, while the positioning methods place the same sprite at (4, 4).
        ActorUtils.centerAt(this.frames[90], this.posX + 5.0f, this.posY + 4.0f);
        this.frames[90].draw(spriteBatch);
    }

    /**
     * Only the current rolling frame is moved, and it is rotated by angle + 180, not by angle as
     * in setPosition.
     */
    public final void placeAt(float[] position) {
        this.posX = position[0];
        this.posY = position[1];
        this.angle = position[2];
        this.frameOffset = 0;
        ActorUtils.centerAt(this.frames[this.frameIndex + this.frameOffset], this.posX, this.posY);
        this.frames[this.frameIndex + this.frameOffset].setRotation(this.angle + 180.0f);
    }

    public final void advance(float delta) {
        // Simple step integration: movement += velocity * delta, and the position copies it. With
        // velocity (300, 0) and delta 0.016 the ball moves 4.8 units along x.
        this.posX = (this.movement.x = (delta * this.velocity.x) + this.movement.x);
        this.posY =  (this.movement.y  = (delta * this.velocity.y) + this.movement.y);
        this.frameOffset = 0;
        ActorUtils.centerAt(this.frames[this.frameIndex + this.frameOffset], this.posX, this.posY);
        this.frames[this.frameIndex + this.frameOffset].setRotation(this.angle + 180.0f);
    }


    /**
     * Scale is put back to 1 on each rolling frame because drawState changes the scale of the
     * frame it draws during the grow and settle effect.
     */
    public final void setPosition(float[] position) {
        this.posX = position[0];
        this.posY = position[1];
        this.angle = position[2];
        this.frameOffset = 0;
        for (int i = 0; i < 90; i++) {
            ActorUtils.centerAt(this.frames[i], this.posX, this.posY);
            this.frames[i].setRotation(0.0f + this.angle);
            if (this.frames[i].getScaleX() != 1.0f) {
                this.frames[i].setScale(1.0f, 1.0f);
            }
        }
        ActorUtils.centerAt(this.frames[90], this.posX + 4.0f, this.posY + 4.0f);
        placeFrame();
    }

    /**
     * Uses the same state-to-sprite mapping as the overlay branch of drawState; animated and
     * unmapped states place nothing.
     */
    private void placeFrame() {
        switch (BallStateOrdinals.ordinals[this.state - 1]) {
            case 1:
                ActorUtils.centerAt(this.frames[7], this.posX, this.posY);
                return;
            case 2:
                ActorUtils.centerAt(this.frames[6], this.posX, this.posY);
                return;
            case 3:
                ActorUtils.centerAt(this.frames[5], this.posX, this.posY);
                return;
            case 4:
                ActorUtils.centerAt(this.frames[9], this.posX, this.posY);
                return;
            case 5:
                ActorUtils.centerAt(this.frames[8], this.posX, this.posY);
                return;
            case 6:
                ActorUtils.centerAt(this.frames[10], this.posX, this.posY);
                return;
            case 9:
                ActorUtils.centerAt(this.frames[12], this.posX, this.posY);
                return;
            case 10:
                ActorUtils.centerAt(this.frames[4], this.posX, this.posY);
                return;
            default:
                return;
        }
    }

    /**
     * The ball starts at scale 1.2 with settling on, so drawState shrinks it back to 1 at 4 per
     * second, which takes 0.05 s.
     */
    public final void launch(float targetX, float targetY, int speed) {
        this.settling = true;
        this.scale = 1.2f;
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.targetPoint.x = targetX;
        this.targetPoint.y = targetY;
        this.sourcePoint.x = this.prevX;
        this.sourcePoint.y = this.prevY;
        // Vector2.sub changes targetPoint in place, so after this line it holds the direction, not
        // the target.
        Vector2 direction = this.targetPoint.sub(this.sourcePoint);
        float angle = ((float) Math.atan2(direction.y, direction.x)) * MathUtils.radiansToDegrees;
        // Adding 360 to a negative angle does not change its cosine or sine, so the velocity is
        // the same either way. Aiming from (0, 0) at (100, 100) with speed 500 gives 45 degrees
        // and a velocity of about (353.6, 353.6) per unit of delta.
        if (angle < 0.0f) {
            angle += 360.0f;
        }
        angle *= MathUtils.degreesToRadians;
        this.velocity.x = MathUtils.cos(angle) * speed;
        this.velocity.y = MathUtils.sin(angle) * speed;
        this.movement.set(this.sourcePoint);
    }

    public final float getPrevX() {
        return this.prevX;
    }

    public final float getPrevY() {
        return this.prevY;
    }

    public final int getStep() {
        return this.step;
    }


    public final int getOffsetPixels() {

        // With step 3 this returns 48.
        return this.step * 16;

    }

    public final int getColorIndex() {
        return this.colorIndex;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final boolean isOutOfBounds() {
        // Edges count as inside: x = 480 or y = 0 is still in bounds.
        return this.posX > 480.0f || this.posX < 0.0f || this.posY < 0.0f || this.posY > 800.0f;
    }

    /**
     * Runs at a fixed interval of 1/45 s, with at most one tick per call. With dt = 0.05 one tick
     * fires and about 0.028 s carries over to the next call. frameIndex wraps from 89 back to 0.
     */
    public final boolean tick(float dt) {
        this.timeAccum += dt;
        if (this.timeAccum >= 0.022222223f) {
            this.frameIndex++;
            this.step++;
            if (this.frameIndex >= 90) {
                this.frameIndex = 0;
            }
            this.timeAccum -= 0.022222223f;
            return true;
        }
        return false;
    }

    /**
     * step always moves by count, but the frame index does not follow it exactly. Counts from 4 to
     * 9 move the frame by only 2, and counts of 3 or less, or 10 and more, move it by count. A
     * negative result jumps to 89 instead of wrapping by the amount: frame 2 with count -5 gives
     * 89. Frame 88 with count 12 gives 100 % 90 = 10.
     */
    public final void addSteps(int count) {
        this.step += count;
        if (count < 0) {
            this.frameIndex += count;
            if (this.frameIndex < 0) {
                this.frameIndex = 89;
            }
        } else if (count < 4 || count >= 10) {
            this.frameIndex += count;
        } else {
            this.frameIndex += 2;
        }
        this.frameIndex %= 90;
    }

    public final void draw(SpriteBatch spriteBatch, float deltaTime) {
        drawState(spriteBatch, deltaTime);
    }


    /**
     * The first switch handles the animated states (7, 11, 12, 13) and advances animTime. Every
     * other state goes through the fade check and then the overlay-or-rolling-frame switch.
     */
    public final void drawState(SpriteBatch spriteBatch, float deltaTime) {
        Sprite frame;
        switch (BallStateOrdinals.ordinals[this.state - 1]) {
            case 7:
                this.animTime += deltaTime;
                // The spin adds 4 degrees per draw call, so its speed follows the frame rate.
                this.spinAngle += 4.0f;
                frame = (Sprite) this.animation.getKeyFrame(this.animTime, true);
                frame.setRotation(this.spinAngle);
                ActorUtils.centerAt(frame, this.posX, this.posY);
                frame.draw(spriteBatch);
                break;
            case 11:
                this.animTime += deltaTime;
                frame = (Sprite) this.animation.getKeyFrame(this.animTime, true);
                frame.setOrigin(21.5f, 0.0f);
                // The origin and position share the 21.5 offset, so the sprite pivots on (posX,
                // posY) and hangs from it along the ball's angle.
                frame.setPosition(this.posX - 21.5f, this.posY);
                frame.setRotation(this.angle);
                frame.draw(spriteBatch);
                break;
            case 12:
                this.animTime += deltaTime;
                frame = (Sprite) this.animation.getKeyFrame(this.animTime, true);
                frame.setOrigin((frame.getWidth() / 2.0f) - 1.0f, frame.getHeight() / 2.0f);
                ActorUtils.centerAt(frame, this.posX, this.posY);
                frame.setRotation(this.angle + 90.0f);
                frame.draw(spriteBatch);
                break;
            case 13:
                this.animTime += deltaTime;
                frame = (Sprite) this.animation.getKeyFrame(this.animTime, true);
                ActorUtils.centerAt(frame, this.posX, this.posY);
                frame.draw(spriteBatch);
                break;
            default:
                // The fade check runs before the second switch, so a state that reverts here is
                // drawn as NORMAL in the same frame.
                if (this.fadeTimer >= 0.0f) {
                    this.fadeTimer -= deltaTime;
                    if (this.fadeTimer <= 0.0f) {
                        this.state = BallState.NORMAL;
                    }
                }
                switch (BallStateOrdinals.ordinals[this.state - 1]) {
                    case 1:
                        this.frames[7].draw(spriteBatch);
                        return;
                    case 2:
                        this.frames[6].draw(spriteBatch);
                        return;
                    case 3:
                        this.frames[5].draw(spriteBatch);
                        return;
                    case 4:
                        this.frames[9].draw(spriteBatch);
                        return;
                    case 5:
                        this.frames[8].draw(spriteBatch);
                        return;
                    case 6:
                        this.frames[10].draw(spriteBatch);
                        return;
                    case 9:
                        this.frames[12].draw(spriteBatch);
                        return;
                    case 10:
                        this.frames[4].draw(spriteBatch);
                        return;
                    default:
                        if (this.step >= 0) {
                            // Growing stops adding once the scale reaches 1.2 but can overshoot
                            // slightly. Settling shrinks the scale until it is 1 or less, then
                            // snaps it to 1. From startGrowing's 0, the growth takes about 0.3 s.
                            if (!this.settling) {
                                if (this.scale < 1.2f) {
                                    this.scale += deltaTime * 4.0f;
                                }
                            } else if (this.scale > 1.0f) {
                                this.scale -= deltaTime * 4.0f;
                            } else {
                                this.scale = 1.0f;
                            }
                            ActorUtils.centerAt(this.frames[this.frameIndex + this.frameOffset], this.posX, this.posY);
                            this.frames[this.frameIndex + this.frameOffset].setScale(this.scale);
                            this.frames[this.frameIndex + this.frameOffset].draw(spriteBatch);
                            return;
                        }
                        return;
                }
        }
    }

    public final boolean touches(Ball ball) {
        if (ball.step > 0) {
            float distX = this.posX - ball.posX;
            float distY = this.posY - ball.posY;
            // The limit is 114 squared, so centres up to 114 units apart count. The other ball
            // needs step > 0, but this one only needs step >= 0.
            if (Math.abs((distX * distX) + (distY * distY)) <= 12996.0f && hasStarted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a fixed radius of 19, not the scaled radius field.
     */
    public final boolean overlaps(com.badlogic.gdx.math.Circle circle) {
        hitCircle.x = this.posX;
        hitCircle.y = this.posY;
        hitCircle.radius = 19.0f;
        return Intersector.overlaps(circle, hitCircle);
    }
    public final boolean hitsBall(Ball ball) {
        if (ball.step > 0) {
            if (this.state == BallState.DYE || this.state == BallState.FIRE) {
                // Dye and fire balls collide at a point 10 units ahead of their center.
                this.targetX = this.posX + (MathUtils.cosDeg(this.angle - 90.0f) * 10.0f);
                this.targetY =  this.posY + (MathUtils.sinDeg(this.angle - 90.0f) * 10.0f);
                float distX = this.targetX - ball.posX;
                float distY = this.targetY - ball.posY;
                // 361 is 19 squared: the probe point must be within 19 units of the other centre.
                if (Math.abs((distX * distX) + (distY * distY)) <= 361.0f) {
                    return true;
                }
            } else {
                float distX = this.posX - ball.posX;
                float distY = this.posY - ball.posY;
                // 1444 is 38 squared, one diameter between centres. Balls at (0, 0) and (30, 20)
                // are 1300 apart squared, so they hit.
                if (Math.abs((distX * distX) + (distY * distY)) <= 1444.0f) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isBurst() {
        return this.state == BallState.BURST;
    }

    public final boolean isSpecial() {
        return this.state == BallState.SPECIAL;
    }

    public final boolean isDye() {
        return this.state == BallState.DYE;
    }

    public final boolean isFire() {
        return this.state == BallState.FIRE;
    }

    public final boolean isSmallLight() {
        return this.state == BallState.SMALL_LIGHT;
    }

    public final boolean isFlash() {
        return this.state == BallState.FLASH;
    }

    public final boolean isSparkle() {
        return this.state == BallState.SPARKLE;
    }

    /**
     * Returns the square, with no square root, so callers compare it to squared limits.
     */
    public final float distanceSquaredTo(Ball ball) {
        float distX = this.posX - ball.posX;
        float distY = this.posY - ball.posY;
        return (distX * distX) + (distY * distY);
    }

    public final boolean isStepClose(Ball ball) {
        return Math.abs(this.step - ball.step) <= spacing;
    }

    public final float distanceSquaredToPoint(float[] point) {
        float distX = this.posX - point[0];
        float distY = this.posY - point[1];
        return (distX * distX) + (distY * distY);
    }

    public final void incrementStep() {
        this.step++;
    }

    /**
     * Returns false for null and true for equal steps. Otherwise the gap in either direction must
     * be at most 8 + spacing: with spacing 25, steps 40 and 72 differ by 32, which is at most 33,
     * so the result is true.
     */
    public final boolean isStepNear(Ball ball) {
        if (ball == null){
            return false;
        }
        if (this.step > ball.step) {
            if (this.step - ball.step <= (8.0f + spacing)) {
                return true;
            }
        } else if (this.step < ball.step) {
            if (ball.step - this.step <= (8.0f + spacing)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Adds delta at most once per call and keeps the time past the interval for the next call. It
     * returns whether an interval passed.
     */
    public final boolean accumulate(float dt, float interval, int delta) {
        this.tickTimer += dt;
        if (this.tickTimer >= interval) {
            this.remaining += delta;
            this.tickTimer -= interval;
            return true;
        }
        return false;
    }

    /**
     * The bands are checked from the top: 30 or more gives -4, 15 up to 30 gives -6, 5 up to 15
     * gives -4, and anything lower gives -1. remaining = 20 gives -6.
     */
    public final int getPenalty() {
        if (this.remaining >= 30.0f) {
            return -4;
        }
        if (this.remaining >= 15.0f) {
            return -6;
        }
        if (this.remaining >= 5.0f) {
            return -4;
        }
        if (this.remaining >= 0.0f) {
            return -1;
        }
        return -1;
    }

    public final float getPosX() {
        return this.posX;
    }

    public final float getPosY() {
        return this.posY;
    }

    public final float getScreenX() {
        return this.posX;
    }

    public final float getScreenY() {
        return this.posY;
    }

    /**
     * Arms the countdown for accumulate: remaining starts at 190 and the interval timer starts at
     * zero.
     */
    public final void prepare(float delay, int group) {
        this.startDelay = delay;
        this.group = group;
        this.remaining = 190.0f;
        this.tickTimer = 0.0f;
    }

    public final void setPosX(float x) {
        this.posX = x;
    }

    public final void setPosY(float y) {
        this.posY = y;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final boolean isExpired() {
        return this.remaining <= 0.0f;
    }

    /**
     * savedStep keeps the step at freeze time; unfreeze does not restore it.
     */
    public final void freeze() {
        this.frozen = true;
        this.savedStep = this.step;
    }

    public final boolean isFrozen() {
        return this.frozen;
    }

    public final void unfreeze() {
        this.frozen = false;
    }

    public final BallHandler getBallHandler() {
        return this.ballHandler;
    }

    public final boolean isStepFar(Ball ball) {
        return !isStepNear(ball);
    }

    public final void saveOrigin() {
        this.savedX = this.posX;
        this.savedY = this.posY;
    }

    /**
     * True outside the range 1..maxStep, so a step of 0 counts as outside.
     */
    public final boolean isStepOutside(int maxStep) {
        return this.step <= 0 || this.step > maxStep;
    }

    public final void setFrameOffset(int offset) {
        this.frameOffset = offset;
    }

    public final boolean hasStarted() {
        return this.step >= 0;
    }

    /**
     * The cast truncates toward zero: steps 60 and 30 with spacing 25 give 5; a gap smaller than
     * spacing gives a negative result.
     */
    public final int stepDifference(Ball ball) {
        return (int) ((this.step - ball.step) - spacing);
    }

    public final void clearRemoving() {
        this.removing = false;
    }

    public final boolean isRemoving() {
        return this.removing;
    }

    /**
     * Drops the scale to 0 and turns settling off, so drawState grows the ball back from nothing.
     * Returns this for chaining.
     */
    public final Ball startGrowing() {
        this.settling = false;
        this.scale = 0.0f;
        return this;
    }
}
