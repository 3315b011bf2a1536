/*
 * Drives the end-of-level result screen on its own stage: a dark backdrop holding a table of
 * banners, three star buttons, score, gold and best counters and home, next, retry and shop
 * buttons, plus a separate highTable with the total badge and a mode-wide score sum. Callers set
 * mode, level, curLevel, sumLevel, success and the shop before show, since updateScore
 * dereferences curLevel and uses the mode arrays. show bumps AD_TIMES, decides nativeAdShown, lays
 * out the widgets for win or loss, parks the buttons off screen and saves scores, stars and gold.
 * render then counts score up, then gold, and finally slides the buttons into view.
 */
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
 * Result screen shown after a level ends, for both a win (success true) and a loss. While shopOpen
 * is true, rendering is handed to the shop screen.
 */
public class ZFQGamePassScreen implements Screen {
	ShopScreen shopScreen;
	/**
	 * Static, so the count is shared by every instance: show adds one, and ShowStarsTask sets it
	 * back to 0 once it reaches 2.
	 */
	public static int AD_TIMES = 0;
	public static final int MENU_ITEM_BEGIN = 1;
	boolean challenge;
	private String mode;
	private int level;
	private LevelData curLevel;
	private int sumLevel;
	public static final String MENU_CLICK = "over_menu";
	/**
	 * Button x positions are rewritten by updateUi on each show (win 90/307/197, loss 120/307/280)
	 * and read by hideButton and render.
	 */
	private float buttonY = 236;
	private float homex = 90f;
	private float nextx = 307f;
	private float highx = 73f;
	private float highy = 110f;
	private float retryx = 197f;
	ClickListener gameListener;
	boolean shopOpen = false;

	private int starY = 555;

	boolean scoreCounting = false;

	private boolean success = true;

	Stage stage;
	private Table table;

	private Image high;
	private Image successImage;
	private Image failedImage;
	private Image successImage2;
	private Image failedImage2;
	private Image scoreImage;
	private Image moneyImage;

	private ImageButton home;
	private ImageButton next;
	private Image record;
	private ImageButton retry;
	private Image shop;
	ImageButton star1;
	ImageButton star2;
	ImageButton star3;
	int digitX = 200;
	int digitY = 26;
	boolean nativeAdShown = false;
	int adWidth = 460;
	int adHeight = 280;
	int adLeft = 10;
	int adBottom = 145;
	private NumberWidget gold;
	private NumberWidget score;
	private NumberWidget best;
	private Table highTable;
	private NumberWidget totalActor;

	public ZFQGamePassScreen(ClickListener gameListener, AssetRegistry assets) {

		this.gameListener = gameListener;
		ViewManager.init();
		stage = ViewManager.createStage();

		Table back = new Table();
		back.setBackground(assets.getSpriteDrawable("BackBlack"));
		back.setBounds(0, 0, 480, 800);// 表格在屏幕上的位置和大小

		high = assets.getImage("Game", "total");

		table = new Table();
		successImage = assets.createImageAt("Game", "success", 42, 224);
		table.addActor(successImage);
		failedImage = assets.createImageAt("Game", "falled", 42, 224);
		table.addActor(failedImage);
		successImage2 = assets.createImageAt("Game", "success2", 104, 684);
		table.addActor(successImage2);
		failedImage2 = assets.createImageAt("Game", "falled2", 124, 684);
		table.addActor(failedImage2);
		// Label positions derive from the counter origin: scoreImage lands at (110, 551) and
		// moneyImage at (165, 506), beside where the counters go when a native ad is shown.
		scoreImage = assets.createImageAt("Game", "scoret", digitX - 90, digitY + 330 + 160 + 35);
		table.addActor(scoreImage);
		moneyImage = assets.createImageAt("Game", "money", digitX - 35, digitY + 330 + 120 + 30);
		table.addActor(moneyImage);

		home = new ImageButton(assets.getDrawable("Game", "home1"), assets.getDrawable("Game", "home2"));
		table.addActor(home);
		home.setPosition(homex, buttonY);

		home.addListener(new PauseClickListener(this));
		next = new ImageButton(assets.getDrawable("Game", "next1"), assets.getDrawable("Game", "next2"));
		table.addActor(next);
		next.setPosition(nextx, buttonY);
		next.addListener(new ReplayClickListener(this));

		record = assets.getImage("Game", "record");
		record.setVisible(false);

		retry = new ImageButton(assets.getDrawable("Game", "retry1"), assets.getDrawable("Game", "retry2"));
		table.addActor(retry);
		retry.setPosition(retryx, buttonY);
		retry.addListener(new ExitClickListener(this));
		shop = new Image(assets.getSprite("Game", "shop"));
		shop.setPosition(345, 350);
		shop.setOrigin(shop.getWidth() / 2, shop.getHeight() / 2);
		table.addActor(shop);
		shop.addListener(new ClickActionListener(new ScreenOpenListener(this)));

		// One style serves all three stars: the star2 drawable when unchecked, star1 when checked,
		// so updateScore only flips the checked state.
		ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.up = assets.getDrawable("Game", "star2");
		buttonStyle.checked = assets.getDrawable("Game", "star1");
		starTable1 = new Table();
		starTable2 = new Table();
		starTable3 = new Table();
		star1 = new ImageButton(buttonStyle);
		starTable1.add(star1);
		star2 = new ImageButton(buttonStyle);
		starTable2.add(star2);
		star3 = new ImageButton(buttonStyle);
		starTable3.add(star3);

		// Transform must be on for a Table's rotation to be applied when drawn; the outer stars
		// are tilted -130 and 125 degrees.
		starTable1.setTransform(true);
		starTable1.setPosition(152, starY);
		starTable1.setRotation(-130f);
		starTable2.setTransform(true);
		starTable2.setPosition(242, starY + 20);
		starTable3.setTransform(true);
		starTable3.setPosition(330, starY);
		starTable3.setRotation(125f);

		table.addActor(starTable1);
		table.addActor(starTable2);
		table.addActor(starTable3);
		star1.setTouchable(Touchable.disabled);
		star2.setTouchable(Touchable.disabled);
		star3.setTouchable(Touchable.disabled);

		gold = assets.createFontViewAt("SMF", 365f);
		table.addActor(gold);
		score = assets.createFontViewAt("SSF", 440f);
		table.addActor(score);
		best = assets.createFontViewAt("SSF", 405f);
		table.addActor(best);

		gold.withAlign(Align.START);
		score.withAlign(Align.START);
		best.withAlign(Align.START);

		back.addActor(table);
		table.addActor(record);
		record.setPosition(318f, 530f);
		stage.addActor(back);

		highTable = new Table();
		stage.addActor(highTable);
		highTable.addActor(high);
		highTable.setPosition(0f, 0f);
		high.setPosition(highx, highy);
		high.setOrigin(high.getWidth() / 2, high.getHeight() / 2);

		high.addListener(new ClickActionListener(new GooglePlayListener(this)));

		totalActor = assets.createFontView("SSF");
		highTable.addActor(totalActor);
		totalActor.setPosition(288f, 138f);
		totalActor.withAlign(Align.END);

	}

	private void showAni() {
		table.clearActions();
		// The target is read before the next line moves the table, so the table jumps up to y 610
		// and swings back to where it rested over 0.5 seconds, then ShowStarsTask runs 0.6 seconds
		// later.
		table.addAction(Actions.sequence(Actions.moveTo(table.getX(), table.getY(), 0.5f, Interpolation.swingOut), Actions.delay(0.6f),
				Actions.run(new ShowStarsTask(this))));
		table.setPosition(table.getX(), 610);
		// highTable rises from y -80, where hideButton parks it, to 0.
		highTable.addAction(Actions.moveTo(0, 0, 0.5f, null));
	}

	@Override
	public void render(float delta) {
		// While the shop is open its render replaces this screen's, so this stage neither acts nor
		// draws.
		if (shopOpen) {
			shopScreen.render(delta);
		} else {
			stage.act(delta);

			// Score counts up first; gold advances only after score hits its target, and counting
			// stops once gold reaches its own.
			if (scoreCounting) {
				BirdZumaGame.SOUND_POOL.playLoop(21);
				score.refreshCounter();
				if (score.isValueReached()) {
					gold.refreshCounter();
				}
				if (gold.isValueReached()) {
					scoreCounting = false;
					// Buttons end higher with a native ad: home ends at y 236 + 15 = 251 normally,
					// or 236 + 180 = 416 with the ad.
					float buttonRise = 0;
					if (!nativeAdShown) {
						buttonRise = 15;
					} else {
						buttonRise = 180;
					}
					this.home.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(this.homex,
							this.buttonY + buttonRise, 0.2f, null)));
					this.next.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(this.nextx,
							this.buttonY + buttonRise, 0.2f, null)));
					this.retry.setVisible(true);
					this.retry.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(this.retryx,
							this.buttonY + buttonRise, 0.2f, null)));

				}
			}
			stage.draw();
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

	/**
	 * level is 1-based: level 3 reads and writes index 2 of the mode's best-score array; a null or
	 * too short array leaves best untouched.
	 */
	private void updateScore() {
		int[] bestScores = GameSettings.getInstance().getIntArray(mode);

		int newScore = ScoreCounter.getScore();
		record.setVisible(false);
		if (bestScores != null && bestScores.length >= level) {
			best.setValue(bestScores[level - 1], false);
			if (newScore > bestScores[level - 1]) {
				// A new best is saved only on a win. The record badge appears only when an earlier
				// positive best was beaten, not on a first score.
				// bestScores is the stored array itself, so the earlier best is read before the save.
				if (success) {
					if (bestScores[level - 1] > 0) {
						record.setVisible(true);
					}
					GameSettings.getInstance().setArrayValue(mode, level - 1,
							newScore);
				} else {
					record.setVisible(false);
				}

			} else {
				record.setVisible(false);
			}

		}
		// A negative stored best is shown as 0.
		if (best.getValue() < 0) {
			best.setValue(0, false);
		}
		// Reset to 0 first so the counter refreshed in render climbs from zero up to newScore.
		score.setValue(0, false);
		score.setValue(newScore, true);
		// Stars for this score are stored under the mode name plus "star" on every result, win or
		// loss, at the same index.
		GameSettings.getInstance().setArrayValue(mode + "star", level - 1,
				curLevel.starsFor(newScore));

		// Stars and the throb of an earlier showing are cleared first.
		star1.setChecked(false);
		star2.setChecked(false);
		star3.setChecked(false);
		star1.clearActions();
		star1.getImage().clearActions();
		// Each threshold reached checks one more star, e.g. thresholds 1000/2000/3000 and a score
		// of 2500 check star1 and star2; only star1 gets the endless throb.
		if (newScore >= this.curLevel.getThreshold1()) {
			star1.setChecked(true);
			star1.addAction((UiActions.throbForever()));
			star1.getImage().addAction((UiActions.throbForever()));
		}
		if (newScore >= this.curLevel.getThreshold2()) {
			star2.setChecked(true);
		}
		if (newScore >= this.curLevel.getThreshold3()) {
			star3.setChecked(true);
		}

		// Gold is first set to the old balance without animation, then to the new one with it, so
		// the counter climbs by the reward: a rate of 0.1 and a score of 2505 give (int) 250.5 =
		// 250 gold.
		gold.setValue(GameSettings.getInstance().getAvailableGold(), false);
		float goldRate = FrogLevels.getInstance().getCurrentLevel().getGoldRate();
		GameSettings.getInstance().addGold((int) (goldRate * newScore));
		gold.setValue(GameSettings.getInstance().getAvailableGold(), true);

	}

	public void setSuccess(boolean success) {
		this.success = success;

	}

	Table starTable1;

	Table starTable2;

	Table starTable3;

	/**
	 * Sets visibility and positions for four cases, win or loss with or without a native ad; with
	 * the ad, highTable and best are hidden, the money and score labels appear and the stars move
	 * up 70.
	 */
	private void updateUi() {
		int total = GameSettings.getInstance().sumArray(mode);
		totalActor.setValue(total, false);
		highTable.setVisible(!nativeAdShown);
		moneyImage.setVisible(nativeAdShown);
		scoreImage.setVisible(nativeAdShown);
		if (success) {
			BirdZumaGame.SOUND_POOL.play(28);
			if (nativeAdShown) {
				successImage2.setVisible(true);
				successImage.setVisible(false);
				failedImage2.setVisible(false);
				failedImage.setVisible(false);
				star1.setVisible(true);
				star2.setVisible(true);
				star3.setVisible(true);
				best.setVisible(false);
				// With the ad: gold at y 26 + 330 + 160 = 516 and score at 26 + 405 + 120 = 551.
				gold.setPosition(digitX, digitY + 330 + 160);
				score.setPosition(digitX, digitY + 405 + 120);
				shop.setVisible(false);
				starTable1.setY(starY + 70);
				starTable2.setY(starY + 20 + 70);
				starTable3.setY(starY + 70);
			} else {
				shop.setVisible(true);
				best.setVisible(true);
				successImage.setVisible(true);
				successImage2.setVisible(false);
				failedImage.setVisible(false);
				failedImage2.setVisible(false);
				star1.setVisible(true);
				star2.setVisible(true);
				star3.setVisible(true);
				// Without the ad: gold at y 376, score at 447, best at 412.
				gold.setPosition(digitX, digitY + 330 + 20);
				score.setPosition(digitX, digitY + 405 + 16);
				best.setPosition(digitX, digitY + 370 + 16);
				starTable1.setY(starY);
				starTable2.setY(starY + 20);
				starTable3.setY(starY);
			}

			next.setVisible(true);
			homex = 90f;
			nextx = 307f;
			retryx = 197f;

		} else {
			BirdZumaGame.SOUND_POOL.play(27);
			// On a loss next stays hidden, and home and retry spread to x 120 and 280 to fill the
			// row.
			homex = 120f;
			nextx = 307f;
			retryx = 280f;
			next.setVisible(false);

			if (nativeAdShown) {
				successImage2.setVisible(false);
				successImage.setVisible(false);
				failedImage2.setVisible(true);
				star1.setVisible(true);
				star2.setVisible(true);
				star3.setVisible(true);
				failedImage.setVisible(false);
				shop.setVisible(false);
				best.setVisible(false);
				gold.setPosition(digitX, digitY + 330 + 160);
				score.setPosition(digitX, digitY + 405 + 120);
				starTable1.setY(starY + 70);
				starTable2.setY(starY + 20 + 70);
				starTable3.setY(starY + 70);
			} else {
				shop.setVisible(true);
				best.setVisible(true);
				successImage.setVisible(false);
				failedImage.setVisible(true);
				successImage2.setVisible(false);
				failedImage2.setVisible(false);
				gold.setPosition(210, 375);
				score.setPosition(210, 450);
				best.setPosition(210, 415);
				// Without the ad a loss shows no stars at all.
				star1.setVisible(false);
				star2.setVisible(false);
				star3.setVisible(false);
			}

		}

	}

	/**
	 * Clears the flag ScreenOpenListener sets, so render draws this stage again, and routes input
	 * back to it.
	 */
	public void backShop() {
		shopOpen = false;
		Gdx.input.setInputProcessor(stage);

	}

	@Override
	public void show() {

		// The stage is handed back via Gdx.input only after the intro: at once when nativeAdShown is true,
		// otherwise from ShowStarsTask when the slide ends.
		scoreCounting = false;
		shopOpen = false;
		Gdx.input.setInputProcessor(null);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPause();
		}
		// On the second showing the rate prompt is shown and the else-if skips the native ad
		// check, though the next test can still turn the ad on.
		AD_TIMES++;
		nativeAdShown = false;
		if (AD_TIMES == 2) {
			BirdZumaGame.actionResolver.showRate();
		} else if (BirdZumaGame.actionResolver.isNativeAd()) {
			nativeAdShown = true;
		}

		if (BirdZumaGame.actionResolver.isNativeAd() && BirdZumaGame.actionResolver.getNativeWithNgs()) {
			nativeAdShown = true;
		}
		updateUi();
		// With a native ad the slide-in is skipped and counting starts at once.
		if (nativeAdShown) {
			SplashScreen.showNativeAd(adWidth, adHeight, adLeft, adBottom);
			Gdx.input.setInputProcessor(stage);
			scoreCounting = true;
		} else {
			showAni();
		}
		// updateUi must run first: it sets homex, nextx and retryx, which hideButton uses to park
		// the buttons.
		hideButton();
		updateScore();
		openMode();

	}

	/**
	 * Unlocks a mode only when the shown level is the last of its set and that set has 10, 20 or
	 * 30 levels, setting mode 1, 2 or 3; it runs on losses too.
	 */
	public void openMode() {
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
		// Buttons wait 150 below the screen; on a win home sits at x -130 and next at 527, outside
		// the 480-wide view, and render later slides each to its x at buttonY plus the rise.
		home.setPosition(homex - 220.0f, -150);
		next.setPosition(nextx + 220f, -150);
		retry.setPosition(nextx, -150);
		retry.setVisible(false);
		highTable.setPosition(0, -80);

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
		stage.dispose();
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

	public void setShop(ShopScreen shopScreen) {
		this.shopScreen = shopScreen;

	}

}
