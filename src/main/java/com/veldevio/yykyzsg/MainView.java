package com.veldevio.yykyzsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import com.galrilor.hssg.db.DBHelper;
import com.galrilor.hssg.entity.AddItem;
import com.galrilor.hssg.entity.Anim;
import com.galrilor.hssg.entity.Item;
import com.galrilor.hssg.entity.Record;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Soldier;
import com.galrilor.hssg.entity.Star;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Game view that keeps the current screen in gameState, loads shared resources and holds the touch
 * areas for each screen.
 */
public class MainView extends View {

	/**
	 * Holds one of the GS_ constants below, so each constant must keep a distinct value.
	 */
	public int gameState;
	public static final int GS_PLAY = 1;
	public static final int GS_MENU = 2;
	private static final int GS_LOADING = 3;
	private static final int GS_MODE = 4;
	private static final int GS_OPTION = 5;
	static final int GS_PAUSE = 6;
	private static final int GS_STORY = 7;
	private static final int GS_VS = 8;
	private static final int GS_RECORD = 9;
	private static final int GS_VICTORY = 10;
	private static final int GS_FAILED = 11;
	private static final int GS_GAMEOVER = 12;
	private static final int GS_TALK = 13;
	private static final int GS_MAP = 14;
	private static final int GS_MUSIC = 15;
	private static final int GS_LOGO = 0;
	private static final int GS_MOREGAME = 16;

	boolean isShowing;
	boolean isStateOver;
	boolean isPause;
	private int lastGameState;
	private int loadLength;
	
	private int mapAction; // 方向选择
	private int mapArrowX;
	private int mapArrowY;
	private int mapRoleX;
	private int hit;
	/**
	 * Static, so every new MainView replaces the ResManager that all other code reads through this
	 * field.
	 */
	public static ResManager data;
	public static long gamePlayTime = 0l;
	private Record record;
	private List<Record> records;
	public int levelLock; // 锁关
	public int missionLock;

	/* 在选关界面的游戏主角 */
	public SpriteX spxMapRole;
	public static boolean isJihuo;
	
	public int showUpAnim; // 升级
	public int showDownAnim; // 降级

	private boolean showModeLeftIntro; // 模式选择
	private boolean showModeRightIntro;
	private boolean showModeLeftLight;
	private boolean showModeRightLight;
	private boolean showModeRight;
	private boolean isConfirming;
	private int showConfirmIndex; // 点击第一个锁闭的人物，会有提示
	private int windowTrunType; // 窗口转化的形式
	private float angle, menuScale;
	public Matrix[] MenuMatrix;

	private float touchStartX, touchStartY, touchEndX, touchEndY;

	// 对应游戏的背景
	private Matrix gameMatrix;
	// 对话界面的背景
	public Bitmap bmpTempWindow;
	private Matrix talkMatrix;
	private Matrix mapMartix;

	public Bitmap bmpTalkDialogBackground;

	private int wordY, vsRoleIndex, rolesY;

	public  Bitmap bmpArrow;

	// UI框计数
	public int uiFrameCount;
	private int uiFrameCount2;
	private int  uiFrameCount3;
	// 遮罩层计数
	private int shadeFrameCount;


	public Bitmap bmpRoles;

	/* 场景背景图片 */
	public Bitmap bmpMapBackGround;
	public Bitmap bmpLogoBackGround, bmpPlayBackGround;
	public AddItem  additem;
	public Bitmap bmpScene, bmpScene2,bmpScene3;
	// 场景遮罩
	public Bitmap bmpScene_shade;
	// 过关的提示线
	public Bitmap bmpFlag;
	public Bitmap bmp_smoke_1, bmp_smoke_2, bmp_smoke_3, bmp_smoke_4, bmp_smoke_5;

	private long tempGameCount;

	public Bitmap[] bmpShades,bmpGameOvers, bmpReadys,bmpLearns,bmpFaileds;
	public Bitmap bmpMusic;
	public Role enemyFightRole;
	
	private int opChoice;
	private boolean isVisctory;
	private boolean isTalked;
	private boolean isOwnSelected;
	private boolean isEnemySelected;
	
	public int mission;
	public int level;
	public List<Soldier> enemySoldiers;
	public List<Soldier> mySoldiers;
	public Time time;
	private boolean isBreak;
	/* Bitmap */
	public Bitmap bmpMenuStart, bmpMenuContinue, bmpMenuOption,bmpMenuMoreGame,
			bmpMenuLearn;
	public Bitmap bmpModeArrow, bmpModeBackground, bmpConfirmReturn,
			bmpConfirmRole, bmpConfirmMode;
	public Bitmap bmpButtonHome, bmpButtonBack, bmpButtonNext;
	public Bitmap bmpWord, bmpBook;
	public Bitmap bmpSp, bmpSpBack, bmpSpWord, bmpHp, bmpHpBack, bmpHpWord;
	public Bitmap bmpStageFigure, /* 大关数 */
			bmpStageWord; /* 第 关 */
	public Bitmap bmpPaopao, bmpPaort, bmpPaorb1, bmpPaorb2,bmpPaoC1,bmpPaoC2, bmpPaolt1,
			bmpPaolt2, bmpPaolb1, bmpPaolb2;
	public Bitmap bmpOpShade;

	/*
	 * SpriteX: 游戏过关提示／升级提示／特写表情／游戏名称名字（游戏结束）／多人游戏大标题／ 音效／遥控杆／地图／模式选择／秘籍按钮
	 * 升级提示／选关背景／场景背景图
	 */
	private int showIntro; // 商店提示
	public SpriteX spxOption, spxVictory, spxLoading, spxLoadingFigure,
			spxAngry, spxVeryAngry, spxRoleName, spxBigRoleName, spxMultiBig,
			spxMusic, spxPlayRole, spxName, spxStars, spxTime, spxScore,
			spxVsMode, spxRecordRole, spxRecord;
	public SpriteX spxModeStart, spxModeConfirm, spxModeSelect, spxModeWord;
	public SpriteX spxTalkRole, spxStoryMode;
	public SpriteX spxMap;
	private Paint paint;
	private int xTranslation = 24;
	//是否接听电话
	public boolean access;
	//是否加血
	public boolean isJiaXue;
	private boolean showMapNotice;
	public Window window;

	private boolean isStoryMode;
	private int score;
	private List<Role> myRoles;

	/* 自己方与敌方的当前角色 */
	public Role myFightRole;


	public List<Item> enemyItems;
	private List<Item> myItems;

	private List<Anim> anims;

	private List<Star> stars;
	private Random r;

	private int starX;
	private int starY;

	private int bookY;
	private float stringCount;
	private int stringIndex;

	public DBHelper dbHelper;
	public SoundHelper mhelper;

	private Handler handler;
	
	private RectF[] vsRects;

	private RectF recLeftSoft, recRightSoft, recLeftTop, recMapRole1,recMapRole2,recMapRole3,recMapRole4;
	private RectF recMusicOn, recMusicOff, recSoundOn, recSoundOff, recShakeOn,
			recShakeOff;
	private RectF recMenuLT, recMenuRB, recModeLeft, recModeRight,recMenuRT;
	private RectF recMenuMore,recMenuMoreYes,recMenuMoreNo,recMenuLB;
	private RectF recModeYes, recModeNo;
	private RectF recOpMusicYes, recOpMusicNo, recOpSoundYes, recOpSoundNo,
			recOpShakeYes, recOpShakeNo;
	private RectF recOpAbout, recOpHelp;
	private RectF recStoryHard, recStoryNormal, recStoryEasy;
	private RectF recModeStart;
	private RectF recRecordNext,recRecordHome,recRecordRetry;
	public void setHandler(Handler h) {
		handler=h;
	}
	/**
	 * The order matters: resources are set up first, then objects that read them, then touch areas
	 * and sound.
	 */
	public MainView(Context context) {
		super(context);
		// The manager is given this view before init runs, so it can reach this view's fields
		// while loading.
		data = new ResManager(this);
		// Initiate Resources Manager
		data.context = context;
		// Runs before data.gameArr is read for the window and before bmpRoles is measured below.
		data.init(0);
		mhelper = new SoundHelper();
		dbHelper = new DBHelper(getContext(), "zdsg");
		mission = -1;
		level = -1;
		additem=new AddItem(0);
		window = new Window();
		gameMatrix = new Matrix();
		talkMatrix = new Matrix();
		mapMartix = new Matrix();
		r = new Random();

		window.x = 330;
		window.y = -120;

		window.setArr(data.gameArr);

		myRoles = new ArrayList<Role>();

		enemySoldiers = new ArrayList<Soldier>();
		mySoldiers = new ArrayList<Soldier>();
		myItems = new ArrayList<Item>();
		enemyItems = new ArrayList<Item>();
		anims = new ArrayList<Anim>();
		stars = new ArrayList<Star>();
		paint = new Paint();
		paint.setTextSize(20f);
		vsRoleIndex = -1;
		// bmpRoles must already be non-null here, or getHeight throws a NullPointerException and
		// the view is never built.
		rolesY = yykMainActivity.screenRect.bottom - bmpRoles.getHeight() + 20;
		// Needs yykMainActivity.screenRect to be set, since two of the touch areas are built from
		// it.
		initRects();
		if (yykMainActivity.isMusic)
			mhelper.setMusic(R.raw.logo);
		if (yykMainActivity.isSound)
			mhelper.playMusic();
		// Focus in touch mode lets the view keep receiving key events after the screen has been
		// touched.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/* 初始化按钮区域 */
	private void initRects() {
		float x, y;
		if (yykMainActivity.bool) {
			x = 1.6666666f;
			y = 1.5f;
			recMusicOn = new RectF(220f * x, 155f * y, 285 * x, 180 * y);
			recMusicOff = new RectF(325 * x, 155 * y, 385 * x, 180 * y);
			recSoundOn = new RectF(205 * x, 195 * y, 260 * x, 215 * y);
			recSoundOff = new RectF(305 * x, 195 * y, 365 * x, 215 * y);
			recShakeOn = new RectF(185 * x, 230 * y, 245 * x, 250 * y);
			recShakeOff = new RectF(285 * x, 230 * y, 345 * x, 250 * y);
			recLeftSoft = new RectF(0 * x, 260 * y, 60 * x, 320 * y);
			recRightSoft = new RectF(420 * x, 260 * y, 480 * x, 320 * y);
			recMenuLT = new RectF(0 * x, 0 * y, 80 * x, 80 * y);
			recMenuRB = new RectF(380 * x, 220 * y, 480 * x, 320 * y);
			recMenuLB = new RectF(0 * x, 250 * y, 110 * x, 320 * y);
			recMenuMore = new RectF(0*x, 0*y, 140*x,  120*y);
			recMenuMoreYes = new RectF( 0 * x, 260 * y, 80 * x, 320 * y);
			// Always the 100x100 square in the bottom-right corner of the real screen, so this
			// area is not scaled in either branch.
			recMenuMoreNo = new RectF( yykMainActivity.screenRect.right - 100, yykMainActivity.screenRect.bottom - 100, yykMainActivity.screenRect.right, yykMainActivity.screenRect.bottom);
			recMenuRT = new RectF(380 * x, 0 * y, 480 * x, 90 * y);
			recModeLeft = new RectF(70 * x, 95 * y, 230 * x, 255 * y);
			recModeRight = new RectF(250 * x, 95 * y, 400 * x, 255 * y);
			// These two areas are in unscaled pixels, and their values are not the scaled copies
			// of the ones in the other branch.
			recModeYes = new RectF(260f, 210f, 330f, 260f);
			recModeNo = new RectF(455f, 220f, 510f, 250f);
			recOpMusicYes = new RectF(220 * x, 165 * y, 280 * x, 200 * y);
			recOpMusicNo = new RectF(330 * x, 165 * y, 385 * x, 200 * y);
			recOpSoundYes = new RectF(210 * x, 205 * y, 265 * x, 235 * y);
			recOpSoundNo = new RectF(305 * x, 205 * y, 365 * x, 235 * y);
			recOpShakeYes = new RectF(185 * x, 245 * y, 245 * x, 265 * y);
			recOpShakeNo = new RectF(285 * x, 245 * y, 345 * x, 265 * y);
			// About and help use their own pixel values in each branch instead of the scale
			// factors.
			recOpAbout = new RectF(503, 65, 560, 176);
			recOpHelp = new RectF(591, 35, 643, 120);
			recStoryEasy = new RectF(40 * x, 30 * y, 105 * x, 115 * y);
			recStoryNormal = new RectF(215 * x, 30 * y, 275 * x, 115 * y);
			recStoryHard = new RectF(370 * x, 30 * y, 425 * x, 115 * y);
			recModeStart = new RectF(365 * x, 215 * y, 444 * x, 286 * y);
			recLeftTop = new RectF(0 * x, 0 * y, 50 * x, 50 * y);
			// The map role areas are four stacked slots at a fixed right-edge position, given in
			// plain pixels for each screen size.
			recMapRole1 = new RectF(690, 30, 800, 115);
			recMapRole2 = new RectF(690, 120, 800, 205);
			recMapRole3 = new RectF(690, 210, 800, 295);
			recMapRole4 = new RectF(690, 300, 800, 385);
			recRecordNext=new RectF(52 * x, 275 * y, 93 * x, 315 * y); 
			recRecordHome=new RectF(5 * x, 275 * y, 50 * x, 315 * y); 
			recRecordRetry=new RectF(97 * x, 275 * y, 135 * x, 315 * y); 
		} else {
			recMusicOn = new RectF(220f, 155f, 285f, 180f);
			recMusicOff = new RectF(325f, 155f, 385f, 180f);
			recSoundOn = new RectF(205f, 195f, 260f, 215f);
			recSoundOff = new RectF(305f, 195f, 365f, 215f);
			recShakeOn = new RectF(185f, 230f, 245f, 250f);
			recShakeOff = new RectF(285f, 230f, 345f, 250f);
			recLeftSoft = new RectF(0f, 260f, 60f, 320f);
			recRightSoft = new RectF(420f, 260f, 480f, 320f);
			recMenuLT = new RectF(0f, 0f, 80f, 80f);
			recMenuRB = new RectF(380f, 220f, 480f, 320f);
			recMenuLB = new RectF(0, 250, 110, 320);
			recMenuMore = new RectF(0, 0, 140, 120);
			recMenuMoreYes = new RectF( 0 , 260 , 80 , 320 );
			recMenuMoreNo = new RectF( yykMainActivity.screenRect.right - 100, yykMainActivity.screenRect.bottom - 100, yykMainActivity.screenRect.right, yykMainActivity.screenRect.bottom);
			recMenuRT = new RectF(380 , 0 , 480 , 90 );
			recModeLeft = new RectF(70f, 95f, 230f, 255f);
			recModeRight = new RectF(250f, 95f, 400f, 255f);
			recModeYes = new RectF(170f, 170f, 225f, 215f);
			recModeNo = new RectF(250f, 170f, 300f, 215f);
			recOpMusicYes = new RectF(220f, 165f, 280f, 200f);
			recOpMusicNo = new RectF(330f, 165f, 385f, 200f);
			recOpSoundYes = new RectF(210f, 205f, 265f, 235f);
			recOpSoundNo = new RectF(305f, 205f, 365f, 235f);
			recOpShakeYes = new RectF(185f, 245f, 245f, 265f);
			recOpShakeNo = new RectF(285f, 245f, 345f, 265f);
			recOpAbout = new RectF(325, 30, 360, 105);
			recOpHelp = new RectF(375, 15, 405, 70);
			recStoryEasy = new RectF(40f, 30f, 105f, 115f);
			recStoryNormal = new RectF(215f, 30f, 275f, 115f);
			recStoryHard = new RectF(370f, 30f, 425f, 115f);
			recModeStart = new RectF(365f, 215f, 444f, 286f);
			recLeftTop = new RectF(0 , 0 , 50 , 50 );
			recMapRole1 = new RectF(440, 58, 480, 113);
			recMapRole2 = new RectF(440, 113, 480, 168);
			recMapRole3 = new RectF(440, 168, 480, 223);
			recMapRole4 = new RectF(440, 223, 480, 278);
			recRecordNext=new RectF(52 , 275 , 93 , 315 ); 
			recRecordHome=new RectF(5 , 275 , 50 , 315 ); 
			recRecordRetry=new RectF(97 , 275 , 135 , 315 ); 
		}

	}
	


	/* 6 pairs of touchable buttons */
	public void initVsRects() {
		vsRects = new RectF[12];
		for (int i = 0; i < 12; i++) {
			// Each area covers one piece of frame 3: its x and y give the left and top, and x plus
			// width, y plus height give the right and bottom.
			vsRects[i] = new RectF(spxVsMode.getXByFrame(3, i),// left
					spxVsMode.getYByFrame(3, i), // top
					spxVsMode.getXByFrame(3, i) + spxVsMode.getFrameWidth(3, i),// right
					spxVsMode.getYByFrame(3, i) + spxVsMode.getFrameHeight(3, i));// bottom
		}
	}

}
