package com.synovik.game.zuma.main.lev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.evnetia.marblekingdom.ZFQAppActivityBlast2;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.screen2.GameScreen;
import com.synovik.game.zuma.main.screen2.LevelSelectScreen;
import com.synovik.game.zuma.main.screen2.MenuScreen;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The frog shop on the stand-in phone: the activity boots, the taps go through the menu and the
 * world map to the first world's level list, and its shop button opens the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ShopScreenTest {
    private Device d;

    @Test
    public void buyingIsRefusedWhenGoldIsShort() throws Exception {
        ShopScreen shop = openShop(0);
        // a fresh store holds 100 gold, the first frog costs 10000
        assertTrue(shop.panel[0].getBuyButton().isDisabled());
        d.tap(shop.panel[0]);
        assertEquals(100, GameSettings.getInstance().getAvailableGold());
        assertEquals(0, GameSettings.getInstance().getIntArray("sold")[0]);
        assertEquals(0, GameSettings.getInstance().getSelectedFrog());
        assertFalse(prefs().contains("gold"));
    }

    @Test
    public void aPurchaseSpendsAndSavesGoldAndSelectsTheFrog() throws Exception {
        ShopScreen shop = openShop(10050);
        d.tap(shop.panel[0]);
        assertEquals(150, GameSettings.getInstance().getAvailableGold());
        assertEquals(150, prefs().getInteger("gold"));
        assertTrue(prefs().getString("sold").startsWith("1,"));
        assertEquals(1, prefs().getInteger("arg1"));
        assertTrue(shop.panel[0].isSelected());
        assertSame(FrogLevels.getInstance().getFrog(1), FrogLevels.getInstance().getCurrentLevel());
    }

    @Test
    public void theSelectedFrogIsWhatTheNextLevelUses() throws Exception {
        ShopScreen shop = openShop(0);
        // the second frog was bought before
        GameSettings.getInstance().getIntArray("sold")[1] = 1;
        shop.refresh();
        d.tap(shop.panel[1]);
        assertEquals(2, prefs().getInteger("arg1"));
        d.tap(shop.panel[1]);
        assertEquals(0, prefs().getInteger("arg1"));
        d.tap(shop.panel[1]);
        assertTrue(shop.panel[1].isSelected());
        // the shop's close area, then the first level
        d.tap(407, 800 - 577);
        d.framesUntil(LevelScreen.class, 120);
        d.frames(60);
        ArrayList<Actor> buttons = Device.field(d.screen(), "levelButtons");
        d.tap(buttons.get(0));
        d.framesUntil(GameScreen.class, 3000);
        Object frog = Device.field(d.screen(), "frog");
        assertSame(FrogLevels.getInstance().getFrog(2), Device.field(frog, "level"));
    }

    /** Boots to the menu, adds the gold, then goes to the first world's level list and opens its shop. */
    private ShopScreen openShop(int gold) throws Exception {
        d = Device.start(ZFQAppActivityBlast2.class);
        d.framesUntil(MenuScreen.class, 2000);
        GameSettings.getInstance().addGold(gold);
        d.frames(60);
        d.tap((Actor) Device.field(d.screen(), "playButton"));
        d.framesUntil(LevelSelectScreen.class, 300);
        d.frames(60);
        ArrayList<Circle> points = Device.field(d.screen(), "points");
        d.tap(points.get(0).x, 800 - points.get(0).y);
        d.framesUntil(LevelScreen.class, 300);
        d.frames(60);
        LevelScreen list = (LevelScreen) d.screen();
        // the 80x60 shop button at (382, 722)
        d.tap(422, 800 - 752);
        // two click pulses, then the 0.8 s slide-in
        d.frames(120);
        assertTrue(list.shopOpen);
        return list.shopScreen;
    }

    private Preferences prefs() {
        return Gdx.app.getPreferences(GameSettings.getInstance().preferencesName);
    }


}
