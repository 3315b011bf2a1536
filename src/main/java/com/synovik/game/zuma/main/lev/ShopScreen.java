/*
 * Builds and runs the frog shop: a dark full-screen backdrop holding a panel with a close image,
 * three purchasable frog slots and a gold counter. Each slot gets its own click listener and buy
 * trigger. These read and write the shared GameSettings and FrogLevels state, then call refresh to
 * redraw every slot. show slides the panel in and blocks input until the slide ends. exitShop
 * slides it out and hands control back to the owning screen given by setScreen.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.BaseScreen;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberWidget;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.frog.FrogLevels;

/**
 * Shop for three frogs. panel[i] shows frog i+1. The persisted "sold" array holds one flag per
 * slot, and getSelectedFrog holds the selected frog number, with 0 meaning none.
 */
public final class ShopScreen extends BaseScreen {

    /**
     * Owning screen, set by setScreen. refresh updates its gold only when it is a LevelScreen, and
     * ShopBackTask returns to it after exitShop.
     */
    com.badlogic.gdx.Screen screen;
    Rectangle closeArea = new Rectangle();
    Rectangle openArea = new Rectangle();
    Rectangle exitArea = new Rectangle();
    LevelPanel[] panel = new LevelPanel[3];
    /**
     * The x the panel slides to in show. exitShop moves it to 810 instead.
     */
    private int SHOP_LAND = 54;
    private NumberWidget gold;
    Table shopPanel;
    private com.badlogic.gdx.graphics.glutils.ShapeRenderer shape;
    /**
     * Buy actions for frogs 1 to 3. The slot click listeners run them only while the matching buy
     * button is enabled.
     */
    Trigger firstBuyAction;
    Trigger secondBuyAction;
    Trigger thirdBuyAction;

    public ShopScreen(AssetRegistry assets) {
        stage = ViewManager.getInstance().createStage();
        Table bg = new Table();
        bg.setBackground(assets.getSpriteDrawable("BackBlack"));
        // bg sits at 0,0, so the panel's x and y, which are relative to bg, equal stage
        // coordinates.
        bg.setBounds(0, 0, 480, 800);
        gold = assets.createFontView("SMF");
        gold.setImage(assets.getSprite("shop", "bgold"),
                Align.LEFT);
        shopPanel = new Table();
        shopPanel.setBackground(assets.getDrawable("shop",
                "fort"));
        shape = new com.badlogic.gdx.graphics.glutils.ShapeRenderer();
        // show overrides the starting x of 40: it places the panel at -300 and moves it to
        // SHOP_LAND.
        shopPanel.setBounds(40f, 150f, 400f, 499f);
        shopPanel.add(assets.getImage("shop", "close")).top().center().right();
        // Fixed in stage coordinates. Once show has slid the panel to x 54, the panel spans
        // 54..454 by 150..649, so this 45 by 45 square lies near its top-right corner.
        this.exitArea.set(385f, 555f, 45f, 45f);
        shopPanel.row();
        // An empty row 46 units high spaces the slots below the close image.
        shopPanel.add().height(46f);
        shopPanel.row();
        // add 1
        LevelPanel slot = new LevelPanel();
        this.panel[0] = slot;
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle ls = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        ls.font = assets.getFont("bb");
        slot.setBackgroundNormal(assets.getDrawable("shop", "p11"));
        slot.setBackgroundActive(assets.getDrawable("shop", "p12"));
        slot.setSelectedIcon(assets.getImage("shop", "select"));
        slot.setUnselectedIcon(assets.getImage("shop", "noselect"));
        slot.setTitleImage(assets.getImage("shop", "a"));
        // The slot stores this price, and refresh later compares the available gold with getPrice
        // to enable or disable the buy button.
        int price = FrogLevels.getInstance().getFrog(1)
                .getPrice();
        slot.setPrice(price);
        slot.setBuyButton(assets.createButtonStyle("shop", "buy2", "buy1"));
        // build is called only after every part of the slot has been set above.
        slot.build();
        shopPanel.add(slot);
        // Makes the slot itself hit-testable, so its click listener fires for taps anywhere on the
        // slot.
        slot.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        firstBuyAction = new BuyFirstFrogAction(this);
        slot.addListener(new FirstSlotClick(this));
        shopPanel.row();
        // add 2
        slot = new LevelPanel();
        this.panel[1] = slot;
        slot.setBackgroundNormal(assets.getDrawable("shop", "p21"));
        slot.setBackgroundActive(assets.getDrawable("shop", "p22"));
        slot.setSelectedIcon(assets.getImage("shop", "select"));
        slot.setUnselectedIcon(assets.getImage("shop", "noselect"));
        slot.setTitleImage(assets.getImage("shop", "b"));
        slot.setBuyButton(assets.createButtonStyle("shop", "buy2", "buy1"));
        price = FrogLevels.getInstance().getFrog(2).getPrice();
        slot.setPrice(price);
        slot.build();
        shopPanel.add(slot);
        slot.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        secondBuyAction = new BuySecondFrogAction(this);
        slot.addListener(new SecondSlotClick(this));
        shopPanel.row();
        // add 3
        slot = new LevelPanel();
        this.panel[2] = slot;
        slot.setBackgroundNormal(assets.getDrawable("shop", "p31"));
        slot.setBackgroundActive(assets.getDrawable("shop", "p32"));
        slot.setSelectedIcon(assets.getImage("shop", "select"));
        slot.setUnselectedIcon(assets.getImage("shop", "noselect"));
        slot.setTitleImage(assets.getImage("shop", "c"));
        slot.setBuyButton(assets.createButtonStyle("shop", "buy2", "buy1"));
        price = FrogLevels.getInstance().getFrog(3).getPrice();
        slot.setPrice(price);
        slot.build();
        shopPanel.add(slot);
        slot.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        thirdBuyAction = new BuyThirdFrogAction(this);
        slot.addListener(new ThirdSlotClick(this));
        bg.addActor(shopPanel);
        this.stage.addActor(bg);
        // The gold counter is a child of shopPanel, so position 35,380 is relative to the panel
        // and the counter slides with it.
        shopPanel.addActor(gold);
        this.gold.setPosition(35f, 380f);
        // This one listener on the stage hit-tests the close, open and exit areas for clicks that
        // reach the stage.
        this.stage.addListener(new ShopInputListener(this));
        this.shopPanel.setVisible(true);
        // Fills the counter once at build time. refresh updates it after every purchase or
        // selection.
        refreshGold();
    }

    private void refreshGold() {
        gold.setValue(GameSettings.getInstance()
                .getAvailableGold(), true);
    }

    /**
     * Rebuilds every slot from persisted state: the sold flag, the buy button flag based on
     * affordability, and the selection from getSelectedFrog.
     */
    public final void refresh() {
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        int availableGold = GameSettings.getInstance().getAvailableGold();
        int selectedFrog = GameSettings.getInstance()
                .getSelectedFrog();
        for (int i = 0; i < 3; i++) {
            if (sold[i] > 0) {
                this.panel[i].setSold(true);
            } else {
                this.panel[i].setSold(false);
                // With 300 gold and a price of 250 the button gets false; with 200 gold it gets
                // true. Slot clicks buy only while isDisabled() returns false.
                if (availableGold >= this.panel[i].getPrice()) {
                    this.panel[i].getBuyButton().setDisabled(false);
                } else {
                    this.panel[i].getBuyButton().setDisabled(true);
                }
            }
            // getSelectedFrog is a frog number, so frog 2 selects panel[1], and 0 leaves every slot
            // unselected.
            if ((selectedFrog - 1) == i) {
                this.panel[i].setSelected(true);
            } else {
                this.panel[i].setSelected(false);
            }
        }
        // The owning level screen also shows gold, so a purchase here updates it too. Other owner
        // types are left alone.
        if (this.screen instanceof LevelScreen) {
            LevelScreen sc = (LevelScreen) this.screen;
            sc.refreshGold();
        }
        refreshGold();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        // refresh runs before the slide, so the slots and gold reflect any state that changed
        // while the shop was hidden.
        refresh();
        // Drops any move still running, such as an unfinished exitShop slide, so its ShopBackTask
        // cannot fire after the shop is shown again.
        this.shopPanel.clearActions();
        // Starts off the left edge at -300, so the swingOut move to SHOP_LAND slides the panel in.
        this.shopPanel.setX(-300);
        this.shopPanel.setVisible(true);
        // ShopHideTask passes the stage to setInputProcessor only after the 0.8 second action
        // ends. The null passed below takes effect at once, so the stage is handed over only when
        // the move has finished.
        this.shopPanel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(this.SHOP_LAND,
                        this.shopPanel.getY(),
                        0.8F, com.badlogic.gdx.math.Interpolation.swingOut),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ShopHideTask(this))));
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
    }

    @Override
    public void hide() {

    }

    /**
     * Blocks input at once, so no click lands during the 0.6 second move to x 810, past the right
     * edge of the 480-wide backdrop. The null interpolation makes the move linear, and
     * ShopBackTask then returns to the owner.
     */
    public final void exitShop() {
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
        this.shopPanel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(810.0F,
                                this.shopPanel.getY(),
                                0.6F, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ShopBackTask(this))));
    }

    /**
     * Must be called before exitShop's slide ends, since ShopBackTask casts any owner that is not
     * a LevelScreen to ZFQGamePassScreen.
     */
    public final void setScreen(com.badlogic.gdx.Screen scr) {
        screen = scr;
    }

    @Override
    public void render(float delta) {
        gold.refreshCounter();
        stage.act(delta);
        stage.draw();
        // Drawn after stage.draw, so the overlay appears on top of the shop.
        renderOverlay(delta);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
