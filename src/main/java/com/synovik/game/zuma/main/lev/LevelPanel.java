package com.synovik.game.zuma.main.lev;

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

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton toggleButton;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable unlockedBackground;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable lockedBackground;

    public final void setUnselectedIcon(
            Image frameImage) {
        this.frameImage = frameImage;
    }

    public final void setSelectedIcon(
            Image toggleImage) {
        this.toggleImage = toggleImage;
    }

    public final boolean isSelected() {
        return this.toggleImage.isVisible();
    }

    /**
     * The toggle image gets true only when flag and locked both hold. The frame image gets true
     * only when locked holds and flag is false; in every other case it gets false.
     */
    public final void setSelected(boolean flag) {
        if (flag && locked) {
            toggleImage.setVisible(true);
        } else {
            toggleImage.setVisible(false);
            if (locked) {
                frameImage.setVisible(true);
                return;
            }
        }
        frameImage.setVisible(false);
    }

    /**
     * toggleButton and frameImage must be set before this call. The button and frame always
     * receive opposite values.
     */
    public final void setSold(boolean flag) {
        locked = flag;
        if (locked) {
            this.setBackground(unlockedBackground);
            toggleButton.setVisible(false);
            frameImage.setVisible(true);
        } else {
            this.setBackground(lockedBackground);
            toggleButton.setVisible(true);
            frameImage.setVisible(false);
        }

    }

    public final void setBackgroundNormal(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable unlocked) {
        unlockedBackground = unlocked;
    }

    public final void setBackgroundActive(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable locked) {
        lockedBackground = locked;
    }

    public final void setTitleImage(
            Image titleImage) {
        this.titleImage = titleImage;
    }

    public final void setPrice(int levelnum) {
        levelNumber = levelnum;
    }

    public final com.badlogic.gdx.scenes.scene2d.ui.ImageButton getBuyButton() {
        return toggleButton;
    }

    public final void setBuyButtonStyle(
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    /**
     * Fixed positions. The title, toggle and frame images and the toggle button must all be set
     * before this call.
     */
    public final void build() {
        this.titleImage.setPosition(17, 20);
        this.addActor(titleImage);

        this.toggleImage.setPosition(240, 35);
        this.frameImage.setPosition(240, 32);
        this.addActor(toggleImage);
        this.addActor(frameImage);
        this.addActor(toggleButton);
        this.toggleButton.setPosition(222, 45);
    }

    public final int getPrice() {
        return levelNumber;
    }
}
