package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Shop slot for one frog: a title, a selected icon, an unselected icon and a buy button, shown
 * according to the sold flag.
 */
public final class LevelPanel extends Table {

    private boolean sold;

    private Image unselectedIcon, titleImage;

    private int price;

    private Image selectedIcon;

    private float animTime = 0;

    private com.badlogic.gdx.scenes.scene2d.ui.ImageButton buyButton;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable soldBackground;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable forSaleBackground;

    public final void setUnselectedIcon(
            Image unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public final void setSelectedIcon(
            Image selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public final boolean isSelected() {
        return this.selectedIcon.isVisible();
    }

    /**
     * The selected icon gets true only when flag and sold both hold. The unselected icon gets true
     * only when sold holds and flag is false; in every other case it gets false.
     */
    public final void setSelected(boolean flag) {
        if (flag && sold) {
            selectedIcon.setVisible(true);
        } else {
            selectedIcon.setVisible(false);
            if (sold) {
                unselectedIcon.setVisible(true);
                return;
            }
        }
        unselectedIcon.setVisible(false);
    }

    /**
     * buyButton and unselectedIcon must be set before this call. The button and icon always
     * receive opposite values.
     */
    public final void setSold(boolean flag) {
        sold = flag;
        if (sold) {
            this.setBackground(soldBackground);
            buyButton.setVisible(false);
            unselectedIcon.setVisible(true);
        } else {
            this.setBackground(forSaleBackground);
            buyButton.setVisible(true);
            unselectedIcon.setVisible(false);
        }

    }

    public final void setBackgroundNormal(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable background) {
        soldBackground = background;
    }

    public final void setBackgroundActive(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable background) {
        forSaleBackground = background;
    }

    public final void setTitleImage(
            Image titleImage) {
        this.titleImage = titleImage;
    }

    public final void setPrice(int value) {
        price = value;
    }

    public final com.badlogic.gdx.scenes.scene2d.ui.ImageButton getBuyButton() {
        return buyButton;
    }

    public final void setBuyButton(
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton buyButton) {
        this.buyButton = buyButton;
    }

    /**
     * Fixed positions. The title image, both icons and the buy button must all be set
     * before this call.
     */
    public final void build() {
        this.titleImage.setPosition(17, 20);
        this.addActor(titleImage);

        this.selectedIcon.setPosition(240, 35);
        this.unselectedIcon.setPosition(240, 32);
        this.addActor(selectedIcon);
        this.addActor(unselectedIcon);
        this.addActor(buyButton);
        this.buyButton.setPosition(222, 45);
    }

    public final int getPrice() {
        return price;
    }
}
