package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.ui.core.tool.NumberWidget;

/**
 * Level tile with a level number, a score label and three star images on a background that swaps
 * with the selected state.
 */
public final class LevelButton extends Table {

    private boolean selected;
    private com.badlogic.gdx.scenes.scene2d.ui.g star1Image, star2Image, star3Image;
    private NumberWidget levelLabel;
    private NumberWidget scoreLabel, extraLabel;

    private int starsEarned;

    private com.badlogic.gdx.scenes.scene2d.utils.Drawable normalBackground, selectedBackground;
    private int starCount = 3;

    public LevelButton(com.badlogic.gdx.scenes.scene2d.ui.h style) {
        this.selected = false;

        star1Image = new com.badlogic.gdx.scenes.scene2d.ui.g(style);
        star2Image = new com.badlogic.gdx.scenes.scene2d.ui.g(style);
        star3Image = new com.badlogic.gdx.scenes.scene2d.ui.g(style);
        star1Image.a(Touchable.b);
        star2Image.a(Touchable.b);
        star3Image.a(Touchable.b);
    }

    /**
     * Only ever switches stars on. A later call with a lower count leaves stars already shown in
     * place.
     */
    public final void setStars(int num) {
        starCount = num;
        if (num > 0)
            this.star1Image.d(true);
        if (num >= 2)
            this.star2Image.d(true);
        if (num >= 3)
            this.star3Image.d(true);
    }

    /**
     * Fixed positions. The star images sit 58 apart with width 59. setLevelLabel and setScoreLabel
     * must have been called before this.
     */
    public final void layout() {
        this.levelLabel.a(55, 46);
        this.b((Actor) levelLabel);

        this.star1Image.a(272, 36);
        this.star1Image.c(59, 58);
        this.b(star1Image);

        this.star2Image.a(330, 36);
        this.star2Image.c(59, 58);
        this.b(star2Image);

        this.star3Image.a(388, 36);
        this.star3Image.c(59, 58);
        this.b(star3Image);

        this.scoreLabel.a(178, 36);
        this.b((Actor) scoreLabel);
    }

    public final int getStars() {
        return this.starsEarned;
    }

    public final void setLevelNumber(int value) {
        this.starsEarned = value;
        this.levelLabel.skipAnimation();
        this.levelLabel.setValue(value, false);
    }

    public final void setLevelLabel(NumberWidget levelLabel) {
        this.levelLabel = levelLabel;
    }

    public final void setScoreLabel(NumberWidget scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    @Override
    public final void a(float parentAlpha, float parentY) {
        super.a(parentAlpha, parentY);

    }

    @Override
    public final void b(float parentAlpha) {
        super.b(parentAlpha);

    }

    @Override
    public final void c(float delta) {
        super.c(delta);

    }

    /**
     * Both backgrounds and the level label must be set before this call.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
        SnapshotArray descendants = this.A();

        if (this.selected) {
            this.a(selectedBackground);
            for (int i = 0; i < descendants.b; i++) {
                ((Actor) descendants.a(i)).a(true);
            }
        } else {
            this.a(normalBackground);
            for (int i = 0; i < descendants.b; i++) {
                ((Actor) descendants.a(i)).a(false);
            }
            // Must come after the loop, which has just applied false to every child. This way the
            // level label alone ends up with true.
            levelLabel.a(true);

        }
    }

    @Override
    public final void a(Batch batch,
                        float parentAlpha) {

        super.a(batch, parentAlpha);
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
