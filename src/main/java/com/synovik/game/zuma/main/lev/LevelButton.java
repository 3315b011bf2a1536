/*
 * One row of the level list: a table with a level-number label, a score label and three star
 * buttons at fixed offsets. The owner passes the labels in through the setters, and only then
 * calls layout, which adds them as free children. setLevelNumber also needs the level label to be
 * set already. setStars checks star buttons up to the count. setSelected swaps between the open
 * and locked backgrounds, showing every child when open and only the level label when locked.
 * LevelClickListener reads isSelected and getLevelNumber to decide whether a tap starts that
 * level.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.ui.core.tool.NumberWidget;

public final class LevelButton extends Table {

    private boolean selected;
    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton star1Image, star2Image, star3Image;
    private NumberWidget levelLabel;
    private NumberWidget scoreLabel, extraLabel;

    private int levelNumber;

    /**
     * setSelected picks one of these two, so both should be set before its first call; otherwise
     * the row is given a null background.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable normalBackground, selectedBackground;
    /**
     * Starts at 3 and records the last count passed to setStars; what is drawn depends on the star
     * buttons' checked state.
     */
    private int starCount = 3;

    public LevelButton(com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle style) {
        this.selected = false;

        // All three stars share one style, so its up and checked drawables give the empty and
        // filled look. Touch is disabled so that taps on a star reach the row, where LevelScreen
        // attaches the click listener.
        star1Image = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(style);
        star2Image = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(style);
        star3Image = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(style);
        star1Image.setTouchable(Touchable.disabled);
        star2Image.setTouchable(Touchable.disabled);
        star3Image.setTouchable(Touchable.disabled);
    }

    /**
     * Stars are only ever set here, never cleared: num 2 checks the first two stars and leaves the
     * third as an earlier call left it, and num 0 changes none of them.
     */
    public final void setStars(int num) {
        starCount = num;
        if (num > 0)
            this.star1Image.setChecked(true);
        if (num >= 2)
            this.star2Image.setChecked(true);
        if (num >= 3)
            this.star3Image.setChecked(true);
    }

    /**
     * Positions are in the row's own coordinates. levelLabel and scoreLabel must be set before
     * this call, or the setPosition calls throw NullPointerException.
     */
    public final void layout() {
        this.levelLabel.setPosition(55, 46);
        this.addActor(levelLabel);

        this.star1Image.setPosition(272, 36);
        this.star1Image.setSize(59, 58);
        this.addActor(star1Image);

        this.star2Image.setPosition(330, 36);
        this.star2Image.setSize(59, 58);
        this.addActor(star2Image);

        this.star3Image.setPosition(388, 36);
        this.star3Image.setSize(59, 58);
        this.addActor(star3Image);

        this.scoreLabel.setPosition(178, 36);
        this.addActor(scoreLabel);
    }

    public final int getLevelNumber() {
        return this.levelNumber;
    }

    /**
     * padSingleDigits is applied before the value is written; levelLabel must already be set, or
     * this throws NullPointerException.
     */
    public final void setLevelNumber(int value) {
        this.levelNumber = value;
        this.levelLabel.padSingleDigits();
        this.levelLabel.setValue(value, false);
    }

    public final void setLevelLabel(NumberWidget levelLabel) {
        this.levelLabel = levelLabel;
    }

    public final void setScoreLabel(NumberWidget scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);

    }

    @Override
    public final void setX(float x) {
        super.setX(x);

    }

    @Override
    public final void setY(float y) {
        super.setY(y);

    }

    /**
     * Selected means unlocked. Visibility is applied to the children present at the time of the
     * call, so a child added later keeps its own visibility. When locked, every child is hidden
     * and then levelLabel is shown again, so a locked row shows only its number on the lock
     * background.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
        SnapshotArray descendants = this.getChildren();

        if (this.selected) {
            this.setBackground(selectedBackground);
            for (int i = 0; i < descendants.size; i++) {
                ((Actor) descendants.get(i)).setVisible(true);
            }
        } else {
            this.setBackground(normalBackground);
            for (int i = 0; i < descendants.size; i++) {
                ((Actor) descendants.get(i)).setVisible(false);
            }
            levelLabel.setVisible(true);

        }
    }

    @Override
    public final void draw(Batch batch,
                        float parentAlpha) {

        super.draw(batch, parentAlpha);
    }

    public final void setExtraLabel(NumberWidget extraLabel) {
        this.extraLabel = extraLabel;
    }

    public final NumberWidget getScoreLabel() {
        return scoreLabel;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setNormalBackground(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable spriteDrawable) {
        this.normalBackground = spriteDrawable;
    }

    public final void setSelectedBackground(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable spriteDrawable) {
        this.selectedBackground = spriteDrawable;
    }
}
