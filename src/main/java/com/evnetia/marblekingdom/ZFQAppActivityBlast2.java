/*
 * Hosts the libGDX marble game in an Android activity and acts as its bridge to ads, leaderboards
 * and store pages through the ActionResolver and RewardListener callbacks. onCreate builds and
 * starts the game, then sets up the SDK (native ad shape, reward listener, full-screen ad, bottom
 * banner) and the GameCenter2 helper, and later lifecycle methods forward to both. Most game
 * callbacks only post a message code to the handler, so their work runs on the activity's main
 * thread. The static OVER_TIMES counter is shared by appLoadFinish, which clears it, and isTrue,
 * which counts calls toward a video.
 */
package com.evnetia.marblekingdom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.Games;
import com.evnetia.star.RewardListener;
import com.evnetia.star.SDK;
import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ads.AdNativeType;
import com.evnetia.star.ads.canvas.listener.OnExitListener;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;

public class ZFQAppActivityBlast2 extends AndroidApplication implements ActionResolver,RewardListener {
	private static final int GOOGLE_PLAY_LEADERBOARD = 81;
	private static final int SHOW_PAUSE = 6;
	private static final int SHOW_BEGIN = 7;
	private static final int PLAY_VIDEO = 7711;



	private BirdZumaGame game;
	private GameCenter2 gameCenter;
	private final int SHOW_CP_ADS1 = 112;
	private final int SHOW_CP_ADS2 = 113;
	private final int AD_CHECK = 11311;
	private final int SHOW_ADS = 1;
	private final int SHOW_MORE = 12;
	private final int NOT_SUPPORT = 2;
	private final int HIDE_ADS = 0;
	private final int LEV_LOCK = 3;
	/**
	 * Static, so the count outlives an activity that is recreated within the same process.
	 */
	static int OVER_TIMES = 0;
	/**
	 * Request code for the leaderboard screen; its result comes back through onActivityResult,
	 * which forwards it to gameCenter.
	 */
	private int REQUEST_LEADERBOARD = 111;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Immersive mode hides the system bars while the game runs.
		 AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		 cfg.useImmersiveMode = true;

		game = new BirdZumaGame(false, this, BuildConfig.APPLICATION_ID, false);

		initialize(game, cfg);
		SDK.setNativeAdType(AdNativeType.SQUARE);
		SDK.onCreate(this);
		if (SDK.canPlayVideo()) {

		}
		SDK.setRewardListener(this);
		SDK.showFullScreen(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		// Created last in onCreate; onStart, onStop and onActivityResult all dereference it, and
		// onStart always runs after onCreate.
		gameCenter=new GameCenter2(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so GameCenter2 can finish a sign-in flow it started.
		gameCenter.onActivityResult(requestCode, resultCode, data);

	}
	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
		gameCenter.onStart();
	}
	@Override
	public void onBackPressed() {
		// Replaces the default finishing of the activity with the SDK's own handling.
		SDK.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameCenter.onStop();
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {		
		SDK.onResume(this);
		// Re-read on every resume, so a change in the SDK switch reaches the game the next time
		// the activity comes back.
		BirdZumaGame.SHOW_DEV_AD = SDK.getDevAdSwitch();
		super.onResume();
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a null array or no connected entry
	 * gives false.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {

			// Only on the main screen does back open the SDK exit dialog, whose confirm finishes
			// the activity and kills the process; game.back() below runs on every back press
			// either way.
			if(game.isMain()){
				SDK.exit(this, new OnExitListener() {

					@Override
					public void onExitEvent() {
						SDK.exitExtra();
						ZFQAppActivityBlast2.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
			}
			game.back();
		}
		return false;
	}

	protected Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ADS:
					break;
				case HIDE_ADS:
					break;
				case NOT_SUPPORT:
					break;
				case LEV_LOCK:
					break;
				case SHOW_MORE:
					SDK.setResumeAdOffNextTime();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.evnetia.marblekingdom"));
					startActivity(intent);
					break;
				case SHOW_CP_ADS1:
					SDK.showGameAd(ZFQAppActivityBlast2.this, 0);
					break;
				case SHOW_CP_ADS2:
					SDK.showGameAd(ZFQAppActivityBlast2.this, 1);
					break;
				case GOOGLE_PLAY_LEADERBOARD:
					SDK.setResumeAdOffNextTime();
					// When not signed in, this only starts sign-in and shows nothing, so the
					// player must ask again afterwards. When signed in, each stage score above
					// zero is submitted, then the all-leaderboards screen opens.
					if(!gameCenter.isSignedIn()){
						gameCenter.beginUserInitiatedSignIn();
					}else{
						if(game.getStage1Score()>0){	Games.Leaderboards.submitScore(gameCenter.getApiClient(), getString(R.string.leaderboard_stage_1),  game.getStage1Score());}
						if(game.getStage2Score()>0){	Games.Leaderboards.submitScore(gameCenter.getApiClient(), getString(R.string.leaderboard_stage_2),  game.getStage2Score());}
						if(game.getStage3Score()>0){	Games.Leaderboards.submitScore(gameCenter.getApiClient(), getString(R.string.leaderboard_stage_3),  game.getStage3Score());}
						if(game.getStage4Score()>0){	Games.Leaderboards.submitScore(gameCenter.getApiClient(), getString(R.string.leaderboard_stage_4),  game.getStage4Score());}
						startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameCenter.getApiClient()),  REQUEST_LEADERBOARD);
					}
					break;
				case PLAY_VIDEO:
					if(SDK.canPlayVideo()){

					}
					SDK.playVideo(ZFQAppActivityBlast2.this);
					break;
				case AD_CHECK:
					SDK.devAdClick();
					break;
				default:
					break;
			}
		}
	};

	public void showAd() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	public void hideAd() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	public void notSupport() {
		handler.sendEmptyMessage(NOT_SUPPORT);
	}

	public void levelLock() {
		handler.sendEmptyMessage(LEV_LOCK);
	}

	@Override
	public void showCpAd(int flag) {
		// Whatever flag is passed, this shows game ad index 1; index 0 is reached through
		// showRate.
		handler.sendEmptyMessage(SHOW_CP_ADS2);
	}


	public void showMore() {

		handler.sendEmptyMessage(SHOW_MORE);
	}
	@Override
	public void noAd() {
		// Unlike the other store link, this runs directly on the caller's thread rather than
		// through the handler.
		SDK.setResumeAdOffNextTime();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.easygame.marblelegendpay"));
		startActivity(intent);
	}
	@Override
	public void showGooglePlay() {
		handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
	}

	@Override
	public void clearGame(String file) {
	}

	@Override
	public void googleSignIn() {
		// Shares the leaderboard path, so calling it while already signed in also submits scores
		// and opens the leaderboards.
		handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
	}
	@Override
	public void showPause() {
		handler.sendEmptyMessage(SHOW_PAUSE);
	}

	@Override
	public void hidePause() {
		handler.sendEmptyMessage(SHOW_BEGIN);
	}

	@Override
	public void facebookSignin() {
		try {
			// Posts AD_CHECK, which reports a dev-ad click to the SDK.
			handler.sendEmptyMessage(AD_CHECK);
		} catch (ActivityNotFoundException e) {}
	}

	@Override
	public void showInvteFriends() {
	}

	@Override
	public void appLoadFinish() {
		// Both counters start from zero each time loading finishes, before the video request is
		// posted.
		OVER_TIMES =0;
		ZFQGamePassScreen.AD_TIMES = 0;
		handler.sendEmptyMessage(PLAY_VIDEO);
	}

	@Override
	public void showRate() {
		handler.sendEmptyMessage(SHOW_CP_ADS1);
	}
	@Override
	public void startLevel(String level) {}

	@Override
	public void failLevel(String level) {}

	@Override
	public void finishLevel(String level) {}



	@Override
	public boolean onBuyItem(BillItem item) {
		return false;
	}

	@Override
	public boolean isTrue() {
		// Each call counts one; the result is true only when a video can play and this is at least
		// the third call. Example: calls 1 and 2 give false, call 3 gives true and resets to 0; if
		// no video is ready at call 3, the count keeps rising and the next call with a video ready
		// gives true.
		OVER_TIMES++;
		boolean result = SDK.canPlayVideo() && OVER_TIMES >= 3;
		if (result){
			OVER_TIMES = 0;
		}
		return result;
	}

	@Override
	public void reward() {
		// Called by the SDK when a reward is earned; the game handles it through gameBack.
		game.gameBack();
	}

	@Override
	public boolean isNativeAd() {
		return SDK.getNativeLoaded();
	}


	@Override
	public void nativeAdShow(final float w, final float h, final float x,
							 final float y) {
		// Posted to the UI thread because the game calls this from its render thread and ad views
		// belong to the main thread. The casts truncate, so x = 12.9 becomes 12.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The banner is hidden only when the SDK says the native ad may not share the
				// screen with it.
				if(!SDK.getNativeWithBanner()){
					SDK.hideBanner(ZFQAppActivityBlast2.this);
				}
				SDK.nativeAdShow((int)w,(int)h,(int)x,(int)y);
			}
		});
	}

	@Override
	public void nativeAdHide() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The banner is shown again whether or not nativeAdShow hid it.
				SDK.showBanner(ZFQAppActivityBlast2.this);
				SDK.nativeAdHide();
			}
		});
	}

	@Override
	public boolean getNativeWithNgs() {
		return SDK.getNativeWithNgs();
	}

}
