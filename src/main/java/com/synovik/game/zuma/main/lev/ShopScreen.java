package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.math.aq;
import com.badlogic.gdx.scenes.scene2d.ui.ab;
import com.my.ui.core.tool.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.BaseScreen;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberWidget;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.frog.FrogLevels;

/**
 * Shop for three frogs. panel[i] shows frog i+1. The persisted "sold" array holds one flag per
 * slot, and getArg1 holds the selected frog number, with 0 meaning none.
 */
public final class ShopScreen extends BaseScreen {

    com.badlogic.gdx.v screen;
    aq closeArea = new aq();
    aq openArea = new aq();
    aq exitArea = new aq();
    LevelPanel[] panel = new LevelPanel[3];
    /**
     * This is passed as a float to the action started in show(). exitShop passes 810.0F in the
     * same position.
     */
    private int SHOP_LAND = 54;
    private NumberWidget gold;
    ab shopPanel;
    private com.badlogic.gdx.graphics.glutils.s shape;
    Trigger firstBuyAction;
    Trigger secondBuyAction;
    Trigger thirdBuyAction;

    /**
     * Builds the three slots in order, so panel[0..2] hold frogs 1..3. Prices are read only once,
     * here, and refresh() compares gold against these stored values.
     */
    public ShopScreen(AssetRegistry reo) {
        stage = ViewManager.getInstance().createStage();
        ab bg = new ab();
        bg.a(reo.getSpriteDrawable("BackBlack"));
        bg.a(0, 0, 480, 800);
        gold = reo.createFontView("SMF");
        gold.setIcon(reo.getSprite("shop", "bgold"),
                Align.LEFT);
        shopPanel = new ab();
        shopPanel.a(reo.getDrawable("shop",
                "fort"));
        shape = new com.badlogic.gdx.graphics.glutils.s();
        shopPanel.a(40f, 150f, 400f, 499f);
        shopPanel.d(reo.getImage("shop", "close")).c().b().f();
        // ShopInputListener calls exitShop() for taps that hit this 45 by 45 area.
        this.exitArea.a(385f, 555f, 45f, 45f);
        shopPanel.Q();
        shopPanel.P().b(46f);
        ab pp = shopPanel;
        pp.Q();
        // add 1
        LevelPanel lp = new LevelPanel();
        this.panel[0] = lp;
        com.badlogic.gdx.scenes.scene2d.ui.j ls = new com.badlogic.gdx.scenes.scene2d.ui.j();
        ls.a = reo.getFont("bb");
        lp.setBackgroundNormal(reo.getDrawable("shop", "p11"));
        lp.setBackgroundActive(reo.getDrawable("shop", "p12"));
        lp.setSelectedIcon(reo.getImage("shop", "select"));
        lp.setUnselectedIcon(reo.getImage("shop", "noselect"));
        lp.setTitleImage(reo.getImage("shop", "a"));
        int ss = FrogLevels.getInstance().getFrog(1)
                .getPrice();
        lp.setPrice(ss);
        lp.setBuyButtonStyle(reo.createButtonStyle("shop", "buy2", "buy1"));
        lp.build();
        pp.d(lp);
        lp.a(com.badlogic.gdx.scenes.scene2d.l.a);
        // FirstSlotClick reaches this action through the shop field, so it must be set before any
        // click arrives.
        firstBuyAction = new BuyFirstFrogAction(this);
        lp.a(new FirstSlotClick(this));
        pp.Q();
        // add 2
        lp = new LevelPanel();
        this.panel[1] = lp;
        lp.setBackgroundNormal(reo.getDrawable("shop", "p21"));
        lp.setBackgroundActive(reo.getDrawable("shop", "p22"));
        lp.setSelectedIcon(reo.getImage("shop", "select"));
        lp.setUnselectedIcon(reo.getImage("shop", "noselect"));
        lp.setTitleImage(reo.getImage("shop", "b"));
        lp.setBuyButtonStyle(reo.createButtonStyle("shop", "buy2", "buy1"));
        ss = FrogLevels.getInstance().getFrog(2).getPrice();
        lp.setPrice(ss);
        lp.build();
        pp.d(lp);
        lp.a(com.badlogic.gdx.scenes.scene2d.l.a);
        secondBuyAction = new BuySecondFrogAction(this);
        lp.a(new SecondSlotClick(this));
        pp.Q();
        // add 3
        lp = new LevelPanel();
        this.panel[2] = lp;
        lp.setBackgroundNormal(reo.getDrawable("shop", "p31"));
        lp.setBackgroundActive(reo.getDrawable("shop", "p32"));
        lp.setSelectedIcon(reo.getImage("shop", "select"));
        lp.setUnselectedIcon(reo.getImage("shop", "noselect"));
        lp.setTitleImage(reo.getImage("shop", "c"));
        lp.setBuyButtonStyle(reo.createButtonStyle("shop", "buy2", "buy1"));
        ss = FrogLevels.getInstance().getFrog(3).getPrice();
        lp.setPrice(ss);
        lp.build();
        pp.d(lp);
        lp.a(com.badlogic.gdx.scenes.scene2d.l.a);
        thirdBuyAction = new BuyThirdFrogAction(this);
        lp.a(new ThirdSlotClick(this));
        bg.b(shopPanel);
        this.stage.a(bg);
        shopPanel.b(gold);
        this.gold.a(35f, 380f);
        this.stage.a(new ShopInputListener(this));
        this.shopPanel.a(true);
        refreshGold();
    }

    private void refreshGold() {
        gold.setNumber(GameSettings.getInstance()
                .getAvailableGold(), true);
    }

    /**
     * Rebuilds every slot from persisted state: the sold flag, the buy button flag based on
     * affordability, and the selection from getArg1.
     */
    public final void refresh() {
        int[] ss = GameSettings.getInstance()
                .getIntArray("sold");
        int avi = GameSettings.getInstance().getAvailableGold();
        int now = GameSettings.getInstance()
                .getArg1();
        for (int i = 0; i < 3; i++) {
            // "sold" needs at least three entries. A sold slot leaves its buy button untouched.
            if (ss[i] > 0) {
                this.panel[i].setSold(true);
            } else {
                this.panel[i].setSold(false);
                // With 300 gold and a price of 250 the button gets false; with 200 gold it gets
                // true. Slot clicks buy only while G() returns false.
                if (avi >= this.panel[i].getPrice()) {
                    this.panel[i].getBuyButton().e(false);
                } else {
                    this.panel[i].getBuyButton().e(true);
                }
            }
            // getArg1 is a frog number, so an arg1 of 2 selects panel[1], and 0 leaves every slot
            // unselected.
            if ((now - 1) == i) {
                this.panel[i].setSelected(true);
            } else {
                this.panel[i].setSelected(false);
            }
        }
        // Keeps the calling LevelScreen's gold display in step after a purchase spends gold.
        if (this.screen instanceof LevelScreen) {
            LevelScreen sc = (LevelScreen) this.screen;
            sc.refreshGold();
        }
        refreshGold();
    }

    @Override
    public void resize(int arg0, int arg1) {
    }

    @Override
    public void show() {
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        // Slot state is rebuilt before the panel is shown, so it matches current gold and
        // selection.
        refresh();
        this.shopPanel.b();
        this.shopPanel.b(-300);
        this.shopPanel.a(true);
        // ShopHideTask passes the stage to com.badlogic.gdx.i.d.a only after the 0.8 second action
        // ends. The null passed below takes effect at once, so the stage is handed over only when
        // the move has finished.
        this.shopPanel.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a((float) this.SHOP_LAND,
                        this.shopPanel.i(),
                        0.8F, com.badlogic.gdx.math.f.M),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(new ShopHideTask(this))));
        com.badlogic.gdx.i.d.a(null);
    }

    @Override
    public void hide() {

    }

    /**
     * Passes null to the same call show() uses. After the 0.6 second action, ShopBackTask returns
     * to screen, which must have been set to a LevelScreen or ZFQGamePassScreen first.
     */
    public final void exitShop() {
        com.badlogic.gdx.i.d.a(null);
        this.shopPanel.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a(810.0F,
                                this.shopPanel.i(),
                                0.6F, null),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(new ShopBackTask(this))));
    }

    public final void setScreen(com.badlogic.gdx.v scr) {
        screen = scr;
    }

    @Override
    public void render(float arg0) {
        gold.y();
        stage.a(arg0);
        stage.a();
        renderOverlay(arg0);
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
