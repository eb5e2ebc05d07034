/*
 * Loads and drops the game's bitmaps and SpriteX animations one screen at a time, and also holds
 * the enemy and item spawn rolls and the game's fixed text tables. A resource constant goes
 * through getImgName to a file name, and initBitmap puts the isLargeScreen folder in front of it
 * before Tools.initBitMap decodes it. init(type) stores the results on the MainView held in mc,
 * and release(type) sets those same fields back to null. The battle scene is loaded in steps
 * through init(type, loadingLength). The static flags and url on yykMainActivity, plus the context
 * field, feed every load.
 */
package com.galrilor.hssg.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galrilor.hssg.entity.Item;
import com.galrilor.hssg.entity.Soldier;
import com.galrilor.hssg.util.Tools.Constant;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.R;
import com.veldevio.yykyzsg.yykMainActivity;

import java.util.Random;

/**
 * One instance serves one MainView. Apart from the static constants, all state here is per
 * instance: the frame arrays, the cached soldier sprite and the Random used by the spawn rolls.
 */
public class ResManager {
	private Bitmap[] lights;
	/**
	 * Built only by initBmp as ping-pong frame sequences of 11, 9 and 7 entries for cools,
	 * perfects and goods. The mirrored tail entries point to the same Bitmap objects as the head
	 * entries, not to copies.
	 */
	private Bitmap[] cools;
	private Bitmap[] goods;
	private Bitmap[] perfects;
	/**
	 * Per-frame sizes set by initBmp. Each width is the strip width divided by its frame count.
	 * All six stay 0 until init(RES_PLAY, 12) has run once.
	 */
	private int coolWidth;
	private int coolHeight;
	private int perfectWidth;
	private int perfectHeight;
	private int goodWidth;
	private int goodHeight;
	/**
	 * The getters hand out the arrays themselves, not copies. The arrays are null before the first
	 * load step and again after release(RES_PLAY).
	 */
	public Bitmap[] getLights() {
		return lights;
	}
	public Bitmap[] getCools() {
		return cools;
	}
	public Bitmap[] getGoods() {
		return goods;
	}
	public Bitmap[] getPerfects() {
		return perfects;
	}
	public int getCoolWidth() {
		return coolWidth;
	}
	public int getCoolHeight() {
		return coolHeight;
	}
	public int getPerfectWidth() {
		return perfectWidth;
	}
	public int getPerfectHeight() {
		return perfectHeight;
	}
	public int getGoodWidth() {
		return goodWidth;
	}
	public int getGoodHeight() {
		return goodHeight;
	}
	/**
	 * Delegates straight to getSpxSoldier with the same flag, so items and soldiers come from the
	 * same sprite sheets.
	 */
	public SpriteX getSpxItem(boolean flag){
		return getSpxSoldier(flag);
	}
	/**
	 * Each call builds a new SpriteX object. Callers that keep the result hold their own animation
	 * state. A true flag picks the soldier sheet and file, and false picks soldier_en.
	 */
	public SpriteX getSpxSoldier(boolean flag){
		if (flag) {
			// Before init(1, 72) has filled spxSoldier, the sheet is decoded from file on every
			// call. After that, the bitmap of the cached sprite is reused.
			if (spxSoldier==null) {
				return new SpriteX(yykMainActivity.url+"soldier.sprite", initBitmap(soldier),context);
			}else {
				return new SpriteX(yykMainActivity.url+"soldier.sprite", spxSoldier.getBitmap(),context);				
			}
		}else {
			// Mirrors the branch above for the soldier_en sheet and the soldier_en.sprite file.
			if (spxSoldier_en==null) {
				return new SpriteX(yykMainActivity.url+"soldier_en.sprite",initBitmap(soldier_en),context);
			}else {
				return new SpriteX(yykMainActivity.url+"soldier_en.sprite",spxSoldier_en.getBitmap(),context);								
			}
		}
	}
	/**
	 * Passed to every SpriteX that this class builds. Nothing in this class assigns it, so it
	 * holds whatever value was set on the public field.
	 */
	public Context context;
	/**
	 * 把动画条图切成单帧, 并在末尾补上倒序帧
	 */
	private void initBmp(){
		// The Resources argument plays no part in loading; the strip comes from the resolution
		// folder. Each strip is one row of equal-width frames.
		Bitmap bmpCool=initBitmap(MainView.data.mc.getResources(), anim_cool);
		// Worked example: a 600-pixel strip gives coolWidth 100, and frames start at x = 0, 100,
		// ... 500. Integer division drops any remainder, so a 604-pixel strip still gives 100 and
		// its last 4 columns are never cut.
		coolWidth=bmpCool.getWidth()/6;
		coolHeight=bmpCool.getHeight();
		cools=new Bitmap[11];
		for (int i = 0; i < 6; i++) {
			cools[i]=Bitmap.createBitmap(bmpCool, coolWidth*i, 0, coolWidth, coolHeight);
		}
		// Indices 6 to 10 replay frames 4 down to 0. Playback runs 0,1,2,3,4,5,4,3,2,1,0, with the
		// peak frame 5 shown once and the last entry back on the first frame.
		cools[6]=cools[4];
		cools[7]=cools[3];
		cools[8]=cools[2];
		cools[9]=cools[1];
		cools[10]=cools[0];

		Bitmap bmpGood=initBitmap(MainView.data.mc.getResources(), anim_good);
		goodWidth=bmpGood.getWidth()/4;
		goodHeight=bmpGood.getHeight();
		goods=new Bitmap[7];
		for (int i = 0; i < 4; i++) {
			goods[i]=Bitmap.createBitmap(bmpGood, goodWidth*i, 0, goodWidth, goodHeight);
		}
		// The same mirroring for the 4-frame strip gives 0,1,2,3,2,1,0, which is why the array
		// length is 2*4-1 = 7.
		goods[4]=goods[2];
		goods[5]=goods[1];
		goods[6]=goods[0];

		Bitmap bmpPerfect=initBitmap(MainView.data.mc.getResources(), anim_perfect);
		perfectWidth=bmpPerfect.getWidth()/5;
		perfectHeight=bmpPerfect.getHeight();
		perfects=new Bitmap[9];
		for (int i = 0; i < 5; i++) {
			perfects[i]=Bitmap.createBitmap(bmpPerfect, perfectWidth*i, 0, perfectWidth, perfectHeight);
		}
		// The 5-frame strip mirrors to 0,1,2,3,4,3,2,1,0, which is 9 entries.
		perfects[5]=perfects[3];
		perfects[6]=perfects[2];
		perfects[7]=perfects[1];
		perfects[8]=perfects[0];
	
	}	
	/**
	 * Created at load step 36 and set to null by release(RES_PLAY).
	 */
	public SpriteX spxDisappear;

	/**
	 * Null until logoArrowCoordinate() runs. After that it is a 4-by-2 array.
	 */
	public int[][] logoArrowCoordinate;

	/**
	 * Four x,y offsets, one per arrow on the logo screen. The isLargeScreen flag picks the set for the
	 * 800x480 image folder, otherwise the set for 480x320. Negative y values are intended offsets
	 * and are not clamped.
	 */
	public void logoArrowCoordinate(){
		if (yykMainActivity.isLargeScreen) {
			logoArrowCoordinate=new int[][]{{58,-2},{207,-28},{376,-29},{523,3}};
		}else {
			logoArrowCoordinate=new int[][]{{55, 23}, {142, -4}, {228, 2}, {323, 21}};
		}
	}
	/**
	 * spxSoldier is created at load step 72 and cleared by release(RES_PLAY). While it is set,
	 * getSpxSoldier reuses its bitmap instead of decoding the sheet again.
	 */
	SpriteX spxSoldier;SpriteX spxSoldier_en;
	/**
	 * Each constant aliases a drawable id. getImgName matches on that value and returns a file
	 * named after this constant, not after the aliased drawable. For example, additem resolves to
	 * "additem.png". A new constant needs its own case in getImgName.
	 */
	public static final int additem=R.drawable.gc_alipay_icon;
	public static final int angry=R.drawable.gc_anim_title;
	public static final int anim_cool=R.drawable.gc_animation_and;
	public static final int anim_good=R.drawable.gc_animation_cmcc;
	public static final int anim_perfect=R.drawable.gc_animation_game;
	public static final int bigname=R.drawable.gc_arrow_big;
	public static final int button_back=R.drawable.gc_arrow_little;
	public static final int button_home=R.drawable.gc_arrow_text;
	public static final int button_next=R.drawable.gc_center_about;
	public static final int confirm_mode=R.drawable.gc_center_edit;
	public static final int confirm_return=R.drawable.gc_center_gameshare;
	public static final int confirm_role=R.drawable.gc_center_help;
	public static final int cplogo=R.drawable.gc_center_look;
	public static final int disappear=R.drawable.gc_center_online_service;
	public static final int figure=R.drawable.gc_edit_del;
	public static final int flag=R.drawable.gc_exit_share;
	public static final int hp=R.drawable.gc_pay_unchecked;
	public static final int loading=R.drawable.gc_share_qq;
	public static final int logo_background=R.drawable.gc_share_sina;
	public static final int logo_backgroundl=R.drawable.gc_share_sms;
	public static final int logo_book=R.drawable.gc_share_weixin_timeline;
	public static final int logo_pao_c1=R.drawable.gc_share_weixinfriend;
	public static final int logo_pao_c2=R.drawable.gc_sound_off;
	public static final int logo_pao_lb1=R.drawable.gc_sound_on;
	public static final int logo_pao_lb2=R.drawable.gc_start_cmcc;
	public static final int logo_pao_lt1=R.drawable.gc_start_game;
	public static final int logo_pao_lt2=R.drawable.gc_start_login;
	public static final int logo_pao_n=R.drawable.gc_start_logo;
	public static final int logo_pao_rb1=R.drawable.gc_startview_bg_land;
	public static final int logo_pao_rb2=R.drawable.gc_startview_bg_port;
	public static final int logo_paopao=R.drawable.gc_step_focused;
	public static final int logo_roles=R.drawable.gc_step_unfocus;
	public static final int logo_words=R.drawable.gc_title_arrow;
	public static final int map=R.drawable.gc_title_exit;
	public static final int map_role=R.drawable.gc_title_logo;
	public static final int mapbackground=R.drawable.gc_toast_tip_horizontal;
	public static final int menu_continue=R.drawable.gc_toast_tip_vertical;
	public static final int menu_learn=R.drawable.gc_user_center;
	public static final int menu_moregame=R.drawable.gc_window;
	public static final int menu_online=R.drawable.icon;
	public static final int menu_option=R.drawable.learn1;
	public static final int menu_start=R.drawable.learn11;
	public static final int mode_arrow=R.drawable.learn2;
	public static final int mode_background=R.drawable.learn22;
	public static final int mode_confirm=R.drawable.learn3;
	public static final int mode_select=R.drawable.learn33;
	public static final int mode_start=R.drawable.learn4;
	public static final int mode_word_ch=R.drawable.learn44;
	public static final int multi_big=R.drawable.learn5;
	public static final int music_on=R.drawable.learn55;
	public static final int name=R.drawable.learn6;
	public static final int option=R.drawable.learn66;
	public static final int option_shade=R.drawable.learn7;
	public static final int play_background=R.drawable.learn77;
	public static final int play_bigbow=R.drawable.learn8;
	public static final int play_bigbox=R.drawable.learn88;
	public static final int play_bighorse=R.drawable.logo_backgroundl;
	public static final int play_biglight_b=R.drawable.opening_sound;
	public static final int play_biglight_y=R.drawable.play_hp1;
	public static final int play_bigsword=R.drawable.play_hp2;
	public static final int play_cellback_b=R.drawable.play_hp3;
	public static final int play_cellback_s=R.drawable.play_hp4;
	public static final int play_hp=R.drawable.play_hp5;
	public static final int play_hp1=R.drawable.play_hp6;
	public static final int play_hp2=R.drawable.play_sp1;
	public static final int play_hp3=R.drawable.play_sp2;
	public static final int play_hp4=R.drawable.play_sp3;
	public static final int play_hp5=R.drawable.play_sp4;
	public static final int play_hp6=R.drawable.play_sp5;
	public static final int play_hp_back=R.drawable.play_sp6;
	public static final int play_role=R.drawable.sold_hp_enemy;
	public static final int play_score=R.drawable.sole_hp_own;
	/**
	 * From here on the constants are plain int literals. The case labels in getImgName repeat the
	 * same literals, so a value changed here must be changed there as well, or the lookup falls to
	 * its default.
	 */
	public static final int play_smallbow=2130837603;
	public static final int play_smallbox=2130837604;
	public static final int play_smallhorse=2130837605;
	public static final int play_smalllight_b=2130837606;
	public static final int play_smalllight_y=2130837607;
	public static final int play_smallsword=2130837608;
	public static final int play_sp=2130837609;
	public static final int play_sp1=2130837610;
	public static final int play_sp2=2130837611;
	public static final int play_sp3=2130837612;
	public static final int play_sp4=2130837613;
	public static final int play_sp5=2130837614;
	public static final int play_sp6=2130837615;
	public static final int play_sp_back=2130837616;
	public static final int play_time=2130837617;
	public static final int ready1_big=2130837618;
	public static final int ready1_small=2130837619;
	public static final int ready2_big=2130837620;
	public static final int ready2_small=2130837621;
	public static final int ready3_big=2130837622;
	public static final int ready3_small=2130837623;
	public static final int record=2130837624;
	public static final int record_role=2130837625;
	public static final int recordarrow=2130837626;
	public static final int role_name=2130837627;
	public static final int scene_day=2130837628;
	public static final int scene_desert=2130837629;
	public static final int scene_night=2130837630;
	public static final int scene_shade=2130837631;
	public static final int shade_01=2130837632;
	public static final int shade_02=2130837633;
	public static final int shade_03=2130837634;
	public static final int shade_04=2130837635;
	public static final int smoke_1=2130837636;
	public static final int smoke_2=2130837637;
	public static final int smoke_3=2130837638;
	public static final int smoke_4=2130837639;
	public static final int smoke_5=2130837640;
	public static final int sold_hp_enemy=2130837641;
	public static final int soldier=2130837642;
	public static final int soldier_en=2130837643;
	public static final int sole_hp_own=2130837644;
	public static final int sp=2130837645;
	public static final int splogo=2130837646;
	public static final int stage_1=2130837647;
	public static final int stage_2=2130837648;
	public static final int stage_3=2130837649;
	public static final int stage_4=2130837650;
	public static final int stage_5=2130837651;
	public static final int stage_6=2130837652;
	public static final int stage_7=2130837653;
	public static final int stage_8=2130837654;
	public static final int stage_word=2130837655;
	public static final int stage_word_en=2130837656;
	public static final int stars=2130837657;
	public static final int story_mode=2130837658;
	public static final int talk_role=2130837659;
	public static final int talkdialogbackground=2130837660;
	public static final int very_angry=2130837661;
	public static final int victory_ch=2130837662;
	public static final int vs_mode=2130837663;

	/**
	 * RES_GAMEOVER loads these nine in order into bmpGameOvers, so gameover0 sits at index 0 and
	 * gameover8 at index 8.
	 */
	public static final int gameover0=R.drawable.gc_game_service_tel;
	public static final int gameover1=R.drawable.gc_gamehall;
	public static final int gameover2=R.drawable.gc_icon;
	public static final int gameover3=R.drawable.gc_icon_extend;
	public static final int gameover4=R.drawable.gc_icon_shrink;
	public static final int gameover5=R.drawable.gc_logo_cmcc;
	public static final int gameover6=R.drawable.gc_more_game;
	public static final int gameover7=R.drawable.gc_online_service_logo;
	public static final int gameover8=R.drawable.gc_pay_checked;
	
	/**
	 * RES_FAILED loads these nine and builds the longer bmpFaileds sequence out of them.
	 */
	public static final int failed_ch_01=R.drawable.gc_center_recharge;
	public static final int failed_ch_02=R.drawable.gc_center_safely;
	public static final int failed_ch_03=R.drawable.gc_center_save;
	public static final int failed_ch_04=R.drawable.gc_center_transaction_details;
	public static final int failed_ch_05=R.drawable.gc_common_problem_search;
	public static final int failed_ch_06=R.drawable.gc_compact_logo;
	public static final int failed_ch_07=R.drawable.gc_contract_press;
	public static final int failed_ch_08=R.drawable.gc_default_icon;
	public static final int failed_ch_09=R.drawable.gc_drag_hide;
	/**
	 * 根据传入不同的id 获得对应的图片文件名
	 * @param id
	 * @return
	 */
	private String getImgName(final  int id){
		// The switch runs on the value alone, and each case mirrors one constant above. Any id
		// without a case falls to default, which returns the gameHelp text field rather than a
		// file name. initBitmap then appends that text to the folder path. gameHelp is set by its
		// field initializer, which has already run before any method can be called.
		switch (id) {
		case  R.drawable.gc_alipay_icon:
			return "additem.png";
		case  R.drawable.gc_anim_title:
			return "angry.png";
		case  R.drawable.gc_animation_and:
			return "anim_cool.png";
		case  R.drawable.gc_animation_cmcc:
			return  "anim_good.png";
		case  R.drawable.gc_animation_game:
			return "anim_perfect.png";
		case  R.drawable.gc_arrow_big:
			return "bigname.png";
		case  R.drawable.gc_arrow_little:
			return   "button_back.png";
		case  R.drawable.gc_arrow_text:
			return   "button_home.png";
		case  R.drawable.gc_center_about:
			return   "button_next.png";
		case  R.drawable.gc_center_edit:
			return   "confirm_mode.png";
		case  R.drawable.gc_center_gameshare:
			return   "confirm_return.png";
		case  R.drawable.gc_center_help:
			return  "confirm_role.png";
		case  R.drawable.gc_center_look:
			return   "cplogo.png";
		case  R.drawable.gc_center_online_service:
			return   "disappear.png";
		case  R.drawable.gc_center_recharge:
			return  "failed_ch_01.png" ;
		case  R.drawable.gc_center_safely:
			return  "failed_ch_02.png" ;
		case  R.drawable.gc_center_save :
			return  "failed_ch_03.png" ;
		case  R.drawable.gc_center_transaction_details :
			return  "failed_ch_04.png" ;
		case  R.drawable.gc_common_problem_search :
			return  "failed_ch_05.png" ;
		case  R.drawable.gc_compact_logo :
			return  "failed_ch_06.png" ;
		case  R.drawable.gc_contract_press :
			return  "failed_ch_07.png" ;
		case  R.drawable.gc_default_icon :
			return  "failed_ch_08.png" ;
		case  R.drawable.gc_drag_hide :
			return  "failed_ch_09.png" ;
		case R.drawable.gc_game_service_tel:
			return "gameover0.png" ;
		case R.drawable.gc_gamehall:
			return "gameover1.png" ;
		case R.drawable.gc_icon:
			return "gameover2.png" ;
		case R.drawable.gc_icon_extend:
			return "gameover3.png" ;
		case R.drawable.gc_icon_shrink:
			return "gameover4.png" ;
		case R.drawable.gc_logo_cmcc:
			return "gameover5.png" ;
		case R.drawable.gc_more_game:
			return "gameover6.png" ;
		case R.drawable.gc_online_service_logo:
			return "gameover7.png" ;
		case R.drawable.gc_pay_checked:
			return "gameover8.png" ;
		case  R.drawable.gc_edit_del:
			return   "figure.png";
		case  R.drawable.gc_exit_share:
			return   "flag.png";
		case  R.drawable.gc_share_qq:
			return   "loading.png";
		case  R.drawable.gc_share_sina:
			return   "logo_background.png";
		case  R.drawable.gc_share_weixin_timeline:
			return   "logo_book.png";
		case  R.drawable.gc_share_weixinfriend:
			return   "logo_pao_c1.png";
		case  R.drawable.gc_sound_off:
			return   "logo_pao_c2.png";
		case  R.drawable.gc_sound_on:
			return   "logo_pao_lb1.png";
		case  R.drawable.gc_start_cmcc:
			return   "logo_pao_lb2.png";
		case  R.drawable.gc_start_game:
			return   "logo_pao_lt1.png";
		case  R.drawable.gc_start_login:
			return   "logo_pao_lt2.png";
		case  R.drawable.gc_start_logo:
			return   "logo_pao_n.png";
		case  R.drawable.gc_startview_bg_land:
			return   "logo_pao_rb1.png";
		case  R.drawable.gc_startview_bg_port:
			return   "logo_pao_rb2.png";
		case R.drawable.gc_step_focused:
			return "logo_paopao.png" ;
		case R.drawable.gc_step_unfocus:
			return "logo_roles.png" ;
		case R.drawable.gc_title_arrow:
			return "logo_words.png" ;
		case  R.drawable.gc_title_exit:
			return   "map.png";
		case  R.drawable.gc_title_logo:
			return   "map_role.png";
		case  R.drawable.gc_toast_tip_horizontal:
			return   "mapbackground.png";
		case  R.drawable.gc_toast_tip_vertical:
			return   "menu_continue.png";
		case  R.drawable.gc_user_center:
			return   "menu_learn.png";
		case  R.drawable.gc_window:
			return   "menu_moregame.png";
		case  R.drawable.icon:
			return   "menu_online.png";
		case  R.drawable.learn1:
			return   "menu_option.png";
		case  R.drawable.learn11:
			return   "menu_start.png";
		case  R.drawable.learn2:
			return   "mode_arrow.png";
		case  R.drawable.learn22:
			return   "mode_background.png";
		case  R.drawable.learn3:
			return   "mode_confirm.png";
		case  R.drawable.learn33:
			return   "mode_select.png";
		case  R.drawable.learn4:
			return   "mode_start.png";
		case  R.drawable.learn44:
			return   "mode_word_ch.png";
		case  R.drawable.learn5:
			return   "multi_big.png";
		case  R.drawable.learn55:
			return   "music_on.png";
		case  R.drawable.learn6:
			return   "name.png";
		case  R.drawable.learn66:
			return   "option.png";
		case  R.drawable.learn7:
			return   "option_shade.png";
		case  R.drawable.learn77:
			return   "play_background.png";
		case  R.drawable.learn8:
			return   "play_bigbow.png";
		case  R.drawable.learn88:
			return   "play_bigbox.png";
		case  R.drawable.logo_backgroundl:
			return   "play_bighorse.png";
		case  R.drawable.opening_sound:
			return   "play_biglight_b.png";
		case  R.drawable.play_hp1:
			return   "play_biglight_y.png";
		case  R.drawable.play_hp2:
			return   "play_bigsword.png";
		case  R.drawable.play_hp3:
			return   "play_cellback_b.png";
		case  R.drawable.play_hp4:
			return   "play_cellback_s.png";
		case  R.drawable.play_hp5:
			return   "play_hp.png";
		case  R.drawable.play_sp6:
			return   "play_hp_back.png";
		case  R.drawable.sold_hp_enemy:
			return   "play_role.png";
		case  R.drawable.sole_hp_own:
			return   "play_score.png";
		case  2130837603:
			return  "play_smallbow.png" ;
		case  2130837604:
			return  "play_smallbox.png" ;
		case  2130837605:
			return  "play_smallhorse.png" ;
		case  2130837606:
			return  "play_smalllight_b.png" ;
		case  2130837607:
			return  "play_smalllight_y.png" ;
		case  2130837608:
			return  "play_smallsword.png" ;
		case  R.drawable.gc_pay_unchecked:
			return   "hp.png";
		case   2130837609:
			return   "play_sp.png";
		case   2130837616:
			return   "play_sp_back.png";
		case   2130837617:
			return   "play_time.png";
		case  2130837618:
			return  "ready1_big.png" ;
		case  2130837619:
			return  "ready1_small.png" ;
		case  2130837620:
			return  "ready2_big.png" ;
		case  2130837621:
			return  "ready2_small.png" ;
		case  2130837622:
			return  "ready3_big.png" ;
		case  2130837623:
			return  "ready3_small.png" ;
		case  2130837624:
			return   "record.png";
		case  2130837625:
			return  "record_role.png" ;
		case  2130837626:
			return   "recordarrow.png";
		case  2130837627:
			return   "role_name.png";
		case  2130837628:
			return   "scene_day.png";
		case  2130837629:
			return   "scene_desert.png";
		case  2130837630:
			return   "scene_night.png";
		case  2130837631:
			return   "scene_shade.png";
		case  2130837632:
			return   "shade_01.png";
		case  2130837633:
			return   "shade_02.png";
		case  2130837634:
			return   "shade_03.png";
		case  2130837635:
			return   "shade_04.png";
		case  2130837636:
			return   "smoke_1.png";
		case  2130837637:
			return   "smoke_2.png";
		case  2130837638:
			return   "smoke_3.png";
		case  2130837639:
			return   "smoke_4.png";
		case  2130837640:
			return   "smoke_5.png";
		case  2130837642:
			return   "soldier.png";
		case  2130837643:
			return   "soldier_en.png";
		case  2130837645:
			return   "sp.png";
		case  2130837646:
			return   "splogo.png";
		case  2130837647:
			return   "stage_1.png";
		case  2130837648:
			return   "stage_2.png";
		case  2130837649:
			return   "stage_3.png";
		case  2130837650:
			return   "stage_4.png";
		case  2130837651:
			return   "stage_5.png";
		case  2130837652:
			return   "stage_6.png";
		case  2130837653:
			return   "stage_7.png";
		case  2130837654:
			return   "stage_8.png";
		case  2130837655:
			return   "stage_word.png";
		case  2130837656:
			return   "stage_word_en.png";
		case  2130837657:
			return   "stars.png";
		case  2130837658:
			return   "story_mode.png";
		case  2130837659:
			return   "talk_role.png";
		case  2130837660:
			return   "talkdialogbackground.png";
		case  2130837661:
			return   "very_angry.png";
		case  2130837662:
			return   "victory_ch.png";
		case  2130837663:
			return   "vs_mode.png";
		default:
			return gameHelp;
				}
	}
	/**
	 * 根据资源id 按当前分辨率目录加载bitmap
	 * @param id
	 */
	private Bitmap initBitmap(final  int id){
			String tempUrl=null;
		// The isLargeScreen flag decides which resolution folder every image comes from. Coordinates
		// elsewhere in this class, such as the logo arrows and soldier start x, are chosen with
		// the same flag and must stay in step with it.
		if (yykMainActivity.isLargeScreen) {
			tempUrl="drawable_w800x480/"+getImgName(id);
		}else {
			tempUrl="drawable_w480x320/"+getImgName(id);
		}
		// The returned Bitmap comes straight from Tools.initBitMap, with no caching, so every call
		// decodes the file again.
		return Tools.initBitMap(tempUrl);
	}
	/**
	 * 根据资源id 按当前分辨率目录加载bitmap, res 不参与加载
	 * @param res
	 * @param id
	 */
	private Bitmap initBitmap(final  Resources res,final  int id){
		// Builds the same folder paths as the single-argument overload. If a folder name changes,
		// both overloads must change together.
		Bitmap tempBitmap=null;
		if (yykMainActivity.isLargeScreen) {
			tempBitmap=	Tools.initBitMap("drawable_w800x480/"+getImgName(id));
		}else {
			tempBitmap=	Tools.initBitMap("drawable_w480x320/"+getImgName(id));
		}
		return tempBitmap;
	}
	public MainView mc;
	Random random;
	public int addFrequency;
	/**
	 * The 450 stored in addFrequency is the base divisor of the spawn roll in addEnemy. Mission
	 * and level are subtracted from it there.
	 */
	public ResManager(MainView mc) {
		this.mc = mc;
		random = new Random();
		addFrequency=450;
	}
	/**
	 * Each case loads the assets of one screen into fields on mc. Calling it again replaces the
	 * references. The Bitmaps it drops are not recycled here, so memory is freed only once nothing
	 * else holds them.
	 */
	public void init(int type){
		switch (type) {
		case Constant.RES_MENU:
			// Ten new Matrix objects, each starting as the identity. release(RES_MENU) drops the
			// whole array.
			mc.menuMatrix = new Matrix[10];
			for (int i = 0; i < mc.menuMatrix.length; i++) {
				mc.menuMatrix[i] = new Matrix();
			}
			mc.bmpLogoBackGround = initBitmap(mc.getResources(), logo_background);
			// With the isLargeScreen flag set, only the first variant of each corner bubble is loaded. The
			// other branch loads both variants. release(2) follows the same split, so the two must
			// be changed together.
			if (yykMainActivity.isLargeScreen) {
				mc.bmpPaoC1 = initBitmap(mc.getResources(), logo_pao_c1);
				mc.bmpPaolb1 = initBitmap(mc.getResources(), logo_pao_lb1);
				mc.bmpPaorb1 = initBitmap(mc.getResources(), logo_pao_rb1);
				mc.bmpPaolt1 = initBitmap(mc.getResources(), logo_pao_lt1);	
			}else {
				mc.bmpPaoC1 = initBitmap(mc.getResources(), logo_pao_c1);
				mc.bmpPaoC2 = initBitmap(mc.getResources(), logo_pao_c2);
				mc.bmpPaolb1 = initBitmap(mc.getResources(), logo_pao_lb1);
				mc.bmpPaolb2 = initBitmap(mc.getResources(), logo_pao_lb2);
				mc.bmpPaorb1 = initBitmap(mc.getResources(), logo_pao_rb1);
				mc.bmpPaorb2 = initBitmap(mc.getResources(), logo_pao_rb2);
				mc.bmpPaolt1 = initBitmap(mc.getResources(), logo_pao_lt1);
				mc.bmpPaolt2 = initBitmap(mc.getResources(), logo_pao_lt2);			
			}			
			mc.bmpPaort = initBitmap(mc.getResources(), logo_pao_n);
			// In non-Chinese builds the menu button bitmaps are not loaded here, and those fields
			// keep whatever they held before.
			if (yykMainActivity.isChinese) {
				mc.bmpMenuLearn = initBitmap(mc.getResources(), menu_learn);
				mc.bmpMenuOption = initBitmap(mc.getResources(), menu_option);
				mc.bmpMenuStart = initBitmap(mc.getResources(), menu_start);
				mc.bmpMenuContinue=initBitmap(mc.getResources(), menu_continue);
				// The same file is decoded three times: once for the source bitmap and once each
				// for its width and height. The size is scaled by 5/4 with integer math, so 100x40
				// becomes 125x50 and 101 becomes 126. A filter value of false skips bilinear
				// filtering.
				mc.bmpMenuMoreGame = Bitmap.createScaledBitmap(initBitmap(mc.getResources(), menu_moregame),
						initBitmap(mc.getResources(), menu_moregame).getWidth() * 5 / 4,
						initBitmap(mc.getResources(), menu_moregame).getHeight() * 5 / 4, false);
			}
			break;
		case Constant.RES_LOADING:
			// Each sprite pairs a .sprite file under yykMainActivity.url with a sheet from the
			// resolution folder. Both must exist for the same name.
			mc.spxLoading = new SpriteX(yykMainActivity.url+"loading.sprite", initBitmap(loading), context);
			mc.spxLoadingFigure = new SpriteX(yykMainActivity.url+"figure.sprite", initBitmap(figure), context);
			break;
		case Constant.RES_OPTION:		
			// The option sheet is also the sheet for music.sprite in RES_MUSIC. The two screens
			// share one image but have separate sprite files.
			mc.spxOption = new SpriteX(yykMainActivity.url+"option_ch.sprite", initBitmap(
					 option), context);
			mc.bmpOpShade=initBitmap(mc.getResources(), option_shade);
			break;
		case Constant.RES_MODE:
			mc.bmpModeBackground=initBitmap(mc.getResources(), mode_background);
			mc.bmpModeArrow=initBitmap(mc.getResources(), mode_arrow);
			if (yykMainActivity.isChinese) {
				mc.spxModeSelect = new SpriteX(yykMainActivity.url+"mode_select.sprite", initBitmap( mode_select),context);
				mc.spxModeWord = new SpriteX(yykMainActivity.url+"mode_word_ch.sprite", initBitmap( mode_word_ch),context);
				mc.spxModeConfirm = new SpriteX(yykMainActivity.url+"mode_confirm.sprite", initBitmap( mode_confirm),context);
			}
			break;
		// Loads bmpModeBackground again even if RES_MODE already did. Of the two, only
		// release(RES_STORY) sets that field back to null.
		case Constant.RES_STORY:
			mc.bmpModeBackground=initBitmap(mc.getResources(), mode_background);
			if (yykMainActivity.isChinese) {
				mc.spxModeStart = new SpriteX(yykMainActivity.url+"mode_start.sprite", initBitmap(mode_start),context);
				mc.spxStoryMode = new SpriteX(yykMainActivity.url+"story_mode.sprite", initBitmap( story_mode),context);
			}
			break;
		case Constant.RES_VS:
			mc.spxMultiBig = new SpriteX(yykMainActivity.url+"multi_big.sprite", initBitmap( multi_big),context);
			mc.spxVsMode = new SpriteX(yykMainActivity.url+"vs_mode.sprite", initBitmap( vs_mode),context);
			if (yykMainActivity.isChinese) {
				mc.spxRoleName = new SpriteX(yykMainActivity.url+"role_name.sprite", initBitmap( role_name),context);
				mc.spxModeStart = new SpriteX(yykMainActivity.url+"mode_start.sprite", initBitmap( mode_start),context);
				mc.spxModeConfirm = new SpriteX(yykMainActivity.url+"mode_confirm.sprite", initBitmap( mode_confirm),context);
			}
			// Runs after the sprites above are assigned, in both language branches.
			mc.initVsRects();		
			break;
		case Constant.RES_GAMEOVER:
			if (yykMainActivity.isChinese) {
				Bitmap bp0=initBitmap(mc.getResources(), gameover0);
				Bitmap bp1=initBitmap(mc.getResources(), gameover1);
				Bitmap bp2=initBitmap(mc.getResources(), gameover2);
				Bitmap bp3=initBitmap(mc.getResources(), gameover3);
				Bitmap bp4=initBitmap(mc.getResources(), gameover4);
				Bitmap bp5=initBitmap(mc.getResources(), gameover5);
				Bitmap bp6=initBitmap(mc.getResources(), gameover6);
				Bitmap bp7=initBitmap(mc.getResources(), gameover7);
				Bitmap bp8=initBitmap(mc.getResources(), gameover8);
				mc.bmpGameOvers=new Bitmap[]{bp0,bp1,bp2,bp3,bp4,bp5,bp6,bp7,bp8};
			}
			break;
		case Constant.RES_FAILED:
			if (yykMainActivity.isChinese) {
				Bitmap bp01=initBitmap(mc.getResources(), failed_ch_01);
				Bitmap bp02=initBitmap(mc.getResources(), failed_ch_02);
				Bitmap bp03=initBitmap(mc.getResources(), failed_ch_03);
				Bitmap bp04=initBitmap(mc.getResources(), failed_ch_04);
				Bitmap bp05=initBitmap(mc.getResources(), failed_ch_05);
				Bitmap bp06=initBitmap(mc.getResources(), failed_ch_06);
				Bitmap bp07=initBitmap(mc.getResources(), failed_ch_07);
				Bitmap bp08=initBitmap(mc.getResources(), failed_ch_08);
				Bitmap bp09=initBitmap(mc.getResources(), failed_ch_09);

				// The sequence has 45 entries. Indices 0 to 6 are bp01 to bp07 once. Frames 05, 06
				// and 07 then repeat in a back-and-forth pattern up to index 42. Indices 43 and 44
				// end on bp08 and bp09.
				mc.bmpFaileds=new Bitmap[]{
						bp01,bp02,bp03,bp04,bp05,bp06,bp07,
						bp06,bp05,bp06,bp07,bp06,bp05,bp06,bp05,bp06,
						bp07,bp06,bp05,bp06,bp07,bp06,bp05,bp06,bp07,
						bp06,bp05,bp06,bp07,bp06,bp05,bp06,bp07,bp06,
						bp05,bp06,bp07,bp06,bp05,bp06,bp07,bp06,bp07,
						bp08,bp09};
			}
			break;
		// spxTalkRole and spxModeConfirm are also assigned by other cases, so loading this screen
		// replaces any earlier instances. release(RES_MAP) clears spxTalkRole as well.
		case Constant.RES_MAP:
			if (yykMainActivity.isChinese) {
				mc.bmpFlag=initBitmap(mc.getResources(), flag);
			}
			mc.spxTalkRole=new SpriteX(yykMainActivity.url+"talk_role.sprite", initBitmap(  talk_role),context);
			mc.spxModeConfirm = new SpriteX(yykMainActivity.url+"mode_confirm.sprite", initBitmap( mode_confirm),context);
			mc.spxMapRole=new SpriteX(yykMainActivity.url+"map_role.sprite", initBitmap( map_role),context);
			mc.bmpMapBackGround=initBitmap(mc.getResources(), mapbackground);
			mc.spxMap=new SpriteX(yykMainActivity.url+"map.sprite", initBitmap( map),context);
			break;
		case Constant.RES_MUSIC:
			if (yykMainActivity.isChinese) {
				mc.spxMusic=new SpriteX(yykMainActivity.url+"music.sprite", initBitmap( option),context);
			}
			break;
		case Constant.RES_VICTORY:
			// In non-Chinese builds this type loads nothing at all, not even the talk assets
			// below. Chinese builds add the victory sprite and then carry on into the RES_TALK
			// body.
			if (!yykMainActivity.isChinese) {
				break;
			}
			mc.spxVictory=new SpriteX(yykMainActivity.url+"victory_ch.sprite", initBitmap( victory_ch),context);
			// 中文版继续载入对话场景资源
		case Constant.RES_TALK:
			// The order in bmpReadys is ready3 small, ready3 big, ready2 small, ready2 big, ready1
			// small, ready1 big. Index 0 is therefore the small "3" image.
			Bitmap b1=initBitmap(mc.getResources(), ready3_small);
			Bitmap b2=initBitmap(mc.getResources(), ready3_big);
			Bitmap b3=initBitmap(mc.getResources(), ready2_small);
			Bitmap b4=initBitmap(mc.getResources(), ready2_big);
			Bitmap b5=initBitmap(mc.getResources(), ready1_small);
			Bitmap b6=initBitmap(mc.getResources(), ready1_big);
			// 开场动画准备 开始字样
			mc.bmpReadys = new Bitmap[]{b1,b2,b3,b4,b5,b6};

			mc.spxTalkRole=new SpriteX(yykMainActivity.url+"talk_role.sprite", initBitmap( talk_role),context);
			mc.bmpTalkDialogBackground=initBitmap(mc.getResources(), talkdialogbackground);
			mc.bmpPlayBackGround=initBitmap(mc.getResources(), play_background);
			Bitmap bmpShade0=initBitmap(mc.getResources(), shade_01);
			Bitmap  bmpShade1=initBitmap(mc.getResources(), shade_02);
			Bitmap  bmpShade2=initBitmap(mc.getResources(), shade_03);
			Bitmap  bmpShade3=initBitmap(mc.getResources(), shade_04);
			mc.bmpShades=new Bitmap[]{bmpShade0,bmpShade1,bmpShade2,bmpShade3};
			if (yykMainActivity.isChinese) {
				// On large screens the big role name reuses the role_name sheet and
				// role_name.sprite. Smaller screens use the separate bigname sheet.
				if (yykMainActivity.isLargeScreen) {
					mc.spxBigRoleName = new SpriteX(yykMainActivity.url
							+ "role_name.sprite", initBitmap( role_name), context);
				}else {					
					mc.spxBigRoleName=new SpriteX(yykMainActivity.url+"bigname.sprite", initBitmap( bigname),context);
				}
			}
			break;
		case Constant.RES_RECORD:
			mc.spxRecordRole=new SpriteX(yykMainActivity.url+"record_role.sprite", initBitmap( record_role),context);
			mc.bmpPlayBackGround=initBitmap(mc.getResources(), play_background);
			mc.bmpArrow=initBitmap(mc.getResources(), recordarrow);
			// Non-Chinese builds stop after the role sprite, background and arrow. Chinese builds
			// also load the record sprite and then fall into the whole RES_LOGO body.
			if (!yykMainActivity.isChinese) {
				break;
			}
			mc.spxRecord=new SpriteX(yykMainActivity.url+"record.sprite", initBitmap( record),context);
			// 中文版继续载入菜单资源
		case Constant.RES_LOGO:			
			// Prints a boolean joined to the url string to standard output. A null url prints
			// "truenull", and a set url prints "false" followed directly by the url.
			System.out.println((yykMainActivity.url == null)+yykMainActivity.url);
			mc.spxModeConfirm = new SpriteX(yykMainActivity.url+"mode_confirm.sprite",
					initBitmap(mode_confirm), context);
			mc.bmpLogoBackGround = initBitmap(mc.getResources(), logo_background);
			mc.bmpBook = initBitmap(mc.getResources(), logo_book);
			mc.bmpRoles = initBitmap(mc.getResources(), logo_roles);
			mc.bmpWord = initBitmap(mc.getResources(), logo_words);
			mc.bmpPaopao = initBitmap(mc.getResources(), logo_paopao);
			//========声音开道具，用来切换的======//
			mc.bmpMusic=initBitmap(mc.getResources(), music_on);
			mc.bmpButtonHome=initBitmap(mc.getResources(), button_home);
			mc.bmpButtonBack=initBitmap(mc.getResources(), button_back);
			mc.bmpButtonNext=initBitmap(mc.getResources(), button_next);
			//========声音开道具，用来切换的====end==//
			mc.bmpConfirmMode=initBitmap(mc.getResources(), confirm_mode);
			mc.bmpConfirmReturn=initBitmap(mc.getResources(), confirm_return);
			mc.bmpConfirmRole=initBitmap(mc.getResources(), confirm_role);
			break;
		default:
			break;
		}
	}

	/**
	 * Every case only sets references to null and never calls recycle. A Bitmap is freed only once
	 * the garbage collector finds no other holder. Most cases undo the init case of the same type,
	 * though not always field for field.
	 */
	public void release(int type) {
		switch (type) {
		case Constant.RES_LOGO:
			    mc.bmpLogoBackGround=null;
				mc.bmpBook=null;
				mc.bmpRoles=null;
				mc.bmpWord=null;
				mc.bmpPaopao=null;
			break;
		case Constant.RES_MENU:
			mc.menuMatrix = null;
			mc.bmpLogoBackGround = null;
			if (yykMainActivity.isLargeScreen) {
				mc.bmpPaoC1 = null;
				mc.bmpPaolb1 = null;
				mc.bmpPaorb1 = null;
				mc.bmpPaolt1 = null;
			}else {			
				mc.bmpPaoC1 = null;
				mc.bmpPaoC2 = null;
				mc.bmpPaolb1 = null;
				mc.bmpPaolb2 = null;
				mc.bmpPaorb1 = null;
				mc.bmpPaorb2 = null;
				mc.bmpPaolt1 = null;
				mc.bmpPaolt2 = null;
			}
			mc.bmpPaort = null;
			mc.bmpMenuLearn = null;
			mc.bmpMenuOption = null;
			mc.bmpMenuStart = null;
			mc.bmpMenuMoreGame = null;
			break;
		case Constant.RES_LOADING:
			mc.spxLoading = null;
			mc.spxLoadingFigure = null;
			break;
		case Constant.RES_OPTION:
			mc.spxOption = null;
			mc.bmpOpShade = null;
			break;
		case Constant.RES_MODE:
			mc.bmpModeArrow = null;
			mc.spxModeWord = null;
			mc.spxModeSelect = null;
			break;
		case Constant.RES_STORY:
			mc.bmpModeBackground=null;
			mc.spxModeStart = null;
			mc.spxStoryMode = null;
			break;
		case Constant.RES_VS:
			mc.spxMultiBig = null;
			mc.spxVsMode = null;
			mc.spxRoleName = null;
			mc.spxModeStart = null;
			break;
		case Constant.RES_VICTORY:
			mc.spxVictory = null;
			break;
		case Constant.RES_MAP:
			mc.spxMap = null;
			mc.spxTalkRole = null;
			mc.spxMapRole = null;
			mc.bmpMapBackGround = null;
			mc.bmpFlag = null;
			break;
		case Constant.RES_RECORD:
			mc.spxRecordRole = null;
			mc.bmpArrow = null;
			mc.bmpPlayBackGround = null;
			mc.spxRecord = null;
			break;
		case Constant.RES_GAMEOVER:
			mc.bmpGameOvers = null;
			break;
		case Constant.RES_TALK:
			mc.bmpReadys = null;
			mc.spxTalkRole = null;
			mc.bmpTalkDialogBackground = null;
			mc.bmpShades = null;
			mc.spxBigRoleName = null;
			break;
		// Releases everything init(1, n) loaded, including this class's own frame arrays and
		// spxSoldier. The frame getters return null until init(1, 12) runs again.
		case Constant.RES_PLAY:
			cools = null;
			perfects = null;
			goods = null;
			mc.spxName = null;
			mc.bmpHpWord = null;
			mc.bmpSpWord = null;
			mc.bmpStageWord = null;
			lights=null;
			spxDisappear = null;
			mc.additem.spxAddItem = null;
			mc.spxAngry = null;
			mc.spxVeryAngry = null;
			mc.spxPlayRole = null;
			mc.spxStars = null;
			mc.bmp_smoke_1 = null;
			mc.bmp_smoke_2 = null;
			mc.bmp_smoke_3 = null;
			mc.bmp_smoke_4 = null;
			mc.bmp_smoke_5 = null;
			mc.spxScore = null;
			mc.spxTime = null;
			mc.bmpHp = null;
			mc.bmpHpBack = null;
			mc.bmpSp = null;
			mc.bmpSpBack = null;
			// With spxSoldier cleared, getSpxSoldier(true) goes back to decoding the soldier sheet
			// from file on every call, until load step 72 runs again.
			spxSoldier = null;
			mc.bmpScene_shade = null;
			mc.bmpScene = null;
			mc.bmpPlayBackGround=null;
			mc.window.bmpBBow=null;
			mc.window.bmpSBow=null;
			mc.window.bmpBBox=null;
			mc.window.bmpSBox=null;
			mc.window.bmpBSword=null;
			mc.window.bmpSSword=null;
			mc.window.bmpBHorse=null;
			mc.window.bmpSHorse=null;
			mc.window.bmpBLightB=null;
			mc.window.bmpSLightB=null;
			mc.window.bmpBLightY=null;
			mc.window.bmpSLightY=null;
			mc.window.bmpCellBackB=null;
			mc.window.bmpCellBackS=null;
			break;
		case Constant.RES_MUSIC:
			mc.spxMusic = null;
			break;
		default:
			break;
		}

	}

	/**
	 * Called repeatedly during play. Each call makes one random roll and spawns at most one enemy
	 * soldier into mc.enemySoldiers.
	 */
	public void addEnemy(){
		// The divisor shrinks as mission and level rise, which raises the spawn chance. Example:
		// 450 - 3*10 - 2*100 = 220, so odds lies in 0..219. Spawns happen only on 1, 2, 4, 5, 7, 8
		// or 10, which is 7 chances in 220 per call.
		int odds=Math.abs(random.nextInt())%(addFrequency-mc.mission*10-mc.level*100);
		if (odds<3&&odds>0) {
			// odds of 1 or 2 spawn soldier kind 3. This is the only branch that credits sp at the
			// 20% rate.
			Soldier sold=Soldier.createNewSoldier(3, mc.enemyFightRole, false, 0, 4, 0);
			// Flipping the sign reverses the soldier's direction relative to the speed that
			// createNewSoldier gives it.
			sold.speed=-sold.speed;
			// The start x depends on the same isLargeScreen flag that picks the image folder, so
			// each value matches its image set.
			if (yykMainActivity.isLargeScreen) {
				sold.x=250;
			}else {
				sold.x=145;
			}
			// State 1 doubles hp, and state 2 multiplies it by 2.5 in integer math. For example,
			// hp 90 becomes 225 and hp 3 becomes 7. Any other state keeps hp unchanged.
			if (mc.enemyFightRole.state==1) {
				sold.hp*=2;
			}else if (mc.enemyFightRole.state==2) {
				sold.hp=sold.hp*250/100;
			}
			mc.enemySoldiers.add(sold);
			// This branch credits sp in every state except 1 and 2, while the other branches
			// credit it only in state 0. With addAngryvalue 25 the gain is 125*20/100 = 25 here
			// and 125*10/100 = 12 in the 10% branches.
			if (mc.enemyFightRole.state!=2&&mc.enemyFightRole.state!=1) {
				mc.enemyFightRole.sp+=(mc.myFightRole.addAngryvalue+100)*20/100;
			}
		}else if (3<odds&&odds<6) {
			// odds of 4 or 5 spawn kind 5. odds of 7 or 8 below spawn kind 4. Values 0, 3, 6 and 9
			// match no branch.
			Soldier sold=Soldier.createNewSoldier(5, mc.enemyFightRole, false, 0, 4, 0);
			sold.speed=-sold.speed;
			if (yykMainActivity.isLargeScreen) {
				sold.x=250;
			}else {
				sold.x=145;
			}
			if (mc.enemyFightRole.state==1) {
				sold.hp*=2;
			}else if (mc.enemyFightRole.state==2) {
				sold.hp=sold.hp*250/100;
			}
			mc.enemySoldiers.add(sold);
			if (mc.enemyFightRole.state==0) {
				mc.enemyFightRole.sp+=(mc.myFightRole.addAngryvalue+100)*10/100;
			}
		}else if (6<odds&&odds<9) {
			Soldier sold=Soldier.createNewSoldier(4, mc.enemyFightRole, false, 0, 4, 0);
			sold.speed=-sold.speed;
			if (yykMainActivity.isLargeScreen) {
				sold.x=250;
			}else {
				sold.x=145;
			}
			if (mc.enemyFightRole.state==1) {
				sold.hp*=2;
			}else if (mc.enemyFightRole.state==2) {
				sold.hp=sold.hp*250/100;
			}
			mc.enemySoldiers.add(sold);
			if (mc.enemyFightRole.state==0) {
				mc.enemyFightRole.sp+=(mc.myFightRole.addAngryvalue+100)*10/100;
			}
		}else if (odds==10) {
			Soldier sold=Soldier.createNewSoldier(1, mc.enemyFightRole, false, 0, 4, 0);
			sold.speed=-sold.speed;
			if (yykMainActivity.isLargeScreen) {
				sold.x=250;
			}else {
				sold.x=145;
			}
			// This is the only spawn branch that also touches the player's side. It passes
			// mc.mySoldiers and the current time to Soldier.setSleep.
			Soldier.setSleep(mc.mySoldiers, System.currentTimeMillis());
			if (mc.enemyFightRole.state==1) {
				sold.hp*=2;
			}else if (mc.enemyFightRole.state==2) {
				sold.hp=sold.hp*250/100;
			}
			mc.enemySoldiers.add(sold);
			if (mc.enemyFightRole.state==0) {
				mc.enemyFightRole.sp+=(mc.myFightRole.addAngryvalue+100)*10/100;
			}
		}
	}

	/**
	 * Rolls 0..1499 once per call. Only the four values 0 to 3 do anything, so each outcome has a
	 * chance of 1 in 1500.
	 */
	public void addItem(){
		int odds=Math.abs(random.nextInt())%1500;
		if (odds==2) {
			// When a door item already exists, its liveTime is added to its currentTime instead of
			// adding a second door. Only the first matching index is touched.
			if (Item.getItemCount(mc.enemyItems, Constant.ITEM_DOOR)!=0) {
				mc.enemyItems.get(Item.getItemIndex(mc.enemyItems, Constant.ITEM_DOOR)).currentTime+=mc.enemyItems.get(Item.getItemIndex(mc.enemyItems, Constant.ITEM_DOOR)).liveTime;
			}else {
				mc.enemyItems.add(new Item(Constant.ITEM_DOOR, mc.enemyFightRole, false));
			}
		}else if (odds==3) {
			// Snares are capped. With none present, one is added, or two when enemyFightRole.name
			// is 4, the second shifted 30 pixels. With one present, a new snare is placed 1*30 to
			// the right. With two or more present, nothing is added.
			if (Item.getItemCount(mc.enemyItems, Constant.ITEM_SNARE)==0) {
				mc.enemyItems.add(new Item(Constant.ITEM_SNARE, mc.enemyFightRole, false));
				if (mc.enemyFightRole.name==4) {
					Item extra=new Item(Constant.ITEM_SNARE, mc.enemyFightRole, false);
					extra.x+=30;
					mc.enemyItems.add(extra);
				}
			}else if (Item.getItemCount(mc.enemyItems, Constant.ITEM_SNARE)<2) {
				Item item=new Item(Constant.ITEM_SNARE, mc.enemyFightRole, false);
				item.x+=Item.getItemCount(mc.enemyItems, Constant.ITEM_SNARE)*30;
				mc.enemyItems.add(item);
			}
		}else if (odds==0) {
			// The HP item adds 200 hp at once in any state. The SP item below adds 100 sp only
			// when the state is 0.
			mc.enemyItems.add(new Item(Constant.ITEM_HP, mc.enemyFightRole, false));
			mc.enemyFightRole.hp+=200;
		}else if (odds==1) {
			mc.enemyItems.add(new Item(Constant.ITEM_SP, mc.enemyFightRole, false));
			if (mc.enemyFightRole.state==0) {
				mc.enemyFightRole.sp+=100;
			}
		}
	}

	/**
	 * 战斗场景分段加载, loadingLength 为当前加载进度
	 */
	public void init(int type,int loadingLength){
		// Any other type is ignored. Only the exact values 12, 24, ... 96 load anything, so the
		// caller must pass each of the eight to load the whole battle scene.
		if (type==Constant.RES_PLAY) {
			switch (loadingLength) {
			case 12:
				initBmp();
				// Missions 1 to 8 pick a stage figure. Any other mission leaves bmpStageFigure as
				// it was.
				switch (mc.mission) {
				case 1:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_1);
					break;
				case 2:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_2);
					break;
				case 3:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_3);
					break;
				case 4:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_4);
					break;
				case 5:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_5);
					break;
				case 6:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_6);
					break;
				case 7:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_7);
					break;
				case 8:
					mc.bmpStageFigure=initBitmap(mc.getResources(), stage_8);
					break;
				default:
					break;
				}
				break;
			case 24:
				// The name sprite and the HP, SP and stage word images are loaded only in Chinese
				// builds. Otherwise these fields stay null for the battle.
				if (yykMainActivity.isChinese) {
					mc.spxName=new SpriteX(yykMainActivity.url+"name.sprite", initBitmap( name),context);
					mc.bmpHpWord=initBitmap(mc.getResources(), hp);
					mc.bmpSpWord=initBitmap(mc.getResources(), sp);
					mc.bmpStageWord=initBitmap(mc.getResources(), stage_word);
				}
				break;
			case 36:
				{
					Bitmap light1=initBitmap(mc.getResources(), play_smalllight_y);
					Bitmap light2=initBitmap(mc.getResources(), play_smalllight_b);
					// Six entries alternate between the two colors two at a time (y, y, b, b, y,
					// y), so frame-by-frame indexing shows each color for two steps.
					lights=new Bitmap[]{light1,light1,light2,light2,light1,light1};
					spxDisappear=new SpriteX(yykMainActivity.url+"disappear.sprite", initBitmap( disappear),context);
					mc.additem.spxAddItem = new SpriteX(yykMainActivity.url+"additem.sprite", initBitmap(additem),context);
					mc.spxAngry=new SpriteX(yykMainActivity.url+"angry.sprite", initBitmap( angry),context);
					mc.spxVeryAngry=new SpriteX(yykMainActivity.url+"very_angry.sprite", initBitmap( very_angry),context);
					break;
				}
			case 48:
				mc.spxPlayRole=new SpriteX(yykMainActivity.url+"play_role.sprite", initBitmap( play_role),context);
				mc.spxStars=new SpriteX(yykMainActivity.url+"stars.sprite", initBitmap( stars),context);
				mc.bmp_smoke_1=initBitmap(mc.getResources(), smoke_1);
				mc.bmp_smoke_2=initBitmap(mc.getResources(), smoke_2);
				mc.bmp_smoke_3=initBitmap(mc.getResources(), smoke_3);
				mc.bmp_smoke_4=initBitmap(mc.getResources(), smoke_4);
				mc.bmp_smoke_5=initBitmap(mc.getResources(), smoke_5);	
				break;
			case 60:
				mc.spxScore=new SpriteX(yykMainActivity.url+"play_score.sprite", initBitmap( play_score),context);
				mc.spxTime=new SpriteX(yykMainActivity.url+"play_time.sprite", initBitmap( play_time),context);
				mc.bmpHp=initBitmap(mc.getResources(), play_hp);
				mc.bmpHpBack=initBitmap(mc.getResources(), play_hp_back);
				mc.bmpSp=initBitmap(mc.getResources(), play_sp);
				mc.bmpSpBack=initBitmap(mc.getResources(), play_sp_back);
				break;
			case 72:
				spxSoldier = new SpriteX(yykMainActivity.url+"soldier.sprite", initBitmap( soldier),context);
				mc.bmpScene_shade=initBitmap(mc.getResources(), scene_shade);
				// mission%3 picks the scene. Missions 1, 4 and 7 get day, 2, 5 and 8 get night,
				// and 3 and 6 get desert. The default case is reached only for a negative mission,
				// since Java's % keeps the sign of the left operand (-1 % 3 is -1).
				switch (mc.mission%3) {
				case 0:
					mc.bmpScene = initBitmap(mc.getResources(), scene_desert);
					break;
				case 1:
					mc.bmpScene = initBitmap(mc.getResources(), scene_day);
					break;
				case 2:
					mc.bmpScene = initBitmap(mc.getResources(), scene_night);
					break;
				default:
					mc.bmpScene = mc.bmpScene = initBitmap(mc.getResources(), scene_day);
					break;
				}
				mc.bmpPlayBackGround=initBitmap(mc.getResources(), play_background);
				mc.window.bmpBBow=initBitmap(mc.getResources(), play_bigbow);
				mc.window.bmpSBow=initBitmap(mc.getResources(), play_smallbow);
				mc.window.bmpBBox=initBitmap(mc.getResources(), play_bigbox);
				mc.window.bmpSBox=initBitmap(mc.getResources(), play_smallbox);
				break;
			case 84:
				mc.window.bmpBSword=initBitmap(mc.getResources(), play_bigsword);
				mc.window.bmpSSword=initBitmap(mc.getResources(), play_smallsword);
				mc.window.bmpBHorse=initBitmap(mc.getResources(), play_bighorse);
				mc.window.bmpSHorse=initBitmap(mc.getResources(), play_smallhorse);
				mc.window.bmpBLightB=initBitmap(mc.getResources(), play_biglight_b);
				mc.window.bmpSLightB=initBitmap(mc.getResources(), play_smalllight_b);
				break;
			case 96:
				mc.window.bmpBLightY=initBitmap(mc.getResources(), play_biglight_y);
				mc.window.bmpSLightY=initBitmap(mc.getResources(), play_smalllight_y);
				mc.window.bmpCellBackB=initBitmap(mc.getResources(), play_cellback_b);
				mc.window.bmpCellBackS=initBitmap(mc.getResources(), play_cellback_s);			
				// The cell size is read from the small cell backing just after it loads in this
				// step, so these two lines must stay after that assignment.
				mc.window.cellH=mc.window.bmpCellBackS.getHeight();
				mc.window.cellW=mc.window.bmpCellBackS.getWidth();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Twelve entries, the same count as roleName. Each one gives a skill line and then a
	 * background text, separated by spaces inside the one string.
	 */
	public String[] introduce = new String[] {
			"特技:草履-提升步兵的移动速度,减少陷阱对骑兵的伤害.       背景简介:蜀汉昭烈帝,涿郡涿县人,汉中山靖王刘胜的后代,三国时期蜀汉开国皇帝.他为人谦和,礼贤下士,宽以待人,志向远大,知人善用,素以仁德为世人称赞,是三国时期著名的政治家,公元221-223年在位.谥号昭烈帝,庙号烈祖,史家又称他为先主.",
			"特技:偃月-步兵/弓手/骑兵获得数量提高10%.           背景简介:河东解人,东汉末年名将.刘备起兵时,关羽跟随刘备,忠心不二,深受刘备信任.刘备、诸葛亮等入蜀,关羽镇守荆州,刘备夺取汉中后,关羽乘势北伐曹魏,曾水淹七军、擒于禁、斩庞德、威震华夏,吓得曹操差点迁都躲避.后东吴偷袭荆州,关羽兵败被害.",
			"特技:赤怒-激怒/暴怒状态持续时间延长10秒.   背景简介:河北涿郡豪绅,三国时期蜀国著名书法家、画家,蜀汉著名将领,颇有胆识善于奇袭,曾摆疑兵计以20骑吓退曹军数千虎豹骑.后期又出奇兵前后夹击大破曹魏五子良将张郃于宕渠.性格直爽且有谋略,敬君子而不恤小人,但对部下过于严厉.官至车骑将军,封西乡侯.蜀汉三杰之一.章武元年死于暗杀,谥恒侯.",
			"特技:孤胆-骑兵获得数量提高20%.      背景简介:常山真定人.初从公孙瓒,后归刘备.曹操取荆州,刘备败于当阳长阪,力战救护甘夫人和备子刘禅.刘备得益州,任为翊军将军,从攻汉中.建兴六年,从诸葛亮攻关中,分兵拒曹真主力,以众寡不敌,退回汉中.次年卒.曾以数十骑拒曹操大军,被刘备誉为“一身都是胆”.",
			"特技:天险-通过点击“宝箱”获得的陷阱数+1,捕获数量提高10%.         背景简介:吴郡富春人.三国时期吴国的开国皇帝,西元229－252年在位.据说孙权是中国兵法家孙武的后裔.幼年跟随兄长孙策平定江东,孙策英年早逝,孙权继位为江东之主,他仁贤用能、挽救了江东危局,保住了父兄基业.建安十三年,孙权与刘备联盟,大败曹操于赤壁,天下三分局面初步形成.建安二十四年孙权偷袭刘备的荆州成功,使吴国的领土面积大大增加.章武二年,孙权称吴王,建兴七年称帝,正式建立吴国.",
			"特技:天意-赋予八卦阵移动效果,且持续时间增加至10秒.     背景简介:河内郡温县孝敬里人.三国时期魏国杰出的政治家、军事家,西晋王朝的奠基人.曾任职过曹魏的大都督、太尉、太傅.是辅佐了魏国三代的托孤辅政之重臣,后期成为全权掌控魏国朝政的权臣.平生最显著的功绩是多次亲率大军成功对抗诸葛亮的北伐.死后谥号舞阳宣文侯,次子司马昭被封晋王后,追封司马懿为宣王;司马炎称帝后,追尊司马懿为宣皇帝.",
			"特技:水师-步兵/弓箭手获得数量提高15%.    背景简介:庐江舒县人.东汉末年东吴名将,相貌英俊有“周郎”之称.周瑜精通军事,又善音律,江东向来有“曲有误,周郎顾”之语.公元208年,孙、刘联军在周瑜的指挥下,于赤壁以火攻击败曹操的军队,此战也奠定了三分天下的基础.公元210年,周瑜因病去世,年仅36岁.",
			"特技:尊宠-以 “每5秒恢复1%生命值”的速度进行自我恢复.  背景简介:原为东吴郡主,后嫁与刘备.孙坚与吴夫人之女,孙策、孙权、孙翊、孙匡、孙朗之妹,刘备的三夫人.孙尚香自幼喜好武艺,手下侍女皆带刀具,常以与人击剑为乐,身带利器又容姿甚美.因为她作为“乱世枭雄”刘备的妻子,并且志胜男儿,因此自然而然被人们称为“枭姬”.",
			"特技:统御-战车获得数量提高10%,并延长敌人眩晕的持续时间至8秒.      背景简介:沛国谯人.中国东汉末年著名的军事家、政治家和诗人.三国时代魏国的奠基人,后为魏王.其子曹丕称帝后,追尊他为魏武帝.曹操一生征战,为全国尽快统一,在北方广泛屯田,兴修水利,对当时的农业生产恢复有一定作用;其次,他用人唯才,打破世族门第观念,抑制豪强,所统治的地区社会经济得到恢复和发展.作为一代枭雄,他精通音律,善作诗歌,抒发政治抱负,并反映汉末人民苦难生活,慷慨悲凉.",
			"特技:刚烈-武将的初始生命值提高10%,受到任何兵种攻击都减少10%.     背景简介:沛国谯人.东汉末年曹操部下的大将,汉朝开国功臣之一夏侯婴的后代.官至大将军,历任折冲校尉、济阴太守、建武将军等封,高安乡侯.谥号忠侯.",
			"特技:无双-怒气获得值提高25%.         背景简介:五原郡九原县人,东汉末年名将,汉末群雄之一,著名武将与割据军阀.曾先后为丁原、董卓的部将,也曾为袁术效力,被封为徐州牧,后自成一方势力,于建安三年在下邳被曹操击败并处死.",
			"特技:倾国-使敌对武将怒气值获取值降低50%    背景简介:东汉末年司徒王允家的义女,为拯救汉朝,由王允授意施行连环计,使董卓、吕布两人反目成仇,最终借吕布之手除掉了恶贼董卓.之后貂蝉成为吕布的妾,董卓部将李傕击败吕布后,她随吕布来到徐州.下邳一役后,吕布被曹操所杀,貂蝉跟随吕布家眷前往许昌,从此不知所踪."};
	/**
	 * Three opening lines, each starting with a speaker name and a full-width colon.
	 */
	public String[] first = new String[] {
			"曹操：天下将乱,非命之才何以安天下,能安之者,我曹某也!!",
			"刘备：得民心者得天下,吾虽非天命之人,但兴复汉室的决心,谁都不可能让我动摇!!",
			"孙权：都说曹操乃清平之奸贼,乱世之英雄.赤壁一战,不过如此.只要稳固江东.统一江山,指日可待."};
	public String strAbout = "发行商:星河科技有限公司，版本:V1.0，客服电话:000-00000000客服邮箱:service@mail.example 星河为杀手赵云的软件著作权人，星河授权星河在中国大陆从事本游戏的商业运营，星河同时负责处理本游戏运营的相关客户服务及技术支持";
	public String introStory = "剧情模式：以曹操、刘备、孙权为代表人物,分别对应简单/普通/困难难度。根据剧情发展，由主帅率队攻城拔塞，收服武将，征战天下。";
	public String introMulti = "对战模式：对战模式共设置12位三国名将，可任意选择本方武将与敌对武将进行对战。初始状态只开启4名武将，需通过游戏胜利后获得的积分来解锁其他未开启的武将。";
	/**
	 * Besides its use as help text, this field is also what getImgName returns for any id without
	 * a case.
	 */
	public String gameHelp = "这是一款三国题材的策略类游戏，游戏挑选了三国中12位经典武将，并根据其特征设置了不同的武将特技，以次来衍变出多样的对战玩法。此外游戏还有两种娱乐模式，即剧情模式和对战模式。剧情模式：以曹操、刘备、孙权为代表人物,分别对应简单/普通/困难难度。根据剧情发展，由主帅率队攻城拔塞，收服武将，征战天下。对战模式：对战模式共设置12位三国名将，可任意选择本方武将与敌对武将进行对战。初始状态只开启4名武将，需通过游戏胜利后获得的积分来解锁其他未开启的武将。";
	public String moreGame="更多精彩游戏/尽在游戏频道/http://wapgame.189.cn";
	/**
	 * Twelve display names, each a plain string.
	 */
	public String[] roleName= new String[]{"刘备 字玄德","关羽 字云长","张飞 字益德","赵云 字子龙","孙权 字仲谋","司马懿 字仲达","周瑜 字公瑾","孙尚香","曹操 字孟德","夏侯惇 字元让","吕布 字奉先","貂蝉"};
	/**
	 * Six rows of six ints, each value between 2 and 5.
	 */
	public int[][] gameArr = new int[][] { { 3, 5, 4, 5, 5, 4 },
										   { 3, 3, 3, 2, 4, 5 },
										   { 3, 3, 3, 4, 5, 4 },
										   { 3, 4, 3, 5, 5, 4 },
										   { 3, 3, 3, 3, 3, 3 },
										   { 3, 3, 4, 4, 5, 5 } };
	/**
	 * Three groups of eight dialogues each. Each dialogue holds one to five lines, and each line
	 * starts with the speaker's name and a full-width colon.
	 */
	public String[][][] talkAbout = {
			{ { "曹操：宁可我负天下人，休教天下人负我！！", "夏侯惇：丞相，你又开始发飙了...",
				"曹操：看你近日慵懒，怎么助我问鼎天下！让我将你操练操练。" },
				{ "曹操：人中吕布，马中赤兔！要我看也不过如此。",
					"吕布：有胆别用奸计，咱俩比力气！" , "曹操：神经！"},
				{ "曹操：自古红颜多祸水！为了不让你祸害别人，我只能收服你这猪妖了。",
					"貂蝉：谁输谁才是猪呢！" },
				{ "曹操：多年不见，玄德公别来无恙啊？", "刘备：本来挺好，你来了就不好了。",
					"曹操：哈哈，德公还是那么幽默。", "刘备：切~你还是这么讨厌！" },
				{ "曹操：束手投降吧！我的兵是你的十倍！",
					"曹操：周公瑾~束手就擒吧！归为我的帐下，替我掌管水师。",
					"周瑜：阿瞒~还没入春，你这是要演哪出，做什么春秋大梦呢？",
					"曹操：既然这样，那就只好强攻了！我的兵力可是你的十倍！", "周瑜：哈哈，论水上作战，你这就是在玩火！" },
				{ "曹操：明明赢了，为何我还要狼狈逃跑呢？",
					"关羽：自古有云~赢了其实就是输了。", "曹操：听你瞎掰！你竟也要拦我？忘恩负义的家伙！",
					"关羽：不滴~可至少我得走下形式嘛~" },
				{ "曹操：你是百年一遇的人才，我是百年一遇的明君，咱俩是天造地设的一对！",
					"司马懿：我对你不感兴趣..", "曹操：不感兴趣你也得和我走，你若不走，我擒下你便是！",
					"司马懿：一介武夫还敢自称明君？如此这般可笑，你来便是了.. " },
				{ "曹操：仲谋兄~我又来烦你了，近来安好？",
					"孙权：曹阿瞒，你这是要疯啊~一把年纪都配当我爷爷了，竟有脸与我称兄道弟。",
					"曹操：哈哈~好孙孙！还没等我认，就开始自认爷爷了。孺子可教~孺子可教也！",
					"孙权：你！~岂有此理！岂有此理！！" } },
			{ { "刘备：我欲招募乡勇，共谋天下！", "关羽：不急~不急！先来让我试试你的成色！" },
				{ "刘备：我欲招募乡勇，共谋..", "张飞：死一边气~别拿忽悠二哥那套来忽悠我。我出钱，你出嘴皮子，这买卖太亏了！",
					"刘备：那我就让你心服口服.." },
				{ "吕布：谁来受死！", "关羽：吕布小儿！近来很是猖狂嘛~",
					"张飞：切！三姓家奴，岂有猖狂之理！",
					"刘备：二弟、三弟！克制~克制！注意素质，看你们把吕布小儿给气的！",
					"吕布：你们这是要来作死啊，那我成全你们！！" },
				{ "刘备：曹贼！尔等敢出城应战否？！", "曹操：切~一个臭编草鞋的，竟然也能打到我的府邸.. ",
					"关羽：大哥~怕是那曹贼缩了.. ", "曹操：你个忘恩负义的！来人~擒下他们三人，重重有赏~" },
				{ "刘备：我知我终会与你相见。即使不在此处，也必在天涯..",
					"赵云：哈哈，不如你我相忘于江湖.." },
				{ "刘备：这天下，本来就是我刘家的天下！", "孙权：吾亦是江东之主，却从未听说刘家天下一说.. ",
					"刘备：那~好吧..我就只好强攻了！", "孙权：还怕了你不成.. " },
				{ "孙尚香：夫君~你怎能如此绝情…", "刘备：…跟我走！！！" },
				{ "周瑜：“既生瑜何生亮”打一成语..", "关羽：呃~大哥..他.. ",
					"刘备：现如今客串演员也不好当了..躺着都能中枪..",
					"周瑜：不可一世~不可一世啊！", "张飞：二哥，他这是要疯啊…" } },
			{ { "周瑜：哼哼~一切尽在我掌握之中。" },
				{ "孙权：你们都是一群骗子！强盗！借东西不还，还有天理么？",
					"张：跟骗子讲理？你傻的？" },
				{ "孙权：妹子啊~刘备老是老点，不过人家有房有车嘛..",
					"孙尚香：你去死~你去死！竟然就这么把我给卖了..他那么好，你怎么不去嫁给他？！",
					"孙权：这..我.. ", "孙尚香：不说明白，我就和你拼了！！" },
				{ "刘备：看你一副老奸巨滑的样子，找我何事？", "孙权：帮你说门亲事~很赚的哦~要记得感恩啊~~",
					"刘备：…我跟令堂年龄相差太大，恐怕不合适吧..", "孙权：谁要把我妈嫁给你啊！！！" },
				{ "赵云：此路不通！！", "孙权：这里还是我家！而且我要见我妹妹啊~",
					"赵云：听不懂你在说什么。反正此路不通。", "孙权：你们都是土匪啊！！" },
				{ "夏侯惇：我的左眼已经看见了你的命运。", "孙权：哦？我命运如何呢.. ",
					"夏侯惇：只怕活不过今天了，受死吧！" },
				{ "曹操：何必呢！何苦呢！一百年后我俩都是冢中的一堆枯骨。",
					"孙权：老家伙，说什么梦话呢！我至少要比你多活五十年。" },
				{ "吕布：没有最难，是有更难！", "孙权：一个人没事瞎嘀咕什么呢.. ",
					"吕布：貂蝉好看..大乔好看..小乔也好看！！", "孙权：岂有此理！泡妞都泡到我江东地界来了..我要是就这么放过你，还以何颜面对待吾江东老少爷们！！" } } };

}
