/*
 * Every member is abstract, so what each call does, and what the boolean queries answer, comes
 * wholly from the implementing class.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.bill.BillItem;

/**
 * The game's bridge to the platform (ads, leaderboards, store pages); the activity implements it.
 */
public interface ActionResolver
{
	void showAd();

	void notSupport();

	void showMore();

	void showCpAd(int flag);

	void noAd();

	void showGooglePlay();

	void clearGame(String file);

	void googleSignIn();

	void showPause();

	void hidePause();

	void facebookSignin();

	void showInvteFriends();

	void appLoadFinish();

	void showRate();

	void startLevel(String level);

	void failLevel(String level);

	void finishLevel(String level);

	/**
	 * BillItem declares no members of its own; what the returned boolean signals is set by the
	 * implementation.
	 */
	boolean onBuyItem(BillItem item);

	boolean isTrue();

	boolean isNativeAd();

	void nativeAdShow(float w, float h, float x, float y);

	void nativeAdHide();

	boolean getNativeWithNgs();
}
