package com.solnerio.sdk;

public final class R {
	public static final class style{
		public static final int Theme_Dialog_NoTitle=2131361793;
		public static final int dialog_banner=2131361799;
		public static final int dialog_splash=2131361800;
	}
	
	public static final class layout{
		public static final int evnetia_native_unit = 2130968576;
		public static final int evnetia_native_unit_long = 2130968577;
		public static final int evnetia_notification=2130968578;
		public static final int evnetia_push_notify=2130968579;
		
	}
	
	public static final class id{
		public static final int nativeLyTx=2131230746;
		public static final int nativeAdIcon=2131230747;
		public static final int lyTx=2131230748;
		public static final int nativeAdTitle=2131230749;
		public static final int nativeAdCallToAction=2131230750;
		public static final int nativeAdMedia=2131230751;
		public static final int nativeLy=2131230752;
		public static final int iv_icon=2131230753;
		public static final int tv_name=2131230754;
		public static final int tv_explain=2131230755;
		public static final int imageView=2131230756;
		public static final int textView=2131230757;
		
	}
	
	public static final class drawable{		
		public static final int icon=2130837539;
		public static final int evnetia_banner_arrows=2130837540;
		public static final int evnetia_banner_bg=2130837541;
		public static final int evnetia_banner_more=2130837542;
		public static final int evnetia_btn_cancel=2130837543;
		public static final int evnetia_btn_cancel_click=2130837544;
		public static final int evnetia_btn_free=2130837545;
		public static final int evnetia_btn_free_click=2130837546;
		public static final int evnetia_btn_get=2130837547;
		public static final int evnetia_btn_get_click=2130837548;
		public static final int evnetia_btn_more=2130837549;
		public static final int evnetia_btn_more_click=2130837550;
		public static final int evnetia_btn_x_0=2130837551;
		public static final int evnetia_btn_x_1=2130837552;
		public static final int evnetia_btn_x_2=2130837553;
		public static final int evnetia_btn_x_3=2130837554;
		public static final int evnetia_btn_x_4=2130837555;
		public static final int evnetia_btn_x_5=2130837556;
		public static final int evnetia_btn_yes=2130837557;
		public static final int evnetia_btn_yes_click=2130837558;
		public static final int evnetia_btns_cancel=2130837559;
		public static final int evnetia_btns_free=2130837560;
		public static final int evnetia_btns_get=2130837561;
		public static final int evnetia_btns_more=2130837562;
		public static final int evnetia_btns_yes=2130837563;
		public static final int evnetia_dialog_bg=2130837564;
		public static final int evnetia_dialog_frame_0=2130837565;
		public static final int evnetia_dialog_frame_1=2130837566;
		public static final int evnetia_dialog_frame_2=2130837567;
		public static final int evnetia_dialog_frame_3=2130837568;
		public static final int evnetia_dialog_frame_4=2130837569;
		public static final int evnetia_dialog_frame_5=2130837570;
		public static final int evnetia_dialog_free=2130837571;
		public static final int evnetia_dialog_hot=2130837572;
		public static final int evnetia_dialog_itembg=2130837573;
		public static final int evnetia_dialog_new=2130837574;
		public static final int evnetia_dialog_stars=2130837575;
		public static final int evnetia_home_more_bg=2130837576;
		public static final int evnetia_more_arrows=2130837577;
		public static final int evnetia_more_free=2130837578;
		public static final int evnetia_more_icon=2130837579;
		public static final int evnetia_more_text=2130837580;
		public static final int evnetia_more_title=2130837581;
		public static final int evnetia_ngs_bar=2130837582;
		public static final int evnetia_ngs_icon=2130837583;
		public static final int evnetia_push_star=2130837584;
		public static final int evnetia_tab_indicator=2130837585;
		public static final int evnetia_tab_selected_focused_holo=2130837586;
		public static final int evnetia_tab_selected_holo=2130837587;
		public static final int evnetia_tab_selected_pressed_holo=2130837588;
		public static final int evnetia_tab_unselected_focused_holo=2130837589;
		public static final int evnetia_tab_unselected_holo=2130837590;
		public static final int evnetia_tab_unselected_pressed_=2130837591;
		public static final int evnetia_tab_unselected_pressed_holo=2130837592;
		public static final int evnetia_title_exit=2130837593;
		public static final int evnetia_title_welcome=2130837594;
		
	}
	
}
