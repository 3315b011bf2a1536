package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.Particle;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallListener;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.ball.BallState;
import com.synovik.game.zuma.lib.ball.BallTweenAccessor;
import com.synovik.game.zuma.lib.ball.BallTweenListener;
import com.synovik.game.zuma.lib.frog.FrogController;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.lib.trigger.TriggerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * The ball chain on one rail. balls is ordered by step: index 0 is the rearmost ball (one with a
 * negative step still waits before the rail's start) and the last ball is the nearest to the end.
 * Touching balls are one spacing apart; a larger step difference is a gap, and a gap whose two
 * sides have the same colour is pulled shut (a BallPair) and may match again with a higher order.
 * The speed profile slots of the rail are normal 0, slow 1, back 2, fast 3, init 4 and combo 5;
 * each tick lasts the profile's speed in seconds and moves its id in steps.
 */
public final class Effect implements BallHandler {
    private static final Random random = new Random();
    /**
     * One spawned ball in PROP_ODDS carries one of these props.
     */
    private static final int PROP_ODDS = 25;
    private static final int[] PROPS = {EngineConstants.SCORE_ADD, EngineConstants.SLOW, EngineConstants.BACK,
            BallState.STOP};
    private final LinkedList<Ball> balls = new LinkedList<Ball>();
    /**
     * The balls affectArea and stop remove in one call (both run on every frame of a sun tail or
     * the dye beam).
     */
    private final LinkedList<Ball> hits = new LinkedList<Ball>();
    private final ArrayList<BallPair> pairs = new ArrayList<BallPair>();
    private final TweenManager tweens = new TweenManager();
    private final ProgressCounter counter = new ProgressCounter();
    private final Segment segment = new Segment();
    private final Circle area = new Circle();
    private final int spacing = (int) Ball.spacing;
    private final Rail rail;
    private final FrogController frog;
    private final SoundPlayer sound;
    private final TriggerListener trigger;
    private final GameEvent board;
    private final EngineConfig config;
    private final Sprite intoStar;
    private ClickListener listener;
    private LinkedList<Particle> tails;
    private int stage;
    private int starStep;
    private int speedLevel = 10;
    private float rollTimer;
    private float pullTimer;
    private float starTimer;
    private boolean halted;
    private boolean rescued;
    private boolean backPending;

    /**
     * The stretch of rail the chain covers, from the start to its front ball.
     */
    public final class Segment {
        public final int getLength() {
            return balls.isEmpty() ? 0 : balls.getLast().getStep();
        }
    }

    /**
     * config gives the colour count (getColumns) and the number of balls the chain brings in
     * (getSize). The board starts with the intro star.
     */
    public Effect(Rail rail, FrogController frog, SoundPlayer sound, TriggerListener trigger, GameEvent board,
            EngineConfig config, Sprite intoStar) {
        this.rail = rail;
        this.frog = frog;
        this.sound = sound;
        this.trigger = trigger;
        this.board = board;
        this.config = config;
        this.intoStar = intoStar;
        Tween.registerAccessor(Ball.class, new BallTweenAccessor());
        reset();
        board.setState(EffectState.STARTING);
    }

    public final void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The sun skill's tails (tween pool 7), tested against the balls on each update.
     */
    public final void setTails(LinkedList<Particle> tails) {
        this.tails = tails;
    }

    /**
     * The chain's feed, the HUD bar's value: getCleared of the getTotal balls have come in.
     */
    public final ProgressCounter getCounter() {
        return counter;
    }

    public final Rail getRail() {
        return rail;
    }

    public final Segment getSegment() {
        return segment;
    }

    /**
     * Restarts the chain: every ball goes back to its pool and none has come in yet.
     */
    public final void reset() {
        release();
        tweens.killAll();
        counter.setTarget(config.getSize());
        stage = 0;
        starStep = 0;
        rollTimer = 0.0F;
        pullTimer = 0.0F;
        starTimer = 0.0F;
        rescued = false;
        backPending = false;
    }

    public final void release() {
        for (Ball ball : balls) {
            BallPool.pools[ball.getColorIndex()].free(ball);
        }
        balls.clear();
        pairs.clear();
    }

    public final void dispose() {
        tweens.killAll();
        release();
    }

    public final void update(float delta) {
        tweens.update(delta);
        int state = board.getState();
        if (state == EffectState.STARTING) {
            runStar(delta);
            return;
        }
        if (state == EffectState.FAILED) {
            sink();
            return;
        }
        if (backPending && state == EffectState.RUNNING) {
            // The player took the continue offer: the chain first rolls back from the end.
            backPending = false;
            board.setState(EffectState.REVERSE);
            state = EffectState.REVERSE;
        }
        Ball shot = frog.getCurrentBall();
        if (shot != null) {
            onBallLanded(shot);
        }
        for (Particle tail : tails) {
            affectArea(tail.getX(), tail.getY(), 20.0F);
        }
        spawn();
        if (!halted) {
            if (state == EffectState.RUNNING || state == EffectState.PRECISION || state == EffectState.EXTENDED) {
                roll(delta, 0);
            } else if (state == EffectState.SLOW) {
                roll(delta, 1);
            } else if (state == EffectState.REVERSE) {
                roll(delta, 2);
            }
        }
        halted = false;
        closeGaps(delta);
        if (state != EffectState.REVERSE && !balls.isEmpty()
                && balls.getLast().getStep() >= rail.getSampleCount() - 1) {
            reachEnd();
        } else if (state != EffectState.CLEARED && isFinished() && allFinished()) {
            board.setState(EffectState.CLEARED);
            sound.playSound13();
        }
    }

    /**
     * The intro star runs the rail with the init profile; when it reaches the end the chains start.
     */
    private void runStar(float delta) {
        starTimer += delta;
        while (starTimer >= rail.getProfileScale(4)) {
            starTimer -= rail.getProfileScale(4);
            starStep += rail.getProfileId(4);
        }
        if (starStep >= rail.getSampleCount()) {
            board.setState(EffectState.RUNNING);
        }
    }

    /**
     * Keeps one ball waiting before the start while balls are left to bring in.
     */
    private void spawn() {
        while (isAdvancing() && (balls.isEmpty() || balls.getFirst().getStep() >= 0)) {
            Ball ball = BallPool.takeBall(random.nextInt(config.getColumns()));
            ball.setBallHandler(this);
            ball.setStep(balls.isEmpty() ? 0 : balls.getFirst().getStep() - spacing);
            if (random.nextInt(PROP_ODDS) == 0) {
                ball.changeState(PROPS[random.nextInt(PROPS.length)], false);
            }
            ball.applyPosition(rail.getSample(ball.getStep()));
            balls.addFirst(ball);
            counter.increment();
        }
    }

    /**
     * Forward, the rear run of touching balls rolls and pushes whatever it reaches; the profile is
     * picked at that run's front ball. Back, every ball rolls back.
     */
    private void roll(float delta, int offset) {
        if (balls.isEmpty()) {
            return;
        }
        rollTimer += delta;
        while (true) {
            float interval;
            int step;
            if (offset == 2) {
                interval = rail.getProfileScale(2);
                step = -rail.getProfileId(2);
            } else {
                SpeedProfile profile = rail.pickProfile(balls.get(runEnd(0)).getStep(), offset);
                interval = profile.getSpeed();
                step = profile.getId() * speedLevel / 10;
            }
            if (rollTimer < interval) {
                return;
            }
            rollTimer -= interval;
            if (offset == 2) {
                for (Ball ball : balls) {
                    move(ball, step);
                }
            } else {
                move(balls.getFirst(), step);
                push(1);
            }
        }
    }

    private void move(Ball ball, int steps) {
        ball.addSteps(steps);
        ball.applyPosition(rail.getSample(ball.getStep()));
    }

    /**
     * From index on, moves each ball that overlaps the one behind it up to one spacing ahead.
     */
    private void push(int index) {
        for (int i = index; i < balls.size(); i++) {
            int gap = balls.get(i).stepDifference(balls.get(i - 1));
            if (gap >= 0) {
                return;
            }
            move(balls.get(i), -gap);
        }
    }

    /**
     * The index of the last ball of the run of touching balls that starts at index.
     */
    private int runEnd(int index) {
        while (index + 1 < balls.size() && balls.get(index + 1).isStepClose(balls.get(index))) {
            index++;
        }
        return index;
    }

    private boolean isVisible(Ball ball) {
        return ball.hasStarted() && ball.getStep() < rail.getSampleCount() && !rail.isInGap(ball.getStep());
    }

    /**
     * Tests the frog's flying ball against the chain. A dye ball destroys what it hits and flies
     * on, a fire ball explodes, a light ball flashes away every ball of the colour it hits, and any
     * other ball is inserted next to the ball it hits.
     */
    public final void onBallLanded(Ball shot) {
        for (int i = 0; i < balls.size(); i++) {
            Ball target = balls.get(i);
            if (!shot.hitsBall(target) || rail.isInGap(target.getStep())) {
                continue;
            }
            if (shot.isDye()) {
                onBallRemoved(target);
                return;
            }
            if (shot.isFire()) {
                trigger.showBigBomb(target.getScreenX(), target.getScreenY());
                affectArea(target.getScreenX(), target.getScreenY(), 2.0F * Ball.spacing);
            } else if (shot.getState() == BallState.LIGHT) {
                flashBalls(target.getColorIndex());
            } else {
                insert(i, target, shot);
                return;
            }
            frog.resetShooting();
            BallPool.pools[shot.getColorIndex()].free(shot);
            return;
        }
    }

    /**
     * The shot takes the free slot on the side of the target it is nearer to, the balls ahead make
     * room, and the shot tweens onto the rail; BallTweenListener then calls onTweenComplete,
     * processBall and refresh.
     */
    private void insert(int index, Ball target, Ball shot) {
        int step = target.getStep();
        if (shot.distanceSquaredToPoint(rail.getSample(step + spacing))
                < shot.distanceSquaredToPoint(rail.getSample(step - spacing))) {
            index++;
            step += spacing;
        }
        shot.setBallHandler(this);
        shot.setStep(step);
        shot.freeze();
        balls.add(index, shot);
        push(index + 1);
        frog.lockShooting();
        float[] slot = rail.getSample(step);
        Tween.to(shot, 4, 0.1F).target(slot[0], slot[1], slot[2]).setCallback(new BallTweenListener())
                .setUserData(this).start(tweens);
        sound.playSound2();
    }

    /**
     * The insertion tween moves the shot itself; the chain made room when it was inserted.
     */
    @Override
    public final void onBallMoved(Ball ball) {
    }

    @Override
    public final void onTweenComplete(Ball ball) {
        stage = 0;
        ball.applyPosition(rail.getSample(ball.getStep()));
        frog.resetShooting();
    }

    /**
     * Removes the run of three or more touching balls of ball's colour around ball. order is the
     * combo depth: 0 for a shot, one more for each gap that closed and matched again.
     */
    @Override
    public final void processBall(Ball ball, int order, boolean shot) {
        int index = balls.indexOf(ball);
        if (index < 0) {
            return;
        }
        int first = index;
        int last = index;
        while (first > 0 && joins(balls.get(first - 1), balls.get(first), ball)) {
            first--;
        }
        while (last + 1 < balls.size() && joins(balls.get(last + 1), balls.get(last), ball)) {
            last++;
        }
        if (last - first < 2) {
            trigger.onCountChanged(order);
            if (order > 0) {
                // The combo ends; the stage drops back once the join has settled.
                Tween.call(new TweenCompleteListener(this)).delay(0.18F).start(tweens);
            }
            return;
        }
        if (shot && random.nextFloat() < frog.getLevelProbability()) {
            spawnMagic();
        }
        if (order >= 3) {
            frog.enterDyeState();
        } else if (order == 2) {
            frog.activateMagic();
        }
        remove(new LinkedList<Ball>(balls.subList(first, last + 1)), order);
        if (order > 0) {
            sound.playSound6();
        }
    }

    private boolean joins(Ball next, Ball previous, Ball ball) {
        return next.getColorIndex() == ball.getColorIndex() && next.isStepClose(previous) && !next.isFrozen();
    }

    /**
     * Scores the balls, applies their props and returns them to their pools. The first spark's
     * OwnerCallback sets the stage to order and looks for gaps to close.
     */
    private void remove(LinkedList<Ball> removed, int order) {
        for (Ball ball : removed) {
            applyProp(ball);
            balls.remove(ball);
        }
        trigger.onBallsMatched(removed, order, new OwnerCallback(this));
        for (Ball ball : removed) {
            BallPool.pools[ball.getColorIndex()].free(ball);
        }
        frog.prepareBalls();
        sound.playSound5();
    }

    private void applyProp(Ball ball) {
        int prop = ball.getState();
        if (prop == EngineConstants.SCORE_ADD) {
            trigger.spawnAt(100, ball.getScreenX(), ball.getScreenY());
        } else if (prop == EngineConstants.SLOW) {
            board.setState(EffectState.SLOW);
            sound.playSlow();
        } else if (prop == EngineConstants.BACK) {
            board.setState(EffectState.REVERSE);
            sound.playBack();
        } else if (prop == BallState.STOP) {
            board.setState(EffectState.FREEZE);
            trigger.triggerAt(BallState.STOP, ball.getScreenX(), ball.getScreenY());
            sound.playStop();
            return;
        } else {
            return;
        }
        trigger.showPropLabel(prop, ball);
    }

    /**
     * Puts one of the seven magic props where the frog does not stand: x in 15..454, y in 200..649.
     */
    private void spawnMagic() {
        float x = random.nextInt(440) + 15;
        float y = random.nextInt(450) + 200;
        if (frog.isInsideCircles(x, y)) {
            return;
        }
        switch (random.nextInt(7)) {
            case 0:
                trigger.spawnMagicFire(x, y);
                break;
            case 1:
                trigger.spawnMagicDownFire(x, y);
                break;
            case 2:
                trigger.spawnMagicBack(x, y);
                break;
            case 3:
                trigger.spawnMagicLight(x, y);
                break;
            case 4:
                trigger.spawnMagicDye(x, y);
                break;
            case 5:
                trigger.spawnMagicStop(x, y);
                break;
            default:
                trigger.spawnMagicSlow(x, y);
                break;
        }
    }

    /**
     * Makes a BallPair of each gap whose two sides have the same colour, with the order after the
     * current stage.
     */
    @Override
    public final void refresh() {
        for (int i = 1; i < balls.size(); i++) {
            Ball first = balls.get(i - 1);
            Ball second = balls.get(i);
            if (first.hasStarted() && first.getColorIndex() == second.getColorIndex()
                    && !second.isStepClose(first) && !hasPair(second)) {
                pairs.add(new BallPair(this, first, second, stage + 1));
            }
        }
    }

    private boolean hasPair(Ball second) {
        for (BallPair pair : pairs) {
            if (pair.second == second) {
                return true;
            }
        }
        return false;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Each combo tick pulls the run in front of each gap back; once it touches, the join is matched.
     * A pair whose sides are no longer neighbours is dropped.
     */
    private void closeGaps(float delta) {
        if (pairs.isEmpty()) {
            return;
        }
        pullTimer += delta;
        if (pullTimer < rail.getProfileScale(5)) {
            return;
        }
        pullTimer -= rail.getProfileScale(5);
        for (BallPair pair : new ArrayList<BallPair>(pairs)) {
            int index = balls.indexOf(pair.second);
            if (index <= 0 || balls.get(index - 1) != pair.first) {
                pairs.remove(pair);
                continue;
            }
            int room = pair.second.stepDifference(pair.first);
            int pull = Math.min(rail.getProfileId(5), room);
            for (int i = runEnd(index); i >= index; i--) {
                move(balls.get(i), -pull);
            }
            if (pull == room) {
                pairs.remove(pair);
                processBall(pair.second, pair.order, false);
            }
        }
    }

    /**
     * The first time the chain reaches the end the listener offers a continue; the next time the
     * level fails.
     */
    private void reachEnd() {
        if (rescued) {
            board.setState(EffectState.FAILED);
            return;
        }
        rescued = true;
        backPending = true;
        sound.playSound7();
        listener.showLoseScreen();
    }

    /**
     * After a failure the balls run into the hole.
     */
    private void sink() {
        for (int i = balls.size() - 1; i >= 0; i--) {
            Ball ball = balls.get(i);
            move(ball, spacing / 4);
            if (ball.getStep() >= rail.getSampleCount()) {
                balls.remove(i);
                BallPool.pools[ball.getColorIndex()].free(ball);
            }
        }
    }

    private boolean allFinished() {
        for (Effect effect : board.getTracks()) {
            if (!effect.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every ball has come in and none is left.
     */
    public final boolean isFinished() {
        return !isAdvancing() && balls.isEmpty();
    }

    /**
     * Destroys the balls within radius of the point (fire rain, lightning, fire ball, sun tails).
     */
    public final void affectArea(float x, float y, float radius) {
        area.set(x, y, radius);
        hits.clear();
        for (Ball ball : balls) {
            if (isVisible(ball) && ball.overlaps(area)) {
                hits.add(ball);
                trigger.spawnParticle(ball.getScreenX(), ball.getScreenY(), ball.getColor());
            }
        }
        if (!hits.isEmpty()) {
            remove(hits, 0);
        }
    }

    /**
     * Flashes the visible balls of the colour (a negative colour: every ball); each flash ends in
     * onBallCallback, which removes its ball.
     */
    public final void flashBalls(int color) {
        float delay = 0.0F;
        for (Ball ball : balls) {
            if (isVisible(ball) && (color < 0 || ball.getColorIndex() == color)) {
                trigger.showSprite(ball.getScreenX(), ball.getScreenY(), delay, new BallListener(ball));
                delay += 0.08F;
            }
        }
    }

    @Override
    public final void onBallCallback(Ball ball) {
        onBallRemoved(ball);
    }

    public final void onBallRemoved(Ball ball) {
        if (balls.contains(ball)) {
            LinkedList<Ball> removed = new LinkedList<Ball>();
            removed.add(ball);
            remove(removed, 0);
        }
    }

    /**
     * Called on every frame of the frog's dye beam: the chain stands still and the beam destroys
     * the balls it is aimed at.
     */
    public final void stop() {
        halted = true;
        hits.clear();
        for (Ball ball : balls) {
            if (isVisible(ball) && frog.isAimedAt(ball)) {
                hits.add(ball);
            }
        }
        if (!hits.isEmpty()) {
            remove(hits, 0);
        }
    }

    /**
     * Scales the forward steps by level / 10.
     */
    public final void setSpeedLevel(int level) {
        speedLevel = level;
    }

    /**
     * A shot ball is still tweening into the chain.
     */
    public final boolean isMoving() {
        for (Ball ball : balls) {
            if (ball.isFrozen()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A gap is being pulled shut.
     */
    public final boolean isPending() {
        return !pairs.isEmpty();
    }

    /**
     * Balls are still to come in.
     */
    public final boolean isAdvancing() {
        return counter.getCleared() < counter.getTotal();
    }

    public final boolean isActive() {
        return !balls.isEmpty();
    }

    public final boolean hasColor(int color) {
        for (Ball ball : balls) {
            if (ball.getColorIndex() == color) {
                return true;
            }
        }
        return false;
    }

    public final int count() {
        return balls.size();
    }

    public final int colorAt(int index) {
        return balls.get(index).getColorIndex();
    }

    /**
     * The intro star while the board starts, and the shadows of the visible balls.
     */
    public final void drawBase(SpriteBatch batch) {
        if (board.getState() == EffectState.STARTING) {
            float[] point = rail.getSample(starStep);
            ActorUtils.centerAt(intoStar, point[0], point[1]);
            intoStar.draw(batch);
        }
        for (Ball ball : balls) {
            if (isVisible(ball)) {
                ball.drawHead(batch);
            }
        }
    }

    /**
     * Layer 1 draws the balls inside the rail's covered ranges (under the map's middle layer),
     * layer 2 the others; only balls of colorIndex go into this batch.
     */
    public final void drawLayer(SpriteBatch batch, int layer, int colorIndex, float delta) {
        for (Ball ball : balls) {
            if (ball.getColorIndex() == colorIndex && ball.hasStarted() && ball.getStep() < rail.getSampleCount()
                    && rail.isInGap(ball.getStep()) == (layer == 1)) {
                ball.drawState(batch, delta);
            }
        }
    }
}
