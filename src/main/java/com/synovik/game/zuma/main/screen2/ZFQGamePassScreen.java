package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.ClickActionListener;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberWidget;
import com.my.ui.core.tool.UiActions;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lev.LevelData;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lev.SplashScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ScoreCounter;

/**
 * Result screen shown after a level ends, for both a win (sus true) and a loss. While flag is
 * true, rendering is handed to the shop screen.
 */
public class ZFQGamePassScreen implements Screen {
	ShopScreen screen;
	/**
	 * Counts how many times this screen has been shown. On the second showing show() calls
	 * showRate, and ShowStarsTask shows the cp ad and resets the count to 0.
	 */
	public static int AD_TIMES = 0;
	public static final int MENU_ITEM_BEGIN = 1;
	boolean challenge;
	private String mode;
	private int level;
	private LevelData curLevel;
	private int sumLevel;
	public static final String MENU_CLICK = "over_menu";
	private float buttonY = 236;
	private float homex = 90f;
	private float nextx = 307f;
	private float highx = 73f;
	private float highy = 110f;
	private float retryx = 197f;
	ClickListener clickListen;
	boolean flag = false;

	private int starY = 555;

	boolean scorebegin = false;

	private boolean sus = true;

	Stage stage;
	private Table table;

	private Image high;
	private Image simage;
	private Image fImage;
	private Image simage2;
	private Image fImage2;
	private Image fscore;
	private Image fmoney;

	private ImageButton home;
	private ImageButton next;
	private Image record;
	private ImageButton retry;
	private Image shop;
	ImageButton star1;
	ImageButton star2;
	ImageButton star3;
	int digxx = 200;
	int digyy = 26;
	boolean showad = false;
	int ww = 460;
	int hh = 280;
	int xx = 10;
	int yy = 145;
	private NumberWidget gold;
	private NumberWidget score;
	private NumberWidget best;
	private Table highTable;
	private NumberWidget totalActor;

	public ZFQGamePassScreen(ClickListener clickListen, AssetRegistry assets) {

		this.clickListen = clickListen;
		ViewManager.init();
		stage = ViewManager.createStage();

		Table back = new Table();
		back.a(assets.getSpriteDrawable("BackBlack"));
		back.a(0, 0, 480, 800);// 表格在屏幕上的位置和大小

		high = assets.getImage("Game", "total");

		table = new Table();
		simage = assets.createSizedImage("Game", "success", 42, 224);
		table.b(simage);
		fImage = assets.createSizedImage("Game", "falled", 42, 224);
		table.b(fImage);
		simage2 = assets.createSizedImage("Game", "success2", 104, 684);
		table.b(simage2);
		fImage2 = assets.createSizedImage("Game", "falled2", 124, 684);
		table.b(fImage2);
		// Placed at (110, 551), above the gold counter's ad-layout spot at (200, 516).
		fscore = assets.createSizedImage("Game", "scoret", digxx - 90, digyy + 330 + 160 + 35);
		table.b(fscore);
		// Placed at (165, 506).
		fmoney = assets.createSizedImage("Game", "money", digxx - 35, digyy + 330 + 120 + 30);
		table.b(fmoney);

		home = new ImageButton(assets.getDrawable("Game", "home1"), assets.getDrawable("Game", "home2"));
		table.b(home);
		home.a(homex, buttonY);

		home.a(new PauseClickListener(this));
		next = new ImageButton(assets.getDrawable("Game", "next1"), assets.getDrawable("Game", "next2"));
		table.b(next);
		next.a(nextx, buttonY);
		next.a(new ReplayClickListener(this));

		record = assets.getImage("Game", "record");
		record.a(false);

		retry = new ImageButton(assets.getDrawable("Game", "retry1"), assets.getDrawable("Game", "retry2"));
		table.b(retry);
		retry.a(retryx, buttonY);
		retry.a(new ExitClickListener(this));
		shop = new Image(assets.getSprite("Game", "shop"));
		shop.a(345, 350);
		shop.d(shop.j() / 2, shop.k() / 2);
		table.b(shop);
		shop.a(new ClickActionListener(new ScreenOpenListener(this)));

		ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.a = assets.getDrawable("Game", "star2");
		buttonStyle.d = assets.getDrawable("Game", "star1");
		testTable1 = new Table();
		testTable2 = new Table();
		testTable3 = new Table();
		star1 = new ImageButton(buttonStyle);
		testTable1.d(star1);
		star2 = new ImageButton(buttonStyle);
		testTable2.d(star2);
		star3 = new ImageButton(buttonStyle);
		testTable3.d(star3);

		testTable1.c(true);
		testTable1.a(152, starY);
		testTable1.h(-130f);
		testTable2.c(true);
		testTable2.a(242, starY + 20);
		testTable3.c(true);
		testTable3.a(330, starY);
		testTable3.h(125f);

		table.b(testTable1);
		table.b(testTable2);
		table.b(testTable3);
		star1.a(Touchable.b);
		star2.a(Touchable.b);
		star3.a(Touchable.b);

		gold = assets.createScaledFontView("SMF", 365f);
		table.b(gold);
		score = assets.createScaledFontView("SSF", 440f);
		table.b(score);
		best = assets.createScaledFontView("SSF", 405f);
		table.b(best);

		score.withAlign(Align.START);
		score.withAlign(Align.START);
		score.withAlign(Align.START);

		back.b(table);
		table.b(record);
		record.a(318f, 530f);
		stage.a(back);

		highTable = new Table();
		stage.a(highTable);
		highTable.b(high);
		highTable.a(0f, 0f);
		high.a(highx, highy);
		high.d(high.j() / 2, high.k() / 2);

		high.a(new ClickActionListener(new GooglePlayListener(this)));

		totalActor = assets.createFontView("SSF");
		highTable.b(totalActor);
		totalActor.a(288f, 138f);
		totalActor.withAlign(Align.END);

	}

	/**
	 * The first move's target is read from the table before it is shifted up to y 610, so the
	 * slide brings it back to its laid-out place. ShowStarsTask then runs after a further 0.6
	 * delay.
	 */
	private void showAni() {
		table.b();
		table.a(Actions.a(Actions.a(table.h(), table.i(), 0.5f, Interpolation.M), Actions.a(0.6f),
				Actions.a(new ShowStarsTask(this))));
		table.a(table.h(), 610);
		highTable.a(Actions.a(0, 0, 0.5f, null));
	}

	@Override
	public void render(float arg0) {
		// Set by ScreenOpenListener and cleared by backShop. While it is set, this stage is
		// neither updated nor drawn.
		if (flag) {
			screen.render(arg0);
		} else {
			stage.a(arg0);

			if (scorebegin) {
				// The score counter runs first. Gold starts counting only once the score has
				// reached its target.
				BirdZumaGame.SOUND_POOL.playLoop(21);
				score.refreshCounter();
				if (score.isValueReached()) {
					gold.refreshCounter();
				}
				if (gold.isValueReached()) {
					scorebegin = false;
					// With no ad the buttons settle at y 236 + 15 = 251. With the native ad shown
					// they settle at 236 + 180 = 416, above the ad box.
					float ssx = 0;
					if (!showad) {
						ssx = 15;
					} else {
						ssx = 180;
					}
					this.home.a(Actions.a(Actions.a(0.1f), Actions.a(this.homex,
							this.buttonY + ssx, 0.2f, null)));
					this.next.a(Actions.a(Actions.a(0.1f), Actions.a(this.nextx,
							this.buttonY + ssx, 0.2f, null)));
					this.retry.a(true);
					this.retry.a(Actions.a(Actions.a(0.1f), Actions.a(this.retryx,
							this.buttonY + ssx, 0.2f, null)));

				}
			}
			stage.a();
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	public void setMode(String mode) {
		this.mode = mode;

	}

	public void setLevel(int level) {
		this.level = level;

	}

	private void updateScore() {
		int[] score2 = GameSettings.getInstance().getIntArray(mode);

		int sc = ScoreCounter.getScore();
		// The best score is shown as stored before this run, so a new record never replaces the
		// displayed best on this screen.
		if (score2 != null && score2.length > level) {
			best.setValue(score2[level - 1], false);
			if (sc > score2[level - 1]) {
				// A new best is saved only on a win. The record badge appears only when an earlier
				// positive best was beaten, not on a first score.
				if (sus) {
					GameSettings.getInstance().setArrayValue(mode, level - 1,
							sc);
					if (score2[level - 1] > 0) {
						record.a(true);
					}
				} else {
					record.a(false);
				}

			} else {
				record.a(false);
			}

		}
		if (best.getValue() < 0) {
			best.setValue(0, false);
		}
		// Reset to 0 first so the counter refreshed in render climbs from zero up to sc.
		score.setValue(0, false);
		score.setValue(sc, true);
		// The star count is stored whether the level was won or lost.
		GameSettings.getInstance().setArrayValue(mode + "star", level - 1,
				curLevel.starsFor(sc));

		if (sc >= this.curLevel.getThreshold1()) {
			star1.d(true);
			star1.a((UiActions.throbForever()));
			star1.M().a((UiActions.throbForever()));
		}
		if (sc >= this.curLevel.getThreshold2()) {
			star2.d(true);
		}
		if (sc >= this.curLevel.getThreshold3()) {
			star3.d(true);
		}

		// Gold is shown at its old total, then set to the new total, so the counter in render
		// counts up by the reward. Example: rate 0.1 and score 1234 add (int) 123.4 = 123.
		gold.setValue(GameSettings.getInstance().getAvailableGold(), false);
		float bl = FrogLevels.getInstance().getCurrentLevel().getGoldRate();
		GameSettings.getInstance().addGold((int) (bl * sc));
		gold.setValue(GameSettings.getInstance().getAvailableGold(), true);

	}

	public void setSus(boolean sus) {
		this.sus = sus;

	}

	Table testTable1;

	Table testTable2;

	Table testTable3;

	/**
	 * Must run before hideButton and render, because it sets homex, nextx and retryx, which both
	 * of them use. On a loss the home and retry buttons spread to 120 and 280 since next is
	 * hidden.
	 */
	private void updateUi() {
		int total = GameSettings.getInstance().sumArray(mode);
		totalActor.setValue(total, false);
		highTable.a(!showad);
		fmoney.a(showad);
		fscore.a(showad);
		if (sus) {
			BirdZumaGame.SOUND_POOL.play(28);
			if (showad) {
				simage2.a(true);
				simage.a(false);
				fImage2.a(false);
				fImage.a(false);
				star1.a(true);
				star2.a(true);
				star3.a(true);
				best.a(false);
				gold.a(digxx, digyy + 330 + 160);
				score.a(digxx, digyy + 405 + 120);
				shop.a(false);
				// In the ad layout the stars sit 70 higher: 625, 645 and 625.
				testTable1.c(starY + 70);
				testTable2.c(starY + 20 + 70);
				testTable3.c(starY + 70);
			} else {
				shop.a(true);
				best.a(true);
				simage.a(true);
				simage2.a(false);
				fImage.a(false);
				fImage2.a(false);
				star1.a(true);
				star2.a(true);
				star3.a(true);
				gold.a(digxx, digyy + 330 + 20);
				score.a(digxx, digyy + 405 + 16);
				best.a(digxx, digyy + 370 + 16);
			}

			next.a(true);
			homex = 90f;
			nextx = 307f;
			retryx = 197f;

		} else {
			BirdZumaGame.SOUND_POOL.play(27);
			homex = 120f;
			nextx = 307f;
			retryx = 280f;
			next.a(false);

			if (showad) {
				simage2.a(false);
				simage.a(false);
				fImage2.a(true);
				star1.a(true);
				star2.a(true);
				star3.a(true);
				fImage.a(false);
				shop.a(false);
				best.a(false);
				gold.a(digxx, digyy + 330 + 160);
				score.a(digxx, digyy + 405 + 120);
				testTable1.c(starY + 70);
				testTable2.c(starY + 20 + 70);
				testTable3.c(starY + 70);
			} else {
				shop.a(true);
				best.a(true);
				simage.a(false);
				fImage.a(true);
				simage2.a(false);
				fImage2.a(false);
				gold.a(210, 375);
				score.a(210, 450);
				best.a(210, 415);
				star1.a(false);
				star2.a(false);
				star3.a(false);
			}

		}

	}

	public void backShop() {
		flag = false;
		Gdx.d.a(stage);

	}

	@Override
	public void show() {

		// The stage is handed back via Gdx.d only after the intro: at once when showad is true,
		// otherwise from ShowStarsTask when the slide ends.
		scorebegin = false;
		flag = false;
		Gdx.d.a(null);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPause();
		}
		AD_TIMES++;
		showad = false;
		// On the second showing the rate prompt takes the place of the native ad. The check after
		// this block can still turn the ad on.
		if (AD_TIMES == 2) {
			BirdZumaGame.actionResolver.showRate();
		} else if (BirdZumaGame.actionResolver.isNativeAd()) {
			showad = true;
		}

		if (BirdZumaGame.actionResolver.isNativeAd() && BirdZumaGame.actionResolver.getNativeWithNgs()) {
			showad = true;
		}
		updateUi();
		if (showad) {
			SplashScreen.showNativeAd(ww, hh, xx, yy);
			Gdx.d.a(stage);
			scorebegin = true;
		} else {
			showAni();
		}
		// Moves the buttons off screen before render slides them in. Example: home goes to 90 -
		// 220 = -130 and next to 307 + 220 = 527, both at y -150.
		hideButton();
		updateScore();
		openMode();

	}

	public void openMode() {
		// Only reaching the last level of a 10, 20 or 30 level set changes the mode, to 1, 2 or 3.
		// Any other sumLevel leaves it as it is.
		if (level == sumLevel) {
			if (sumLevel == 10) {
				GameSettings.getInstance().setMode(1);
			} else if (sumLevel == 20) {
				GameSettings.getInstance().setMode(2);
			} else if (sumLevel == 30) {
				GameSettings.getInstance().setMode(3);
			}

		}

	}

	public void hideButton() {
		home.a(homex - 220.0f, -150);
		next.a(nextx + 220f, -150);
		retry.a(nextx, -150);
		retry.a(false);
		highTable.a(0, -80);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	private float targetScore = 0;

	@Override
	public void dispose() {
		stage.d();
	}

	public void layout() {

	}

	public void setFail() {

	}

	public void setTargetScore(int score) {
		targetScore = score;

	}

	public void setCurLevel(LevelData curLevel) {
		this.curLevel = curLevel;

	}

	public void setSumLevel(int sumLevel) {
		this.sumLevel = sumLevel;
	}

	/**
	 * Needed before the shop icon is clicked, because ScreenOpenListener reads this field.
	 */
	public void setShop(ShopScreen shopScreen) {
		this.screen = shopScreen;

	}

}
