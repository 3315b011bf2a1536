/*
 * Builds the start menu on its own stage: background, title, buttons, sound and music toggles, a
 * popup dialog and a level select screen that is created once and reused by enter. show points
 * input at the stage, pops the dialog, sets both toggles from GameSettings and re-runs
 * layoutButtons to place the right-hand column. render acts and draws the stage, then makes the
 * legend button and its light match BirdZumaGame.SHOW_DEV_AD.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.ClickActionListener;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.PopupDialog;
import com.my.ui.core.tool.UiActions;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.main.lev.ToggleImage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final class MenuScreen implements Screen {
	BirdZumaGame game;
	private Stage stage;

	private Image titleImage;
	private Image buttonBorder;
	private Image playButton;
	private Image startButton;
	private Image rankButton;
	private Image frameImage;
	private Image rateButton;
	ToggleImage soundToggle;
	ToggleImage musicToggle;
	private Image legendButton;
	private Image lightImage;

	public MenuScreen(BirdZumaGame game, AssetRegistry assets) {

		ViewManager.init();
		this.stage = ViewManager.createStage();
		this.game = game;

		final Image beginBackground = assets.createImage("BeginB");
		startButton = assets.getImage("Begin", "g");
		beginBackground.setBounds(0, 0, 480, 800);
		this.titleImage = assets.createImageAt("Begin", "title", 62, 566);
		this.buttonBorder = assets.createImageAt("Begin", "buttonborder",
				154, 345);

		// rankY and rowY are declared below the constructor, but field initializers run before the
		// constructor body, so they already hold 100 and 175 here.
		this.rankButton = assets.createImageAt("Begin", "rank", 20, rankY);

		startButton.setPosition(20, rowY);
		// Centring the origin makes any scale or rotation on this hidden button pivot on its
		// middle.
		startButton.setOrigin(startButton.getWidth() / 2, startButton.getHeight() / 2);

		this.playButton = assets.createImageAt("Begin", "play", 191, 386);
		this.frameImage = assets.createImageAt("Begin", "frame", 406, 188);
		// This spot is temporary: layoutButtons, called a few lines down and again in every show,
		// moves the button to (388, 100).
		this.rateButton = assets.createImageAt("Begin", "rate", 30, rowY);
		rateButton.addListener(new MoreClickListener(this));

		this.soundToggle = new ToggleImage(
				assets.getDrawable("Begin", "sound1"),
				assets.getDrawable("Begin", "sound2"));
		this.musicToggle = new ToggleImage(
				assets.getDrawable("Begin", "music1"),
				assets.getDrawable("Begin", "music2"));

		// 改变图形显示位置
		this.layoutButtons();

		playButton.addListener(new ClickActionListener(new ReplayListener(this)));

		this.soundToggle.addListener(new ResetClickListener(this));
		this.musicToggle.addListener(new SoundToggleListener(this));
	
		stage.addActor(beginBackground);
		
		
		stage.addActor(this.titleImage);
		
		stage.addActor(this.buttonBorder);
		
		stage.addActor(this.playButton);
		stage.addActor(this.soundToggle);
		stage.addActor(this.musicToggle);
		stage.addActor(this.rateButton);
	
		stage.addActor(startButton);
		startButton.setVisible(false);
		stage.addActor(rankButton);
		legendButton = assets.createImage("legend");
		legendButton.addListener(new FacebookSignInListener(this));
		lightImage = assets.createImage("light");
		stage.addActor(lightImage);
		stage.addActor(legendButton);


		legendButton.addAction(UiActions.throbForever());

		// The light swings to 30 degrees and then to -30, 4.2 seconds each way, so one full rock
		// takes 8.4 seconds, repeated forever.
		lightImage
				.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30, 4.2f, null),
						Actions.rotateTo(-30, 4.2f, null))));

		// Both actors are centred on the same point (60, 510), and the light was added first, so
		// it rotates behind the legend button.
		legendButton.setPosition(60, 510, Align.center);
		lightImage.setPosition(60, 510, Align.center);
		rankButton.addListener(new ClickActionListener(new GooglePlayAdCallback(this)));
		this.backScreen = new PopupDialog(assets.getSprite("sprite",
				"BackScreen"));

		stage.addActor(backScreen);
		this.backScreen.setOnShow(new PlaceholderRunnable(this));
		this.backScreen.setOnHide(new SetScreenRunnable(this));
		levelScreen = new LevelSelectScreen(game, assets);

	}

	private float toggleX = 388.0f;
	private float toggleY = 250.0f;
	private float rowY = 175.0f;
	private float rankY = 100f;
	private float delay = 0.2f;
	PopupDialog backScreen;
	LevelSelectScreen levelScreen;

	/**
	 * active is passed straight to the level screen's setActive before the switch.
	 */
	public void enter(boolean active) {
		levelScreen.setActive(active);
		game.setScreen(levelScreen);
	}

	/**
	 * Clearing actions first keeps repeated calls from show from stacking a second throb on the
	 * play button or leaving old actions on the toggles.
	 */
	private void layoutButtons() {
		this.soundToggle.clearActions();
		this.musicToggle.clearActions();
		this.frameImage.clearActions();

		// Right-hand column at x 388: sound at y 250, music at y 175, rate at y 100, each step 75
		// pixels apart.
		this.soundToggle.setPosition(toggleX, toggleY);
		this.soundToggle.setSize(65, 65);
		this.musicToggle.setPosition(toggleX, rowY);
		this.musicToggle.setSize(65, 65);
		this.rateButton.setPosition(toggleX, rankY);
		this.playButton.clearActions();
		this.playButton.addAction((UiActions.throbForever()));

		// Listeners are cleared before adding, so each show leaves exactly one click listener on
		// the start button.
		startButton.clearListeners();
		startButton.addListener(new ClickActionListener(new GooglePlayStoreCallback(this)));
	}

	@Override
	public void render(float delta) {
		
		this.stage.act(delta);

		this.stage.draw();

		// Visibility is written only when it differs from the flag; the legend button and its
		// light always change together.
		if (BirdZumaGame.SHOW_DEV_AD) {
			if (!legendButton.isVisible()) {
				legendButton.setVisible(true);
				lightImage.setVisible(true);
			}
		} else {
			if (legendButton.isVisible()) {
				legendButton.setVisible(false);
				lightImage.setVisible(false);
			}
		}

	}
	
	@Override
	public void resize(int width, int height) {
		
	}
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		backScreen.showPopup();
		if (!GameSettings.getInstance().soundEnabled) {
			soundToggle.setState(false);
		} else {
			soundToggle.setState(true);
		}
		if (!GameSettings.getInstance().musicEnabled) {
			musicToggle.setState(false);
		} else {
			musicToggle.setState(true);
		}
		layoutButtons();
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
	
	@Override
	public void dispose() {
		
		
	}
}
