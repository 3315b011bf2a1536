package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Panel with a title, a toggle image, a frame image and a toggle button, shown according to the
 * locked flag.
 */
public final class LevelPanel extends Table {

    private boolean locked;

    private Image frameImage, titleImage;

    private int levelNumber;

    private Image toggleImage;

    private float animTime = 0;

    private com.badlogic.gdx.scenes.scene2d.ui.g toggleButton;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable unlockedBackground;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable lockedBackground;

    public final void setFrameImage(
            Image frameImage) {
        this.frameImage = frameImage;
    }

    public final void setToggleImage(
            Image toggleImage) {
        this.toggleImage = toggleImage;
    }

    public final boolean isToggled() {
        return this.toggleImage.g();
    }

    /**
     * The toggle image gets true only when flag and locked both hold. The frame image gets true
     * only when locked holds and flag is false; in every other case it gets false.
     */
    public final void setToggled(boolean flag) {
        if (flag && locked) {
            toggleImage.a(true);
        } else {
            toggleImage.a(false);
            if (locked) {
                frameImage.a(true);
                return;
            }
        }
        frameImage.a(false);
    }

    /**
     * toggleButton and frameImage must be set before this call. The button and frame always
     * receive opposite values.
     */
    public final void setLocked(boolean flag) {
        locked = flag;
        if (locked) {
            this.a(unlockedBackground);
            toggleButton.a(false);
            frameImage.a(true);
        } else {
            this.a(lockedBackground);
            toggleButton.a(true);
            frameImage.a(false);
        }

    }

    public final void setUnlockedBackground(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable unlocked) {
        unlockedBackground = unlocked;
    }

    public final void setLockedBackground(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable locked) {
        lockedBackground = locked;
    }

    public final void setTitleImage(
            Image titleImage) {
        this.titleImage = titleImage;
    }

    public final void setLevelNumber(int levelnum) {
        levelNumber = levelnum;
    }

    public final com.badlogic.gdx.scenes.scene2d.ui.g getToggleButton() {
        return toggleButton;
    }

    public final void setToggleButton(
            com.badlogic.gdx.scenes.scene2d.ui.g toggleButton) {
        this.toggleButton = toggleButton;
    }

    /**
     * Fixed positions. The title, toggle and frame images and the toggle button must all be set
     * before this call.
     */
    public final void layout() {
        this.titleImage.a(17, 20);
        this.b((Actor) titleImage);

        this.toggleImage.a(240, 35);
        this.frameImage.a(240, 32);
        this.b((Actor) toggleImage);
        this.b((Actor) frameImage);
        this.b(toggleButton);
        this.toggleButton.a(222, 45);
    }

    public final int getLevelNumber() {
        return levelNumber;
    }
}
