/*
 * Runs the whole game inside one custom View as a screen state machine. gameState selects which
 * draw routine onDraw calls and which exec handler onTouchEvent calls for a tap, and most
 * transitions release one ResManager group, initialize the next and then call setGameState. While
 * isPause is false, every onDraw increments yykMainActivity.gameCount and invalidates again, and
 * that counter is the clock for every animation through tests such as gameCount % 8 == 0. In
 * battle, grid taps in execPlay create soldiers, items and stars, and drawPlay draws and resolves
 * them until one fighter's hp reaches zero. The victory or failure screen then leads to the record
 * screen, where execVictory updates unlocked progress through dbHelper.
 */
package com.veldevio.yykyzsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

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
import com.galrilor.hssg.util.Tools;
import com.galrilor.hssg.util.Tools.Constant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MainView extends View {

	/**
	 * Current screen, one of the GS_ constants. In this class it is assigned only inside
	 * setGameState, which also records lastGameState and resets the shared animation counters.
	 */
	public int gameState;
	/**
	 * Screen identifiers for gameState. Some calls pass the raw numbers instead, such as
	 * setGameState(6) for GS_PAUSE and setGameState(8) for GS_VS.
	 */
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
	/**
	 * GS_LOGO is 0, the default value of an int field, so a new view begins on the logo screen
	 * without any setGameState call.
	 */
	private static final int GS_LOGO = 0;
	private static final int GS_MOREGAME = 16;

	/**
	 * True while an entry or transition animation runs: the menu zoom, the map flag zoom, the
	 * story and mode intros, a grid turn or the play start. While it is set, onTouchEvent ignores
	 * swipes and ordinary taps, so handlers never act on a screen that is still animating in.
	 */
	boolean isShowing;
	/**
	 * Set by a tap on the logo or menu screen. drawLogo and drawMenu act on it in later frames, so
	 * those taps are handled inside drawing code rather than in onTouchEvent.
	 */
	boolean isStateOver;
	// 游戏暂停逻辑
	boolean isPause;
	/**
	 * State before the latest change. Ending a pause returns to it, and so does leaving the music
	 * screen. setGameState leaves it unchanged when going from music to pause, so resuming from
	 * that pause skips the music screen and returns to the screen before it.
	 */
	private int lastGameState;
	/**
	 * Loading progress in percent. drawLoading adds 4 every 8 frames and leaves the loading screen
	 * once the value passes 100, which takes 26 steps (0, 4, ... 104).
	 */
	private int loadLength;
	
	/**
	 * spxMap action for the current map's mission animation: missionLock is added to the level's
	 * base action 0, 9 or 18. For example, level 2 with missionLock 3 gives action 12.
	 */
	private int mapAction; // 方向选择
	private int mapArrowX;
	private int mapArrowY;
	// 武将介绍的x偏移
	private int mapRoleX;
	/**
	 * Chain counter for cleared rectangles. releaseMission sets it to -1, each clear adds 1, and a
	 * tap on any other non-empty cell sets it back to -1. addAnim reacts at 1, 3 and 5, which are
	 * the second, fourth and sixth clear in a row.
	 */
	private int hit;
	// 游戏的资源管理器
	// 资源管理（菜单图片与对话框部分的都放这）
	public static ResManager data;
	// 游戏时间
	public static long gamePlayTime = 0l;
	private Record record;
	/**
	 * Rows for the record screen. In story mode they come from dbHelper for the current level and
	 * mission; in VS mode the list holds only the Record just created.
	 */
	private List<Record> records;
	/**
	 * Highest unlocked level, from 1 to 3. dbHelper.readLevel returns -1 when nothing is saved,
	 * and the continue button treats that value as having no save.
	 */
	public int levelLock; // 锁关
	// 地图中的任务锁定
	public int missionLock;

	/* 在选关界面的游戏主角 */
	public SpriteX spxMapRole;
	/**
	 * Set once drawPlay has made its five-minute activation request, so that request happens at
	 * most once. Because the field is static, starting a new game does not reset it.
	 */
	public static boolean isJihuo;
	
	/**
	 * Story screen difficulty selection. showDownAnim holds the difficulty just chosen (1 to 3, or
	 * 0 for none) and becomes level when start is pressed. showUpAnim holds the previous choice,
	 * whose animation plays at the same time, and is cleared to 0 when that animation finishes.
	 */
	public int showUpAnim; // 升级
	public int showDownAnim; // 降级

	/**
	 * Mode screen flags. The Intro flags open the left or right panel. The Light flags record that
	 * yes or no was pressed, and the code acts on them 12 frames later. showModeRight keeps the
	 * right mode highlighted after its panel was closed with no. The two Light flags are also
	 * reused by the quit panel of the play screen.
	 */
	private boolean showModeLeftIntro; // 模式选择
	private boolean showModeRightIntro;
	private boolean showModeLeftLight;
	private boolean showModeRightLight;
	private boolean showModeRight;
	// 模式选择 确认信息逻辑
	private boolean isConfirming;
	/**
	 * 0 while the panel waits, 1 after yes and 2 after no. drawMap and drawVs keep the chosen
	 * button lit for 12 frames after tempGameCount, then act and set it back to 0.
	 */
	private int showConfirmIndex; // 点击第一个锁闭的人物，会有提示
	// 1 = turning right, 2 = turning left, 0 = not turning
	private int windowTurnType; // 窗口转化的形式
	/**
	 * Rotation in degrees of the grid snapshot during a turn. Right turns draw at 0, 6, ... 84 and
	 * left turns at 360, 354, ... 276, so each turn takes 15 frames before window.arr itself is
	 * rotated.
	 */
	private float angle;
	/**
	 * Zoom factor of the menu items while isShowing is true. It starts at 0 and grows by 0.2 every
	 * 5 frames, and the zoom ends once it reaches 1.
	 */
	private float menuScale;// 菜单缩放值
	/**
	 * Per-item transforms for the zoom-in menu. drawMenu uses indexes 0 to 5 and 7 to 9, so the
	 * array needs at least ten entries and must exist before the menu is drawn.
	 */
	public Matrix[] menuMatrix;

	/**
	 * Touch points in design units. onTouchEvent divides by rateX and rateY so they match the
	 * RectF hit areas and the scaled drawing. Some handlers set them to -1 so that a point which
	 * drawing code re-tests every frame cannot fire a second time.
	 */
	private float touchStartX, touchStartY, touchEndX, touchEndY;

	// 对应游戏的背景
	private Matrix gameMatrix;
	// 对话界面的背景
	public Bitmap bmpTempWindow;
	// 矩阵类
	private Matrix talkMatrix;
	/**
	 * Positions and zooms the map flag in showScale.
	 */
	private Matrix mapMatrix;

	// 对话框的背景图片
	public Bitmap bmpTalkDialogBackground;

	/**
	 * vsRoleIndex is the VS slot under selection, 0 to 11, or -1 for none. wordY and rolesY are
	 * the vertical positions of the logo art that drawLogo slides away after a tap.
	 */
	private int wordY, vsRoleIndex, rolesY;

	public  Bitmap bmpArrow;

	// UI框计数
	public int uiFrameCount;
	/**
	 * Second and third animation counters. Like uiFrameCount, they advance on gameCount ticks and
	 * are reset by setGameState, and different screens use them for unrelated animations.
	 */
	private int uiFrameCount2;
	private int  uiFrameCount3;
	// 遮罩层计数
	private int shadeFrameCount;


	/**
	 * The constructor reads its height to place the logo figures, so it must already be loaded by
	 * then.
	 */
	public Bitmap bmpRoles;

	/* 场景背景图片 */
	public Bitmap bmpMapBackGround;
	public Bitmap bmpLogoBackGround;
	// 显示游戏中游戏说明的图片
	public Bitmap bmpPlayBackGround;
	/**
	 * The single bonus item on the battlefield. Type 0 means none is present; drawPlay picks a new
	 * type from 1 to 6 once ten seconds have passed since disposeTime.
	 */
	public AddItem  additem;
	public Bitmap bmpScene, bmpScene2,bmpScene3;
	// 场景遮罩
	public Bitmap bmpScene_shade;
	// 过关的提示线
	// 显示标识的图片
	public Bitmap bmpFlag;
	/**
	 * Frames of the play start animation, shown for uiFrameCount 1 to 5 in showPlayStartAnim.
	 */
	public Bitmap bmp_smoke_1, bmp_smoke_2, bmp_smoke_3, bmp_smoke_4, bmp_smoke_5;

	/**
	 * The gameCount value when a yes, no or option button was pressed; screens wait until 12
	 * frames have passed since it. drawShade also sets it when the shade reaches its fourth frame.
	 */
	private long tempGameCount; // 缓存游戏进行次数

	/**
	 * bmpGameOvers holds the frames that drawGameOver shows in sequence, one every 8 ticks.
	 */
	public Bitmap[] bmpGameOvers,bmpLearns;
	// 表示各种遮罩的图片
	public Bitmap[] bmpShades;
	// 表示战斗失败的图片
	public Bitmap[] bmpFaileds;
	// 表示Ready状态的图片
	public Bitmap[] bmpReadys;
	/**
	 * Icon drawn at (5, 5) on several screens. Its touch area is recLeftTop, which isMusicTouched
	 * tests.
	 */
	public Bitmap bmpMusic;
	// 输赢逻辑
	// 当前任务中的敌方武将
	public Role enemyFightRole;// 敌人操作的角色
	
	/**
	 * Open option panel: 0 for none, or 11 for help, which is the only non-zero value execOption
	 * sets. drawOption paints the panel's tab from frame (opChoice - 3) / 2, which is 4 for help.
	 */
	private int opChoice;// 选项部分
	// 是否赢的状态
	private boolean isVictory;
	/**
	 * False while dialog lines are being shown. drawShade clears it when the shade reaches frame
	 * 3, and drawTalk sets it once the last line has been passed.
	 */
	private boolean isTalked;
	/**
	 * VS selection progress: false while the player's fighter is being chosen, true while the
	 * opponent is being chosen.
	 */
	private boolean isOwnSelected;
	/**
	 * Map selection progress. It is set when the enemy is confirmed, after which the side panels
	 * list the player's roles instead of the enemy.
	 */
	private boolean isEnemySelected;// 是否已经选择过敌人
	
	// 路过逻辑
	// 目前处于的任务
	public int mission;// 第几路
	// 地图界面逻辑
	// 目前处于的关卡
	public int level;// 第几大关
	/**
	 * Soldiers on the field. drawPlay walks both lists every frame, and a type-6 bonus item moves
	 * a soldier from one list to the other.
	 */
	public List<Soldier> enemySoldiers;
	public List<Soldier> mySoldiers;
	// 游戏时间
	public Time time; // 时间系统
	/**
	 * Makes the large-screen record view paint its header frame only once per draw. drawRecord
	 * clears it before the loop and setGameState clears it on large screens.
	 */
	private boolean isBreak;
	/* Bitmap */
	public Bitmap bmpMenuStart, bmpMenuContinue, bmpMenuOption,bmpMenuMoreGame,
			bmpMenuLearn;// 菜单图片
	public Bitmap bmpModeArrow, bmpModeBackground, bmpConfirmReturn,
			bmpConfirmRole, bmpConfirmMode;
	public Bitmap bmpButtonHome, bmpButtonBack, bmpButtonNext;
	public Bitmap bmpWord, bmpBook;
	public Bitmap bmpSp, bmpSpBack, bmpSpWord, bmpHp, bmpHpBack, bmpHpWord;
	public Bitmap bmpStageFigure, /* 大关数 */
			bmpStageWord; /* 第 关 */
	public Bitmap bmpPaopao, bmpPaort, bmpPaorb1, bmpPaorb2,bmpPaoC1,bmpPaoC2, bmpPaolt1,
			bmpPaolt2, bmpPaolb1, bmpPaolb2;
	public Bitmap bmpOpShade;// 选项透明背景

	/*
	 * SpriteX: 游戏过关提示／升级提示／特写表情／游戏名称名字（游戏结束）／多人游戏大标题／ 音效／遥控杆／地图／模式选择／秘籍按钮
	 * 升级提示／选关背景／场景背景图
	 */
	// 剧情对话次数
	private int showIntro; // 商店提示
	public SpriteX spxAngry, spxVeryAngry, spxRoleName, spxBigRoleName, spxMultiBig,
			spxMusic, spxPlayRole, spxName, spxStars, spxScore,
			spxVsMode, spxRecordRole, spxRecord;
	public SpriteX spxOption;// 选项界面
	// 用来表示赢的状态的精灵
	public SpriteX spxVictory;
	// 载入
	public SpriteX spxLoading;// 载入界面
	public SpriteX spxLoadingFigure;// 载入动画
	// 游戏时间精灵
	public SpriteX spxTime;
	public SpriteX spxModeStart, spxModeConfirm, spxModeSelect, spxModeWord;// 显示模式
	public SpriteX spxTalkRole, spxStoryMode;
	// 用来描述地图的精灵
	public SpriteX spxMap;
	// 创建绘图工具类
	private Paint paint;// 画笔
	/**
	 * Horizontal offset of the record screen sprites, in design units.
	 */
	private int xTranslation = 24;
	//是否接听电话
	public boolean access;
	//是否加血
	public boolean isJiaXue;
	/**
	 * Set when a level's map opens with missionLock 1. The next tap on the map only clears it.
	 */
	private boolean showMapNotice;// 关卡说明
	/**
	 * The 6 by 6 tile grid of the play screen. Its x and y depend on screen size. y starts
	 * negative, and showPlayStartAnim sets it to 35 or 30.
	 */
	public Window window;

	// 是不是故事模式（用于是否多次输赢加入记录）
	// 是否是闯关模式
	private boolean isStoryMode;// 是否是打星香的小关卡
	/**
	 * Points for the current battle. execPlay adds to it and releaseMission resets it to 0.
	 */
	private int score;
	// 我方武将列表
	private List<Role> myRoles;

	/* 自己方与敌方的当前角色 */
	public Role myFightRole;// 己方操作的角色


	public List<Item> enemyItems;
	private List<Item> myItems;

	private List<Anim> anims;

	private List<Star> stars;
	/**
	 * Random source for box rewards and bonus item types.
	 */
	private Random r;

	/**
	 * Cell of the last tapped light tile. When that cell's type-2 star reaches frame 6, drawPlay
	 * writes window.getMostRect for the cell back over the 99 marker.
	 */
	private int starX;
	private int starY;

	/**
	 * Vertical position of the book art on the logo screen. drawLogo moves it up 3 units per frame
	 * after the tap.
	 */
	private int bookY;
	// 介绍文字的滚动偏移
	private float stringCount;// 蒙板长度自减
	/**
	 * Index of the dialog line on the talk screen. Each tap adds 1; drawTalk ends the dialog once
	 * the index passes the last line and resets it to 0 when play starts.
	 */
	private int stringIndex;

	// 数据库帮助器
	public DBHelper dbHelper;
	// 创建声音管理器
	public SoundHelper mhelper; // 声音处理

	/**
	 * Receives message 2 when the bottom-left menu button is tapped, so setHandler must be called
	 * before the menu is used.
	 */
	private Handler handler;
	
	/**
	 * Tap areas of the 12 VS role slots, built by initVsRects. Index i matches frame i of
	 * spxVsMode action 3 and Role.getNameByPosition(i).
	 */
	private RectF[] vsRects;

	/**
	 * Fixed tap areas in design units, set by initRects for the current screen size.
	 */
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
	 * Sets up resources, sound, storage and an empty battle state, then starts the logo music if
	 * music is enabled. Nothing is drawn here; the first onDraw shows the logo screen because
	 * gameState starts at 0.
	 */
	public MainView(Context context) {
		super(context);
		// The ResManager receives this view and loads the logo group at once. bmpRoles is read a
		// few lines below, so this init must have set it.
		data = new ResManager(this);
		// Initiate Resources Manager
		data.context = context;
		data.init(Constant.RES_LOGO);
		mhelper = new SoundHelper();
		// Opens the storage used for progress, roles, records and unlock flags.
		dbHelper = new DBHelper(getContext(), "zdsg");
		// -1 means no mission or level has been chosen yet.
		mission = -1;
		level = -1;
		additem=new AddItem(0);
		window = new Window();
		// gameMatrix rotates the grid snapshot, talkMatrix zooms the talk background, and
		// mapMatrix zooms the map flag.
		gameMatrix = new Matrix();
		talkMatrix = new Matrix();
		mapMatrix = new Matrix();
		r = new Random();

		// Grid origin for each screen size. releaseMission sets the same values when a battle is
		// reset.
		if (yykMainActivity.isLargeScreen) {
			window.x = 330;
			window.y = -120;
		} else {
			window.x = 190;
			window.y = -100;
		}

		// The window works on data.gameArr, the array that releaseMission replaces with a new 6 by
		// 6 one.
		window.setArr(data.gameArr);

		// Stays empty until a level start or a saved game fills it.
		myRoles = new ArrayList<Role>();

		enemySoldiers = new ArrayList<Soldier>();
		mySoldiers = new ArrayList<Soldier>();
		myItems = new ArrayList<Item>();
		enemyItems = new ArrayList<Item>();
		anims = new ArrayList<Anim>();
		stars = new ArrayList<Star>();
		// One Paint is shared by all text drawing. Its color and alignment carry over between
		// screens, so each routine sets what it needs before drawing.
		paint = new Paint();
		paint.setTextSize(20f);
		vsRoleIndex = -1;
		// Places bmpRoles so that its bottom edge is 20 units below the screen bottom.
		rolesY = yykMainActivity.screenRect.bottom - bmpRoles.getHeight() + 20;
		initRects();
		// setMusic is called before playMusic so the logo track is the one that starts.
		if (yykMainActivity.isMusic)
			mhelper.setMusic(R.raw.logo);
		if (yykMainActivity.isMusic)
			mhelper.playMusic();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/* 初始化按钮区域 */
	private void initRects() {
		// The large layout multiplies the small 480 by 320 layout by x = 1.6666666 and y = 1.5,
		// which gives about 800 by 480; for example, recMusicOn's left edge 220 becomes about
		// 366.7. Rects written without x and y, such as recModeYes, recOpAbout and recMapRole1 to
		// 4, are already given in large-screen units.
		float x, y;
		if (yykMainActivity.isLargeScreen) {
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
			// In both layouts this 100 by 100 area is taken from screenRect's bottom-right corner,
			// so it is not scaled.
			recMenuMoreNo = new RectF( yykMainActivity.screenRect.right - 100, yykMainActivity.screenRect.bottom - 100, yykMainActivity.screenRect.right, yykMainActivity.screenRect.bottom);
			recMenuRT = new RectF(380 * x, 0 * y, 480 * x, 90 * y);
			recModeLeft = new RectF(70 * x, 95 * y, 230 * x, 255 * y);
			recModeRight = new RectF(250 * x, 95 * y, 400 * x, 255 * y);
			recModeYes = new RectF(260f, 210f, 330f, 260f);
			recModeNo = new RectF(455f, 220f, 510f, 250f);
			recOpMusicYes = new RectF(220 * x, 165 * y, 280 * x, 200 * y);
			recOpMusicNo = new RectF(330 * x, 165 * y, 385 * x, 200 * y);
			recOpSoundYes = new RectF(210 * x, 205 * y, 265 * x, 235 * y);
			recOpSoundNo = new RectF(305 * x, 205 * y, 365 * x, 235 * y);
			recOpShakeYes = new RectF(185 * x, 245 * y, 245 * x, 265 * y);
			recOpShakeNo = new RectF(285 * x, 245 * y, 345 * x, 265 * y);
			recOpAbout = new RectF(503, 65, 560, 176);
			recOpHelp = new RectF(591, 35, 643, 120);
			recStoryEasy = new RectF(40 * x, 30 * y, 105 * x, 115 * y);
			recStoryNormal = new RectF(215 * x, 30 * y, 275 * x, 115 * y);
			recStoryHard = new RectF(370 * x, 30 * y, 425 * x, 115 * y);
			recModeStart = new RectF(365 * x, 215 * y, 444 * x, 286 * y);
			recLeftTop = new RectF(0 * x, 0 * y, 50 * x, 50 * y);
			// Four stacked role slots of the map side panel, 90 units apart, matching the rows
			// drawMap paints at i * 90 + 85. The small layout uses 55-unit steps that match i * 55
			// + 85.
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
		// Each slot's rect is the bounding box of frame i of action 3, so spxVsMode must be loaded
		// before this runs. drawVs and execVs both index these 12 entries.
		vsRects = new RectF[12];
		for (int i = 0; i < 12; i++) {
			vsRects[i] = new RectF(spxVsMode.getXByFrame(3, i),// left
					spxVsMode.getYByFrame(3, i), // top
					spxVsMode.getXByFrame(3, i) + spxVsMode.getFrameWidth(3, i),// right
					spxVsMode.getYByFrame(3, i) + spxVsMode.getFrameHeight(3, i));// bottom
		}
	}

	/**
	 * Called every frame. It draws the current screen and its overlay buttons, then continues the
	 * loop. Some screens also act on touches here, because their draw routines read the last touch
	 * point and the flags set by onTouchEvent.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The canvas is scaled by rateX and rateY, so every coordinate drawn in this view is in
		// design units. Fixed offsets like 475, 315 and 320 in the small-screen branches are design
		// units, not device pixels.
		canvas.scale(yykMainActivity.rateX, yykMainActivity.rateY);
		switch (gameState) {
		case GS_LOGO:
			drawLogo(canvas);
			break;
		case GS_PLAY:
			// On the large-screen layout, only missions 0 to 2 of level 1 get addFrequency 800. It is
			// reassigned on every frame, not once.
			if (yykMainActivity.isLargeScreen&&level==1&&mission<3) {
				data.addFrequency=800;
			}
			drawPlay(canvas);
			//picture: music
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			// Quit confirmation opened by the left soft key in onTouchEvent. Yes returns to the
			// menu after 12 frames, releasing the level and the play resources; no resumes the
			// timer after 12 frames.
			if (isConfirming) {
				// 0x69000000 is black with alpha 0x69, a translucent layer that dims the battle
				// behind the panel.
				canvas.drawColor(0x69000000);
				// mode_x centres frame 1 of the confirm sprite horizontally; mode_y leaves room
				// for frames 0 and 1 above the bottom edge.
				int mode_x = (yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2);
				int mode_y = yykMainActivity.screenRect.bottom - spxModeConfirm.getFrameHeight(0, 0)
						- spxModeConfirm.getFrameHeight(0, 1);
				spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
				// picture: confirm text;
				canvas.drawBitmap(bmpConfirmReturn, yykMainActivity.screenRect.centerX() - bmpConfirmReturn.getWidth()/2, 155, null);
				if (showModeLeftLight) {
					spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
					isPause=false;
					// The 12-frame delay counts from tempGameCount, which the yes tap recorded.
					if (yykMainActivity.gameCount- tempGameCount > 12L) {
						showModeLeftLight = false;
						isConfirming = false;
						// releaseLevel runs before the play group is released, and the menu group
						// is loaded before the state change so drawMenu finds its bitmaps.
						releaseLevel();
						data.release(Constant.RES_PLAY);
						data.init(Constant.RES_MENU);
						setGameState(GS_MENU);
						if(yykMainActivity.isMusic){
							mhelper.pauseMusic();
							mhelper.setMusic(R.raw.logo);
							mhelper.playMusic();
						}
					}
				} else if (showModeRightLight) {
					isPause = false;
					spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
					// No: the panel closes and the timer runs again; the tap already cleared
					// isPause.
					if (yykMainActivity.gameCount - tempGameCount > 12L) {
						showModeRightLight = false;
						isConfirming = false;
						time.setRunning(true);
					}
				}
			}
			if (yykMainActivity.isLargeScreen) {
				// picture: home;
				canvas.drawBitmap(bmpButtonHome, 5, yykMainActivity.screenRect.bottom - 5 - bmpButtonHome.getHeight(),
						null);
			} else {
				// 320 is the bottom edge of the small design layout.
				canvas.drawBitmap(bmpButtonHome, 5, 320 - bmpButtonHome.getHeight(), null);
			}
			break;
		case GS_MENU://主菜单
			drawMenu(canvas);
			break;
		// The back button sits at the bottom-left while a role is being picked and moves to the
		// bottom-right while the confirm panel is open.
		case GS_VS:
			drawVs(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.isLargeScreen) {
				if (!isConfirming) {
					canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				} else {
					canvas.drawBitmap(bmpButtonBack, yykMainActivity.screenRect.right - 5- bmpButtonBack.getWidth(),
							yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				}
			} else {
				if (!isConfirming) {
					canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
				} else {
					canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(),
							null);
				}
			}
			break;
		case GS_MODE:
			drawMode(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.isLargeScreen) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - 5 - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case GS_RECORD:
			drawRecord(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			break;
		case GS_VICTORY:
			drawVictory(canvas);
			break;
		case GS_FAILED:
			drawFailed(canvas);
			break;
		case GS_GAMEOVER:
			drawGameOver(canvas);
			break;
		case GS_LOADING:
			drawLoading(canvas);
			break;
		case GS_OPTION:
			drawOption(canvas);
			if (yykMainActivity.isLargeScreen) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case GS_STORY:
			drawStory(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.isLargeScreen) {
				canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case GS_TALK:
			drawTalk(canvas);
			break;
		case GS_MAP:// 全局地图
			drawMap(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.isLargeScreen) {
				canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				// The next button appears only while a description panel is open.
				if (showIntro != 0) {
					canvas.drawBitmap(bmpButtonNext,
							yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
							yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				}
			} else {
				canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
				if (showIntro != 0) {
					canvas.drawBitmap(bmpButtonNext, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(),
							null);
				}
			}
			break;
		case GS_PAUSE:
			drawPause(canvas);
			break;
		case GS_MUSIC:
			drawMusic(canvas);
			if (yykMainActivity.isLargeScreen) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
			//更多游戏界面
			case GS_MOREGAME:
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Align.CENTER);
				// >> 1 halves the right and bottom edges, which centres the three text lines.
				canvas.drawText("更多精彩游戏", yykMainActivity.screenRect.right>>1, (yykMainActivity.screenRect.bottom>>1)-40, paint);
				canvas.drawText("尽在游戏频道", yykMainActivity.screenRect.right>>1, yykMainActivity.screenRect.bottom>>1, paint);
				canvas.drawText("http//wapgame.189.cn", yykMainActivity.screenRect.right>>1, (yykMainActivity.screenRect.bottom>>1)+40, paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText("是", 10, yykMainActivity.screenRect.bottom-10, paint);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText("否", yykMainActivity.screenRect.right-10, yykMainActivity.screenRect.bottom - 10, paint);
				if(Tools.isInRect(touchStartX, touchStartY, recMenuMoreYes)){
					yykMainActivity.fangwen();
				}else if(Tools.isInRect(touchStartX, touchStartY, recMenuMoreNo)){
					setGameState(GS_MENU);
					isShowing=true;
				}						
			break;
		default:
			break;
		}
		// While the view is not paused, each frame increments the shared clock
		// yykMainActivity.gameCount and calls invalidate, which schedules the next onDraw. When
		// isPause is true the loop stops, and only a later invalidate from onTouchEvent restarts
		// it.
		if (!isPause) {
			try {
				yykMainActivity.gameCount++;
			} catch (Exception e) {
				yykMainActivity.gameCount = 0;
			}
			invalidate();
		}
	}

	/**
	 * Plays bmpGameOvers centred, one frame every 8 ticks, and switches to the menu once the last
	 * frame has been drawn. uiFrameCount starts at 0 because setGameState resets it when coming
	 * from the record screen.
	 */
	private void drawGameOver(Canvas canvas) {
		canvas.drawBitmap(bmpGameOvers[uiFrameCount], yykMainActivity.screenRect.centerX() - bmpGameOvers[uiFrameCount].getWidth() / 2, yykMainActivity.screenRect.centerY() - bmpGameOvers[uiFrameCount].getHeight() / 2, null);
		// The last frame is drawn once, then the resource groups swap.
		if (uiFrameCount >= bmpGameOvers.length - 1) {
			data.release(Constant.RES_GAMEOVER);
			data.init(Constant.RES_MENU);
			setGameState(GS_MENU);
		} else {
			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount++;
			}
		}
	}

	// 游戏暂停
	private void drawPause(Canvas canvas) {
		// A short tap in onTouchEvent resumes the saved screen. isPause is not set here, so frames
		// keep running while the text is shown.
		canvas.drawColor(0x00000000);
		paint.setColor(Color.WHITE);
		canvas.drawText("点击继续", yykMainActivity.screenRect.centerX() - 40, yykMainActivity.screenRect.centerY(), paint);
	}

	/*
	 * 音乐
	 */
	private void drawMusic(Canvas canvas) {
		// Layers the panel, its shadow and the labels, then picks one frame of action 3 for each
		// setting: frame 0 or 1 for music, 2 or 3 for sound, and 4 or 5 for shake. execMusic tests
		// the matching tap areas.
		spxMusic.paint(0, 0, 0, 0, 0, canvas);
		// picture: shadow;
		spxMusic.paint(0, 0, 1, 0, 0, canvas);
		// picture: music;sound;shake
		spxMusic.paint(0, 0, 2, 0, 0, canvas);
		// picture: music spirit;sound spirit;shake spirit
		if (yykMainActivity.isMusic) {
			spxMusic.paint(0, 0, 3, 0, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 1, 0, canvas);
		}
		if (yykMainActivity.isSound) {
			spxMusic.paint(0, 0, 3, 2, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 3, 0, canvas);
		}
		if (yykMainActivity.isShake) {
			spxMusic.paint(0, 0, 3, 4, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 5, 0, canvas);
		}
	}

	/*
	 * 路过界面 按背景中央绘制的
	 */
	private void drawMap(Canvas canvas) {
		// Map screen. After the flag zoom, the current mission animation plays and then a light
		// loops over the next mission. The side panels follow the selection state: a picked
		// mission shows its defending enemy, a confirmed enemy switches to a list of the player's
		// roles, and showIntro opens a sliding description. The yes/no panel completes each step
		// after 12 frames.
		canvas.drawBitmap(bmpMapBackGround, 0, 0, null);
		// Large screens always use action 33; small screens use 33 for Chinese and 34 otherwise.
		if (yykMainActivity.isLargeScreen) {
			spxMap.paint(0, 0, 33, 0, 0, canvas);
		} else {
			if (yykMainActivity.isChinese) {
				spxMap.paint(0, 0, 33, 0, 0, canvas);
			} else {
				spxMap.paint(0, 0, 34, 0, 0, canvas);
			}
		}
		
		// When missionLock is not 1, showScale starts at its last step with scale 1, so no flag
		// zoom is seen.
		if(missionLock!=1){
			uiFrameCount=2;
		}
		if (showMapNotice) {
			drawMapNotice(canvas);
		} else {
			// Draws the level's base map action (0, 9 or 18) and sets mapAction to that base plus
			// missionLock.
			switch (level) {
			case 1:
				spxMap.paint(0, 0, 0, 0, 0, canvas);
				mapAction=missionLock;
				break;
			case 2:
				spxMap.paint(0, 0, 9, 0, 0, canvas);
				mapAction=missionLock+9;
				break;
			case 3:
				spxMap.paint(0, 0, 18, 0, 0, canvas);
				mapAction=missionLock+18;
				break;
			}
			// Mission animation frames are clamped to the last one. Once it is reached,
			// drawMapLight loops a light over the next mission; until then the animation advances
			// every 6 frames.
			if (showScale(canvas)) {
				spxMap.paint(0, 0, mapAction,Math.min(spxMap.getMaxFrameByAction(mapAction) - 1, uiFrameCount2), 0 ,canvas);
				if (uiFrameCount2 >= spxMap.getMaxFrameByAction(mapAction) - 1) {
					drawMapLight(canvas);
				} else {
					if (yykMainActivity.gameCount % 6 == 0) {
						uiFrameCount2++;
					}
				}
			}
			// Player's role list after the enemy is confirmed. The arrow moves 5 units between two
			// positions, switching when gameCount % 10 is 5 and when it is 0.
			if (isEnemySelected && showIntro == 0 && (mission != -1)) {
				canvas.drawColor(0x69000000);
				int i=0;
				// The first role gets action 32 and the others get 31. Rows are 90 units apart on
				// the large-screen layout and 55 otherwise. For example, i=2 sits at y=265 or y=195.
				for (Role role : myRoles) {
					if (yykMainActivity.isLargeScreen) {
						if(i==0){
							spxMap.paint(730, i*90+85, 32, 0, 0, canvas);
						}else{
							spxMap.paint(730, i*90+85, 31, 0, 0, canvas);
						}
						spxMapRole.paint(734, i*90+78, 0, role.name, 0, canvas);
						i++;
					} else {
						if(i==0){
							spxMap.paint(450, i*55+85, 32, 0, 0, canvas);
						}else{
							spxMap.paint(450, i*55+85, 31, 0, 0, canvas);
						}
						spxMapRole.paint(450, i*55+85, 0, role.name, 0, canvas);
						i++;
					}
				}
				if (yykMainActivity.isLargeScreen) {
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 695;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 690;
						mapArrowY = 52;
					}
				} else {
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 428;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 423;
						mapArrowY = 52;
					}
				}
				spxMap.paint(mapArrowX, mapArrowY, 27, 0, 0, canvas);
			} else if (showIntro == 0 && (mission!=-1) ) {	
				canvas.drawColor(0x69000000);
				if (yykMainActivity.isLargeScreen) {
					// picture: user bg;
					spxMap.paint(730, 85, 30, 0, 0, canvas);
					spxMapRole.paint(734, 78, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 695;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 690;
						mapArrowY = 52;
					}
				} else {
					spxMap.paint(450, 85, 30, 0, 0, canvas);
					spxMapRole.paint(450, 85, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 428;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 423;
						mapArrowY = 52;
					}
				}
				spxMap.paint(mapArrowX, mapArrowY, 27, 0, 0, canvas);
			}
			showAppear(canvas);
			// Map confirm panel. isConfirming is set only while an intro is open, so showIntro is
			// at least 1 when yes completes. The first yes fixes the enemy; the second takes
			// myRoles.get(showIntro - 1) as the fighter and then loads the battle in story mode.
			if (isConfirming) {
				int mode_x = (yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2);
				int mode_y = yykMainActivity.screenRect.bottom - spxModeConfirm.getFrameHeight(0, 0)
						- spxModeConfirm.getFrameHeight(0, 1);
				spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
				//picture:confirm text;
				canvas.drawBitmap(bmpConfirmRole, yykMainActivity.screenRect.centerX() - bmpConfirmRole.getWidth() / 2, 155, null);
				if (showConfirmIndex == 1) {
					if (yykMainActivity.gameCount - tempGameCount >= 12L) {
						if (!isEnemySelected) {
							// First confirmation: the enemy is fixed and the side panel switches
							// to the player's roles.
							enemyFightRole = new Role(Role.getEnemyRoleName(level, mission));
							isEnemySelected = true;
							isConfirming = false;
							showConfirmIndex = 0;
							showIntro = 0;
							mapRoleX = 0;
						} else {
							// showIntro must be read here, before it is reset a few lines below.
							myFightRole = myRoles.get(showIntro - 1);
							showConfirmIndex = 0;
							isEnemySelected = false;
							isConfirming = false;
							showConfirmIndex = 0;
							showIntro = 0;
							mapRoleX = 0;
							// The map group is released and loading begins. isStoryMode is set
							// below before the next frame, so drawLoading goes on to the talk
							// screen.
							data.release(Constant.RES_MAP);
							data.init(Constant.RES_LOADING);
							setGameState(GS_LOADING);
							if(yykMainActivity.isMusic){
								mhelper.playMusic();
							}else{
								mhelper.pauseMusic();
							}
							isStoryMode = true;
						}
					} else {
						// Keeps the yes button lit while the 12 frames pass.
						spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
					}
				} else if (showConfirmIndex == 2) {
					if (yykMainActivity.gameCount - tempGameCount >= 12L) {
						isConfirming = false;
						showConfirmIndex = 0;
						mapRoleX = 0;
						showIntro = 0;
					} else {
						spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
					}
				}
			}
		}
	}

	/**
	 * Level briefing shown when a level's map opens at mission 1. It draws a panel, a portrait
	 * frame (8, 0 or 4 for levels 1, 2 and 3, the same numbers execStory gives each level's first
	 * role) and data.first[level - 1] as wrapped text, so level must be between 1 and 3.
	 */
	private void drawMapNotice(Canvas canvas) {
		if(yykMainActivity.isLargeScreen){
			spxMap.paint(375, 240, 28, 0, 0, canvas);
			switch (level) {
			case 1:
				spxTalkRole.paint(225, 360, 0, 8, 0, canvas);
				break;
			case 2:
				//picture:first 2
				spxTalkRole.paint(225, 360, 0, 0, 0, canvas);
				break;
			case 3:
				//picture:first 3
				spxTalkRole.paint(225, 360, 0, 4, 0, canvas);
				break;
			}
			paint.setColor(Color.BLACK);
			// data.first is indexed by level - 1.
			Tools.drawIntroduce(data.first[level-1], 16, 328, 177, 130, canvas, paint);
		}else{
			//picture:map status
			spxMap.paint(250, 160, 28, 0, 0, canvas);
			switch (level) {
			case 1:
				//picture:first
				spxTalkRole.paint(150, 240, 0, 8, 0, canvas);
				break;
			case 2:
				//picture:first 2
				spxTalkRole.paint(150, 240, 0, 0, 0, canvas);
				break;
			case 3:
				//picture:first 3
				spxTalkRole.paint(150, 240, 0, 4, 0, canvas);
				break;
			}
			paint.setColor(Color.BLACK);
			Tools.drawIntroduce(data.first[level-1], 16, 219, 118, 130, canvas, paint);
		}
	}

/**
 * Draws the sliding description panel for showIntro. With the enemy confirmed, showIntro 1 to 4
 * picks myRoles index showIntro - 1, and cases 2 to 4 check the list size first; otherwise only
 * showIntro 1 is used, for the defending enemy. Each panel saves the canvas, clips the description
 * box and draws the text shifted up by stringCount. stringCount falls 0.2 per frame and wraps to 0
 * below -240, about 1200 frames per cycle, and restore then removes the clip.
 */
private void showAppear(Canvas canvas) {
		// 滑入武将介绍，介绍文字向上滚动
		if (yykMainActivity.isLargeScreen) {
			if (showIntro != 0) {
				canvas.drawColor(0x69000000);
				// Slides in 20 units per frame until -480.
				if (mapRoleX > -480) {
					mapRoleX -= 20;
				}
			}
			if (isEnemySelected) {
				if (showIntro == 1) {
					// Every position adds mapRoleX, so the whole panel moves in as mapRoleX
					// decreases.
					spxMap.paint(mapRoleX + 890, 150, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 85, 32, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 78, 0, myRoles.get(0).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 70, paint);
					// The clip keeps the scrolling text inside the 170-unit-wide box.
					canvas.clipRect(mapRoleX + 805, 80, mapRoleX + 805 + 170, 250);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 120 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 2 && myRoles.size() >= 2) {
					spxMap.paint(mapRoleX + 890, 240, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 175, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 168, 0, myRoles.get(1).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 160, paint);
					canvas.clipRect(mapRoleX + 805, 170, mapRoleX + 805 + 170, 340);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 210 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 3 && myRoles.size() >= 3) {
					spxMap.paint(mapRoleX + 890, 330, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 265, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 258, 0, myRoles.get(2).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 250, paint);
					canvas.clipRect(mapRoleX + 805, 260, mapRoleX + 805 + 170, 430);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 300 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 4 && myRoles.size() >= 4) {
					spxMap.paint(mapRoleX + 890, 420, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 355, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 348, 0, myRoles.get(3).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 340, paint);
					canvas.clipRect(mapRoleX + 805, 350, mapRoleX + 805 + 170, 520);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 390 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				}
			} else if (showIntro == 1) {
				spxMap.paint(mapRoleX + 890, 150, 28, 0, 0, canvas);
				spxMap.paint(mapRoleX + 730, 85, 30, 0, 0, canvas);
				spxMapRole.paint(mapRoleX + 734, 78, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
				canvas.save();
				canvas.drawText("驻守武将：" + data.roleName[Role.getEnemyRoleName(level, mission)], mapRoleX + 805, 70, paint);
				canvas.clipRect(mapRoleX + 805, 80, mapRoleX + 805 + 170, 250);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.introduce[Role.getEnemyRoleName(level, mission)], 16, mapRoleX + 805, 120 + stringCount, 170, canvas, paint);
				stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
				canvas.restore();
			}
		} else {
			// Small layout: moves 10 units per frame until -360, with the same structure and
			// smaller coordinates.
			if (showIntro != 0) {
				canvas.drawColor(0x69000000);
				if (mapRoleX > -360) {
					mapRoleX -= 10;
				}
			}
			if (isEnemySelected) {
				if (showIntro == 1) {
					spxMap.paint(mapRoleX + 590, 150, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 85, 32, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 85, 0, myRoles.get(0).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 110, paint);
					canvas.clipRect(mapRoleX + 510, 120, mapRoleX + 680, 200);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 200 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 2 && myRoles.size() >= 2) {
					spxMap.paint(mapRoleX + 590, 200, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 140, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 140, 0, myRoles.get(1).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 160, paint);
					canvas.clipRect(mapRoleX + 510, 170, mapRoleX + 680, 260);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 270 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 3 && myRoles.size() >= 3) {
					spxMap.paint(mapRoleX + 590, 130, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 195, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 195, 0, myRoles.get(2).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 90, paint);
					canvas.clipRect(mapRoleX + 510, 100, mapRoleX + 680, 190);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 190 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 4 && myRoles.size() >= 4) {
					spxMap.paint(mapRoleX + 590, 180, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 250, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 250, 0, myRoles.get(3).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 140, paint);
					canvas.clipRect(mapRoleX + 510, 150, mapRoleX + 680, 235);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 250 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				}
			} else if (showIntro == 1) {
				spxMap.paint(mapRoleX + 590, 150, 28, 0, 0, canvas);
				spxMap.paint(mapRoleX + 470, 85, 30, 0, 0, canvas);
				spxMapRole.paint(mapRoleX + 470, 85, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
				canvas.save();
				canvas.drawText("驻守武将：" + data.roleName[Role.getEnemyRoleName(level, mission)], mapRoleX + 510, 110, paint);
				canvas.clipRect(mapRoleX + 510, 120, mapRoleX + 680, 200);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.introduce[Role.getEnemyRoleName(level, mission)], 16, mapRoleX + 510, 200 + stringCount, 170, canvas, paint);
				stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
				canvas.restore();
			}
		}
	}

/**
 * Zooms the map flag in three steps: uiFrameCount 0, 1 and 2 give scale 0.3, 0.6 and 1 around the
 * flag's centre, advancing every 10 frames. The return value tells drawMap whether the zoom is
 * over.
 */
private boolean showScale(Canvas canvas) {
		int x_flag = 0;
		int y_flag = 0;
		boolean isFinish = true;
		float bitScale = 0;
		// isShowing blocks map taps until the zoom reaches step 2.
		isShowing = true; 
		if (yykMainActivity.isLargeScreen) {
			// Flag position for each level in design units, with a separate set for each layout.
			if (level == 1) {
				x_flag = 333;
				y_flag = 308;
			} else if (level == 2) {
				x_flag = 102;
				y_flag = 11;
			} else if (level == 3) {
				x_flag = 191;
				y_flag = 357;
			}
		} else {
			if (level == 1) {
				x_flag = 124;
				y_flag = 184;
			} else if (level == 2) {
				x_flag = 97;
				y_flag = -12;
			} else if (level == 3) {
				x_flag = 31;
				y_flag = 215;
			}
		}

		switch (uiFrameCount) {
		case 0:
			bitScale = 0.3f;
			break;
		case 1:
			bitScale = 0.6f;
			break;
		case 2:
			bitScale = 1;
			break;
		}
		// setTranslate resets the matrix every frame, and postScale then scales around the flag's
		// centre, so the 0.3 step draws the flag at 30 percent size without moving its centre.
		mapMatrix.setTranslate(x_flag, y_flag);
		mapMatrix.postScale(bitScale, bitScale, x_flag + bmpFlag.getWidth() / 2, y_flag + bmpFlag.getHeight() / 2);
		canvas.drawBitmap(bmpFlag, mapMatrix, paint);
		if (uiFrameCount >= 2) {
			isFinish = true;
			isShowing = false;
		} else {
			if (yykMainActivity.gameCount % 10 == 0) {
				++uiFrameCount;
			}
			isFinish = false;
		}
		return isFinish;

	}

/**
 * Plays the 4 shade images, one every 8 ticks, and returns true once shadeFrameCount reaches 4. On
 * reaching frame 3 it clears isTalked, so the first dialog line appears as the shade finishes.
 */
private boolean drawShade(Canvas canvas) {
		boolean isFinish = false;
		if (shadeFrameCount >= 4) {
			isFinish = true;
		} else {
			canvas.drawBitmap(bmpShades[shadeFrameCount], 0, 0, null);
			if (yykMainActivity.gameCount % 8 == 0) {
				shadeFrameCount++;
				if (shadeFrameCount == 3) {
					tempGameCount = yykMainActivity.gameCount;
					isTalked = false;
				}
			}
		}
		return isFinish;
	}

/**
 * Loops action 35 at the centre of collision box missionLock in the level's base map action, which
 * marks the next unlocked mission. uiFrameCount3 is taken modulo the action's frame count and
 * advances every 6 frames.
 */
private void drawMapLight(Canvas canvas) {
		int action = 0;
		switch (level) {
		case 1:
			action = 0;
			break;
		case 2:
			action = 9;
			break;
		case 3:
			action = 18;
			break;
		default:
			break;
		}
		int x = (int) spxMap.getCollide(action, 0, missionLock).centerX();
		int y = (int) spxMap.getCollide(action, 0, missionLock).centerY();
		// 绘制亮光
		spxMap.paint(x, y, 35, (uiFrameCount3)
				% spxMap.getMaxFrameByAction(35), 0, canvas);
		if (yykMainActivity.gameCount % 6 == 0) {
			++uiFrameCount3;
		}

	}

/**
 * Plays the victory sprite, one frame every 8 ticks. After the last frame it prepares the record
 * list, sets isVictory so execVictory and drawRecord see the win, and opens the record screen with
 * the logo music.
 */
private void drawVictory(Canvas canvas) {
		spxVictory.paint(yykMainActivity.screenRect.centerX(), yykMainActivity.screenRect.centerY(), 0,uiFrameCount, 0, canvas);
		if (uiFrameCount >= spxVictory.getMaxFrameByAction(0) - 1) {
			record = new Record();
			records = new ArrayList<Record>();
			if (isStoryMode)
			{
				// saveRecord stores the win before readRecord runs, so the new record is included
				// in the list shown.
				dbHelper.saveRecord(record, level, mission);
				records = dbHelper.readRecord(level, mission);
			}
			else
			{
				records.add(record);
			}
			isVictory = true;
			data.release(Constant.RES_VICTORY);
			data.init(Constant.RES_RECORD);
			setGameState(GS_RECORD);
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			}
		} else if (yykMainActivity.gameCount % 8 == 0) {
			++uiFrameCount;
		}

	}

/**
 * Pre-battle dialog. The background stays zoomed while lines are shown. After the last line
 * drawReady plays, then uiFrameCount steps from 1 to 3 every 6 frames and zooms the background
 * back to normal size before play starts. drawShade then overlays the shade and the current line.
 */
private void drawTalk(Canvas canvas) {
		// 贴背景（游戏的操作说课），并且进行缩放矩阵
			if (yykMainActivity.isLargeScreen)
			{
				// Scale pairs for uiFrameCount 0 to 3 are (1.6, 1.4), (1.4, 1.2), (1.2, 1.1) and
				// then 1, pivoting at (720, 160) here and at (460, 160) on small screens.
				if (uiFrameCount == 0) {
					talkMatrix.setScale(1.6f, 1.4f, 720, 160);
				} else if (uiFrameCount == 1) {
					talkMatrix.setScale(1.4f, 1.2f, 720, 160);
				} else if (uiFrameCount == 2) {
					talkMatrix.setScale(1.2f, 1.1f, 720, 160);
				} else if (uiFrameCount == 3) {
					talkMatrix.setScale(1.0f, 1.0f);
				}
			}
			else
			{
				if (uiFrameCount == 0) {
					talkMatrix.setScale(1.6f, 1.4f, 460, 160);
				} else if (uiFrameCount == 1) {
					talkMatrix.setScale(1.4f, 1.2f, 460, 160);
				} else if (uiFrameCount == 2) {
					talkMatrix.setScale(1.2f, 1.1f, 460, 160);
				} else if (uiFrameCount == 3) {
					talkMatrix.setScale(1.0f, 1.0f);
				}
			}
			canvas.drawBitmap(bmpPlayBackGround, talkMatrix, paint);
			// 当结束对话之后就进入ready进行绘制图片（即引入游戏的关卡）。

			if (stringIndex > data.talkAbout[level - 1][mission - 1].length - 1) {
				// The dialog is over once stringIndex is past the last line of talkAbout[level -
				// 1][mission - 1]; level and mission are 1-based here.
				isTalked = true;
				if (drawReady(canvas)) {
					if (uiFrameCount >= 3) {
						// A new Time is created and gamePlayTime recorded as play starts. The
						// return skips the dialog drawing for this frame.
						time = new Time(spxTime);
						stringIndex = 0;
						shadeFrameCount = 0;
						data.release(Constant.RES_TALK);
						setGameState(GS_PLAY);
						gamePlayTime = System.currentTimeMillis();
						return;
					} else {
						if (yykMainActivity.gameCount % 6 == 0) {
							++uiFrameCount;
						}
					}
				}
			}

			if (drawShade(canvas)) {
				if (!isTalked) {
					// The speaker is the text before the full-width colon "：", so every dialog
					// line must contain one. If the speaker equals the enemy fighter's name as
					// Role.getRoleName gives it, the line is drawn on the enemy side; any other
					// speaker is drawn on the player's side.
					String roleName = data.talkAbout[level - 1][mission - 1][stringIndex]
							.substring(
									0,
									data.talkAbout[level - 1][mission - 1][stringIndex]
											.indexOf("："));
					boolean isMy = true;
					if (roleName.equals(Role.getRoleName(enemyFightRole.name))) {
						isMy = false;
					} else {
						isMy = true;
					}
					drawTalkDetail(roleName, canvas, isMy);
				}
			}
	}

/**
 * Draws one dialog line with its speaker. The player side is at the top-left, with the portrait
 * found by Role.getRoleName(roleName); a negative lookup prints the name and draws nothing. The
 * enemy side is at the lower right and uses enemyFightRole.name for both the portrait and the
 * name.
 */
private void drawTalkDetail(String roleName, Canvas canvas, boolean isMy) {
		// 对话框
		if (isMy) {
			canvas.drawBitmap(bmpTalkDialogBackground, 110, 30, null);
			if (Role.getRoleName(roleName) < 0) {
				System.out.println(roleName);
			} else {
				spxTalkRole.paint(100, 175, 0, Role
						.getRoleName(roleName), 0, canvas);
				spxBigRoleName.paint(100, 175, 1, 8, 0, canvas);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex],16, 180, 70, 130, canvas, paint);
			}
		} else {
			if (yykMainActivity.isLargeScreen)
			{
				canvas.drawBitmap(bmpTalkDialogBackground, 470, 270, null);
				// 坐标
				spxTalkRole.paint(720, 430, 0, enemyFightRole.name, 0, canvas);
				spxBigRoleName.paint(720, 430, 0, enemyFightRole.name, 0, canvas);
				// 内容
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex], 16,490, 300, 130, canvas, paint);
			}
			else
			{
				canvas.drawBitmap(bmpTalkDialogBackground, 135, 145, null);
				spxTalkRole.paint(380, 290, 0, enemyFightRole.name, 0, canvas);
				spxBigRoleName.paint(380, 290, 0, enemyFightRole.name, 0, canvas);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex], 16,185, 185, 130, canvas, paint);
			}

		}
	}

/**
 * Shows the bmpReadys frames centred, one every 16 ticks, using uiFrameCount2, and returns true
 * once all of them have been shown.
 */
private boolean drawReady(Canvas canvas) {
		boolean isFinish = false;
		if (uiFrameCount2 >= bmpReadys.length) {
			isFinish = true;
		} else {
			canvas.drawBitmap(bmpReadys[uiFrameCount2],
					yykMainActivity.screenRect.centerX()
							- bmpReadys[uiFrameCount2].getWidth() / 2,
					yykMainActivity.screenRect.centerY()
							- bmpReadys[uiFrameCount2].getHeight() / 2, null);
			if (yykMainActivity.gameCount % 16 == 0) {
				++uiFrameCount2;
			}
		}
		return isFinish;
	}

/**
 * Plays bmpFaileds, one frame every 8 ticks, then opens the record screen with the logo music.
 * isVictory false makes execVictory take the defeat path.
 */
private void drawFailed(Canvas canvas) {
		canvas.drawBitmap(bmpFaileds[uiFrameCount], 0, 0, null);
		if (uiFrameCount >= bmpFaileds.length - 1) {
			data.release(Constant.RES_FAILED);
			data.init(Constant.RES_RECORD);
			setGameState(GS_RECORD);
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			}
			record = new Record();
			records = new ArrayList<Record>();
			if (isStoryMode)
			{
				// Nothing is saved for a loss; only the stored records are listed.
				records = dbHelper.readRecord(level, mission);
			}
			else
			{
				records.add(record);
			}
			isVictory = false;
		} else if (yykMainActivity.gameCount % 8 == 0) {
			++uiFrameCount;
		}

	}

	/**
	 * Result screen: background, dim layer, frames, both fighters' portraits, an arrow placed
	 * according to isVictory, the score, and one row per record. Each row shows its number k, the
	 * year and a zero-padded month and day. On large screens row k sits at y = 140 + 35k, so row 2
	 * is at 210; on small screens it sits at 95 + 22k.
	 */
	private void drawRecord(Canvas canvas){
		canvas.drawBitmap(bmpPlayBackGround,0,0,null);
		canvas.drawColor(0x69000000);
		spxRecord.paint(xTranslation, 0, 0, 0, 0, canvas);
		/*判断游戏模式ROGUE or VS*/
		if (isStoryMode) {
			// Action 3 frame 0 in story mode, action 9 in VS mode.
			spxRecord.paint(xTranslation, 0, 3, 0, 0, canvas);
		}else {
			spxRecord.paint(xTranslation, 0, 9, 0, 0, canvas);
		}
		spxRecord.paint(xTranslation, 0, 3, 1, 0, canvas);
		spxRecord.paint(xTranslation, 0, 3, 3, 0, canvas);
		spxRecord.paint(xTranslation, 0, 3, 4, 0, canvas);
		
		spxRecord.paint(15, 0, 2, 0, 0, canvas);
		spxRecord.paint(15, 0, 2, 1, 0, canvas);
		spxRecord.paint(15, 0, 2, 2, 0, canvas);
		
		// A looping animation driven by uiFrameCount, which advances every 12 frames below.
		spxRecord.paint(xTranslation, 0, 4,uiFrameCount%spxRecord.getMaxFrameByAction(4), 0, canvas);
		if (yykMainActivity.isLargeScreen) {
			spxRecordRole.paint(445, 75, 0, myFightRole.name, 0, canvas);
			spxRecordRole.paint(668, 75, 0, enemyFightRole.name, 0, canvas);
			
			if (isVictory) {
				canvas.drawBitmap(bmpArrow,578-bmpArrow.getWidth()/2, 75-bmpArrow.getHeight()/2, null);
				System.out.println("isVictory===1");
			}else {
				canvas.drawBitmap(bmpArrow,280-bmpArrow.getWidth()/2, 75-bmpArrow.getHeight()/2, null);
			}
			Tools.drawFigure(score, 577, 367, 20, spxRecord, 8, canvas);
			if (yykMainActivity.gameCount%12==0) {
				uiFrameCount++;
			}
			int k=0;
			isBreak=false;
			for (Record record:records) {
				// This frame is painted once per draw, with the first record.
				if (!isBreak) {
					spxRecord.paint(xTranslation, 0, 1, k, 0, canvas);
					isBreak=true;
				}
				// The row number is k itself, so the first row shows 0.
				Tools.drawFigure(k, 398, 95+35*k+45, 13, spxRecord, 6, canvas);
				Tools.drawFigure(record.year, 625, 95+35*k+45, 13, spxRecord, 7, canvas);
				Tools.drawFigureWithZero(record.month, 675, 95+35*k+45, 13, spxRecord,7,2, canvas);
				Tools.drawFigureWithZero(record.day, 721, 95+35*k+45, 13, spxRecord,7,2, canvas);
				
				spxRecord.paint(540, 95+35*k+45, 5, 10, 0, canvas);
				spxRecord.paint(642, 95+35*k+45, 7, 10, 0, canvas);
				spxRecord.paint(697, 95+35*k+45, 7, 10, 0, canvas);
				k++;
			}
		}else {
			// Small screens skip both portraits when myFightRole is null.
			if (myFightRole!=null) {
				spxRecordRole.paint(255, 50, 0, myFightRole.name, 0, canvas);
				spxRecordRole.paint(388, 50, 0, enemyFightRole.name, 0, canvas);
			}else {
				System.out.println("343434344");
			}
			if (isVictory) {
				canvas.drawBitmap(bmpArrow,388-bmpArrow.getWidth()/2, 50-bmpArrow.getHeight()/2, null);
				System.out.println("isVictory===2");
			}else {
				canvas.drawBitmap(bmpArrow,255-bmpArrow.getWidth()/2, 50-bmpArrow.getHeight()/2, null);
			}
			Tools.drawFigure(score, 345, 218, 17, spxRecord, 8, canvas);
			if (yykMainActivity.gameCount%12==0) {
				uiFrameCount++;
			}
			int k=0;
			for (Record record:records) {
				Tools.drawFigure(k, 238, 95+22*k, 8, spxRecord, 6, canvas);
				Tools.drawFigure(record.year, 365, 95+22*k, 8, spxRecord, 7, canvas);
				Tools.drawFigureWithZero(record.month, 395, 95+22*k, 8, spxRecord,7,2, canvas);
				Tools.drawFigureWithZero(record.day, 421, 95+22*k, 8, spxRecord,7,2, canvas);
				
				spxRecord.paint(310, 95+22*k, 5, 10, 0, canvas);
				spxRecord.paint(372, 95+22*k, 7, 10, 0, canvas);
				spxRecord.paint(407, 95+22*k, 7, 10, 0, canvas);
				k++;
			}
		}
	}

	/**
	 * VS role picker. Every slot except the selected one is drawn plainly. The selected slot gets
	 * the action 4 highlight loop and its role frame, plus a large portrait and description: on
	 * the left while the player's fighter is picked, on the right while the opponent is picked,
	 * with myFightRole then shown on the left. The confirm panel completes each pick after 12
	 * frames.
	 */
	private void drawVs(Canvas canvas) {
		canvas.drawBitmap(bmpModeBackground,0,0,null);
		// The selected slot is skipped here and drawn highlighted below.
		for (int i=0;i<12;i++) {
			if (i==vsRoleIndex) {
				continue;
			}
			spxVsMode.paint(0, 0, 3, i, 0, canvas);
			spxVsMode.paint(0, 0, 5, i, 0, canvas);
		}
		spxModeStart.paint(yykMainActivity.screenRect.centerX()
				, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(0, 0), 0, 0, 0, canvas);
	
		// vsRoleIndex is -1 when nothing is selected, so vsRects is indexed only with a valid
		// slot.
		if (vsRoleIndex!=-1) {
			spxVsMode.paint((int)vsRects[vsRoleIndex].centerX(), (int)vsRects[vsRoleIndex].centerY(), 4,
					uiFrameCount%spxVsMode.getMaxFrameByAction(4), 0, canvas);
			if (yykMainActivity.gameCount%8==0) {
				uiFrameCount++;
			}
			spxVsMode.paint((int)vsRects[vsRoleIndex].centerX(), (int)vsRects[vsRoleIndex].centerY(), 6,
					Role.getNameByPosition(vsRoleIndex), 0, canvas);
			if (yykMainActivity.isLargeScreen) {
				if (isOwnSelected) {
					spxMultiBig.paint(685, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(685, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				else {
					spxMultiBig.paint(115, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(115, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				canvas.drawBitmap(bmpButtonNext, 
						yykMainActivity.screenRect.right-5-bmpButtonNext.getWidth(),
						yykMainActivity.screenRect.bottom-bmpButtonNext.getHeight(), null);
			}else {
				
				if (isOwnSelected)
				{
					spxMultiBig.paint(425, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(425, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				else {
					spxMultiBig.paint(65, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(65, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				canvas.drawBitmap(bmpButtonNext, 475-bmpButtonNext.getWidth(), 315-bmpButtonNext.getHeight(), null);
			}
		}
		
		// A hint (action 2) shows while no slot is selected: frame 0 for the first pick and frame
		// 1 for the second. The title loops action 0 or 1 on uiFrameCount2, which advances every
		// 12 frames.
		if (!isOwnSelected) {
			if (vsRoleIndex==-1) {
				spxVsMode.paint(0, 0, 2, 0, 0, canvas);
			}
			spxVsMode.paint(0, 0, 0, uiFrameCount2%spxVsMode.getMaxFrameByAction(0), 0, canvas);
		}else {
			if (yykMainActivity.isLargeScreen) {
				spxMultiBig.paint(115, 225, 0, myFightRole.name, 0, canvas);
				spxRoleName.paint(115, 225, 0, myFightRole.name, 0, canvas);
			}else {
				spxMultiBig.paint(65, 175, 0, myFightRole.name, 0, canvas);
				spxRoleName.paint(65, 175, 0, myFightRole.name, 0, canvas);
			}
			if (vsRoleIndex==-1) {
				spxVsMode.paint(0, 0, 2, 1, 0, canvas);
			}
			spxVsMode.paint(0, 0, 1, uiFrameCount2%spxVsMode.getMaxFrameByAction(1), 0, canvas);
		}
		if (yykMainActivity.gameCount%12==0) {
			uiFrameCount2++;
		}
		if (isConfirming) 
		{
			paint.setColor(Color.GREEN);
			int mode_x=yykMainActivity.screenRect.centerX()-spxModeConfirm.getFrameWidth(0, 1)/2;
			int mode_y=yykMainActivity.screenRect.bottom-spxModeConfirm.getFrameHeight(0, 0)-spxModeConfirm.getFrameHeight(0, 1);
			spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
			canvas.drawBitmap(bmpConfirmRole, 
					yykMainActivity.screenRect.centerX()-bmpConfirmRole.getWidth()/2
					, 155, null);
			// Yes: the first pick sets myFightRole and clears the selection for the opponent pick.
			// The second pick sets enemyFightRole, clears isOwnSelected and starts loading with
			// isStoryMode false, so drawLoading goes straight to play.
			if (showConfirmIndex==1) {
				if (yykMainActivity.gameCount-tempGameCount>=12) {
					if (!isOwnSelected) {
						myFightRole=new Role(Role.getNameByPosition(vsRoleIndex));
						isOwnSelected=true;
						// -1 hides the highlight and the next button until the opponent's slot is
						// tapped.
						vsRoleIndex=-1;
						isConfirming=false;
						showConfirmIndex=0;
					}else {
						enemyFightRole=new Role(Role.getNameByPosition(vsRoleIndex));
						isConfirming=false;
						showConfirmIndex=0;
						isOwnSelected=false;
						data.release(Constant.RES_VS);
						data.init(Constant.RES_LOADING);
						setGameState(GS_LOADING);
						if (yykMainActivity.isMusic) 
						{
							mhelper.playMusic();
						} else
						{
							mhelper.pauseMusic();
						}
						isStoryMode=false;
					}
				}else {
					spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
				}
			}
			else if (showConfirmIndex==2) {
				if (yykMainActivity.gameCount-tempGameCount>=12) {
					isConfirming=false;
					showConfirmIndex=0;
				}else {
					spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
				}
			}
		}
	}

	/**
	 * 绘制当前选中英雄的介绍
	 */
	private void drawVsIntro(Canvas canvas)
	{
		// Draws the selected role's name and a description that scrolls up inside a clip box.
		// stringCount falls 0.2 per frame and wraps below -220, and execVs resets it to 0 for each
		// new selection. save and restore bracket the clip, so later drawing is not clipped.
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.WHITE);
		canvas.save();
		if (yykMainActivity.isLargeScreen)
		{
			canvas.drawText(data.roleName[Role.getNameByPosition(vsRoleIndex)], 120, 345, paint);
			canvas.clipRect(120, 365, 620, 425);
			paint.setColor(Color.WHITE);
			Tools.drawIntroduce(data.introduce[Role.getNameByPosition(vsRoleIndex)]
							, 16, 120, 405+stringCount, 500, canvas, paint);
			
			if (stringCount<-220) {
				stringCount=0;
			} else {
				stringCount=stringCount-0.2f;
			}
			
		}else
		{
			canvas.drawText(data.roleName[Role.getNameByPosition(vsRoleIndex)], 80, 250, paint);
			canvas.clipRect(95, 255, 395, 295);
			paint.setColor(Color.WHITE);
			Tools.drawIntroduce(data.introduce[Role.getNameByPosition(vsRoleIndex)]
							, 16, 95, 305+stringCount, 300, canvas, paint);
			
			if (stringCount<-220)
			{
				stringCount=0;
			} else
			{
				stringCount=stringCount-0.2f;
			}
			
		}
		canvas.restore();
	}
	
	/**
	 * Difficulty screen. The start button shows frame 1 of action 1 when access is true and frame
	 * 0 otherwise. While no selection animation runs, the three difficulty frames are drawn with
	 * an overlay chosen by levelLock: action 6 for 3, 10 for 2 and 11 for 1.
	 */
	private void drawStory(Canvas canvas){
		canvas.drawBitmap(bmpModeBackground,0,0,null);
		spxModeStart.paint(yykMainActivity.screenRect.centerX()
				, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(0, 0), 0, 0, 0, canvas);
		if (access) {
			spxModeStart.paint(yykMainActivity.screenRect.right-spxModeStart.getFrameWidth(1, 0)+10
					, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(1, 0)+10, 1, 1, 0, canvas);
		}else {
			spxModeStart.paint(yykMainActivity.screenRect.right-spxModeStart.getFrameWidth(1, 0)+10
					, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(1, 0)+10, 1, 0, 0, canvas);
		}
		
		// showDownByLevel runs before showUpByLevel, and both advance the same uiFrameCount.
		if (showDownAnim!=0) {
			showDownByLevel(showDownAnim,canvas);
		}
			
		if (showUpAnim!=0) {
			showUpByLevel(showUpAnim,canvas);
		}
		if (showDownAnim==0&&showUpAnim==0) {
			spxStoryMode.paint(0, 0, 0, 0, 0, canvas);
			spxStoryMode.paint(0, 0, 0, 1, 0, canvas);
			spxStoryMode.paint(0, 0, 0, 2, 0, canvas);
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 6, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 6, 2, 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 10, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 10, 2, 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 11, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 11, 2, 0, canvas);
			}
		}
	}
	
	/**
	 * Plays action index + 6 for the previously chosen difficulty and clears showUpAnim after its
	 * last frame. The length is taken from the frame count of action 1. It shares uiFrameCount
	 * with showDownByLevel.
	 */
	private void showUpByLevel(int index,Canvas canvas) {
		spxStoryMode.paint(0, 0, index+6, uiFrameCount, 0, canvas);
		if (uiFrameCount>=spxStoryMode.getMaxFrameByAction(1)-1) 
		{
			showUpAnim=0;
		} else 
		{
			if (yykMainActivity.gameCount%6==0) {
				uiFrameCount++;
			}
		}
	}
	
	/**
	 * Plays action index for the chosen difficulty, one frame every 6 ticks. After the last frame
	 * (length taken from action 1), it shows the level's first role, 8, 0 or 4 for difficulties 1,
	 * 2 and 3, with a description that scrolls 0.2 per frame and wraps below -280. It then paints
	 * the other difficulties and their lock overlays.
	 */
	private void showDownByLevel(int index,Canvas canvas) {	
		spxStoryMode.paint(0, 0, index, uiFrameCount, 0, canvas);
		if (uiFrameCount>=spxStoryMode.getMaxFrameByAction(1)-1) {
			// isShowing was set when the difficulty was tapped; clearing it here lets taps through
			// again.
			isShowing=false;
			if (yykMainActivity.isLargeScreen) {
				if (showDownAnim==1) {
					canvas.drawText("主帅:"+data.roleName[8], 120, 345, paint);
							canvas.save();
							canvas.clipRect(120, 365, 620, 425);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introduce[8]
									, 16, 120, 405+stringCount, 500, canvas, paint);
							
							if (stringCount<-280) {
								stringCount=0;
							}else {
								stringCount=stringCount-0.2f;
							}
							canvas.restore();
				}else if (showDownAnim==2) {
					canvas.drawText("主帅:"+data.roleName[0], 120, 345, paint);
					canvas.save();
					canvas.clipRect(120, 365, 620, 425);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[0]
							, 16, 120, 405+stringCount, 500, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}else if (showDownAnim==3) {
					canvas.drawText("主帅:"+data.roleName[4], 120, 345, paint);
					canvas.save();
					canvas.clipRect(120, 365, 620, 425);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[4]
							, 16, 120, 405+stringCount, 500, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}
			}else {
				if (showDownAnim==1) {
					canvas.drawText("主帅:"+data.roleName[8], 80, 250, paint);
							canvas.save();
							canvas.clipRect(90, 255, 390, 295);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introduce[8]
									, 16, 90, 305+stringCount, 300, canvas, paint);
							
							if (stringCount<-280) {
								stringCount=0;
							}else {
								stringCount=stringCount-0.2f;
							}
							canvas.restore();
				}else if (showDownAnim==2) {
					canvas.drawText("主帅:"+data.roleName[0], 80, 250, paint);
					canvas.save();
					canvas.clipRect(90, 255, 390, 295);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[0]
							, 16, 90, 305+stringCount, 300, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}else if (showDownAnim==3) {
					canvas.drawText("主帅:"+data.roleName[4], 80, 250, paint);
					canvas.save();
					canvas.clipRect(90, 255, 390, 295);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[4]
							, 16, 90, 305+stringCount, 300, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}
			}
		} else 
		{
			if (yykMainActivity.gameCount%6==0)
			{
				uiFrameCount++;
			}
		}
		
		// While the previous difficulty is still animating, only one remaining frame is painted,
		// taken from Tools.getOtherFigure minus 1; otherwise two frames come from
		// Tools.getOtherFigures. The lock overlays below use the same frames.
		if (showUpAnim!=0&&showUpAnim!=showDownAnim) {
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
		}else {
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
		}
		
		if (showUpAnim!=0&&showUpAnim!=showDownAnim) {
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}
		}else {
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}
		}
	}

	/** 选项界面 */
	private void drawOption(Canvas canvas) {
		// Options screen. addIndex shifts every action by one for the non-Chinese art. Toggle
		// frames come in pairs from action 13 + addIndex: 0 or 1 for music, 2 or 3 for sound, 4 or
		// 5 for shake. bmpOpShade is drawn last, above everything else.
		spxOption.paint(0, 0, 0, 0, 0, canvas);
		// 一级选项
		int addIndex = yykMainActivity.isChinese ? 0 : 1;
		spxOption.paint(0, 0, addIndex + 1, 0, 0, canvas);
		spxOption.paint(0, 0, addIndex + 5, 0, 0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isMusic ? 0 : 1,
				0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isSound ? 2 : 3,
				0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isShake ? 4 : 5,
				0, canvas);
		if (opChoice != 0) {
			spxOption.paint(0, 0, addIndex + 3, (opChoice - 3) / 2, 0, canvas);
			// 刹车时间
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				// 12 frames after the tap, action 7 unrolls one frame every 20 ticks, and the
				// panel's content appears only after its last frame.
				spxOption.paint(0, 0, addIndex + 7, uiFrameCount, 0, canvas);
				if (uiFrameCount >= spxOption.getMaxFrameByAction(7) - 1) {
					spxOption.paint(0, 0, addIndex + opChoice, 0, 0, canvas);
					// 二级选项
					switch (opChoice) {
					case 9: {
						paint.setColor(Color.WHITE);
						canvas.save();
					}
						break;
					// Help text scrolls 0.3 per frame inside the clip and wraps to 0 below -800.
					case 11: {
						// 游戏规则
						paint.setColor(Color.WHITE);
						canvas.save();
						if (yykMainActivity.isLargeScreen) {
							canvas.clipRect(0, 100, 800, 220);
							Tools.drawIntroduce(data.gameHelp, 16, 500, 140 + stringCount,
									180, canvas, paint);
							stringCount = (stringCount < -800) ? 0 : stringCount - 0.3f;
						} else {
							canvas.clipRect(0, 40, 480, 140);
							Tools.drawIntroduce(data.gameHelp, 16, 280, 140 + stringCount,
									160, canvas, paint);
							stringCount = (stringCount < -800) ? 0 : stringCount - 0.3f;
						}
						canvas.restore();
					}
						break;
					}
				} else {
					if (yykMainActivity.gameCount % 20 == 0)
						uiFrameCount++;
				}
			}
		}
		canvas.drawBitmap(bmpOpShade, 0, 0, null); // 绘制选项透明背景
	}

	/** 闯关模式选择界面 */
	private void drawMode(Canvas canvas) {
		// Mode screen. The title word animates one frame every 15 ticks, then the selection art
		// one frame every 8; only after both finish are taps allowed and the two modes drawn. With
		// a panel open, its mode is highlighted, showModeConfirm draws the prompt and acts on the
		// answer, and the intro text scrolls 0.2 per frame, wrapping below -120.
		canvas.drawBitmap(bmpModeBackground, 0, 0, null);
		spxModeWord.paint(yykMainActivity.screenRect.centerX(), 10, 0, 0, 0, canvas);
		spxModeWord.paint(yykMainActivity.screenRect.centerX(), 10, 1, uiFrameCount, 0, canvas);
		canvas.drawBitmap(bmpModeArrow, yykMainActivity.screenRect.centerX() - 13, 0, null);
		final int mode_x = yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2;
		final int mode_y = yykMainActivity.screenRect.bottom
				- spxModeConfirm.getFrameHeight(0, 0)
				- spxModeConfirm.getFrameHeight(0, 1);
		if (uiFrameCount >= spxModeWord.getMaxFrameByAction(1) - 1) {
			spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 0, uiFrameCount2, 0, canvas);
			if (uiFrameCount2 < spxModeSelect.getMaxFrameByAction(0) - 1) {
				if (yykMainActivity.gameCount % 8 == 0)
					uiFrameCount2++;
			} else {
				// Taps are accepted from this point on.
				isShowing = false;
				if (!showModeLeftIntro && !showModeRightIntro) {
					// showModeRight keeps the right mode highlighted after its panel was closed
					// with no.
					if (showModeRight) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 4, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 6, 0, 0, canvas);
					} else {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 3, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 5, 0, 0, canvas);
					}
				} else {
					if (showModeLeftIntro) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 3, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 5, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 1, 0, canvas);
						showModeConfirm(canvas);
						paint.setTextAlign(Align.LEFT);
						canvas.save();
						if (yykMainActivity.isLargeScreen) {
							canvas.clipRect(145, 325, 590,435);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introStory, 16,
									145, 435 + stringCount, 445, canvas, paint);
						} else {
							canvas.clipRect(95, 240, 395, 305);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introStory, 16,
									95, 305 + stringCount, 300, canvas, paint);
						}
						stringCount = (stringCount < -120) ? 0
								: stringCount - 0.2f;
						canvas.restore();
					} else if (showModeRightIntro) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 4, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 6, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 1, 0, canvas);
						showModeConfirm(canvas);
						paint.setTextAlign(Align.LEFT);
						canvas.save();
						if (yykMainActivity.isLargeScreen) {
							canvas.clipRect(145, 325, 590,435);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introMulti, 16,
									145, 435 + stringCount, 445, canvas, paint);
						} else {
							canvas.clipRect(95, 240, 395, 305);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introMulti, 16,
									95, 305 + stringCount, 300, canvas, paint);
						}
						stringCount = (stringCount < -120) ? 0:stringCount - 0.2f;
						canvas.restore();
					}
				}
			}
		} else {
			if (yykMainActivity.gameCount % 15 == 0)
				uiFrameCount++;
		}
	}

	/**
	 * Acts 12 frames after a yes or no. Yes on the left panel opens the story screen. Yes on the
	 * right panel calls XPay.setPay(2) while XPay.isMode is false; otherwise it swaps groups by
	 * number and switches to state 8. No closes the panels and keeps the right mode highlighted if
	 * its panel was open.
	 */
	private void showModeConfirm(Canvas canvas) {
		final int mode_x = yykMainActivity.screenRect.centerX()
				- spxModeConfirm.getFrameWidth(0, 1) / 2;
		final int mode_y = yykMainActivity.screenRect.bottom
				- spxModeConfirm.getFrameHeight(0, 0)
				- spxModeConfirm.getFrameHeight(0, 1);
		canvas.drawBitmap(bmpConfirmMode, yykMainActivity.screenRect.centerX()
				- bmpConfirmMode.getWidth() / 2, 155, null);
		if (showModeLeftLight) {
			spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				if (showModeLeftIntro) {
					showModeLeftLight = false;
					showModeRightLight = false;
					showModeRightIntro = false;
					showModeRight = false;
					showModeLeftIntro = false;
					data.release(Constant.RES_MODE);
					data.init(Constant.RES_STORY);
					setGameState(GS_STORY);
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
				} else {
					showModeLeftLight = false;
					showModeRightLight = false;
					showModeRightIntro = false;
					showModeRight = false;
					showModeLeftIntro = false;
					// With XPay.isMode false, the right mode stays on the mode screen and only the
					// payment request is made.
					if (!XPay.isMode) {
						XPay.setPay((byte) 2);
					} else {
						// State 8 is GS_VS.
						data.release(4);
						data.init(7);
						setGameState(8);
						if (yykMainActivity.isMusic)
							mhelper.playMusic();
						else
							mhelper.pauseMusic();
					}
				}
			}
		} else if (showModeRightLight) {
			spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				showModeRightLight = false;
				// A no on the right panel keeps that mode highlighted after the panel closes.
				if (showModeRightIntro)
					showModeRight = true;
				showModeRightIntro = false;
				showModeLeftIntro = false;
			}
		}
	}

	/** 绘制载入界面 */
	private void drawLoading(Canvas canvas) {
		// Shows progress and, every 8 ticks, loads the next part of the play group. Past 100 it
		// resets the counters, releases the loading group, and goes to the talk screen in story
		// mode or straight to play in VS mode.
		spxLoading.paint(yykMainActivity.screenRect.centerX(), yykMainActivity.screenRect.centerY(), canvas);
		if (yykMainActivity.isLargeScreen) {
			spxLoadingFigure.paint(yykMainActivity.screenRect.centerX(),
					yykMainActivity.screenRect.centerY()+50, 0, 0, 0, canvas);
			Tools.drawFigure(loadLength, 489, yykMainActivity.screenRect.centerY()+100, 30, spxLoadingFigure,
					1, canvas);
		} else {
			spxLoadingFigure.paint(250, 150, 0, 0, 0, canvas);
			Tools.drawFigure(loadLength, 325, 150, 20, spxLoadingFigure, 1, canvas);
		}
		// data.init runs before the increment, so it receives 0, 4, 8, ... 100.
		if (yykMainActivity.gameCount % 8 == 0) {
			data.init(Constant.RES_PLAY, loadLength);
			loadLength += 4;
			spxLoading.nextFrame();
		}
		if (loadLength > 100) {
			loadLength = 0;
			uiFrameCount = 0;
			uiFrameCount2 = 0;
			data.release(Constant.RES_LOADING);
			if (isStoryMode) {
				data.init(Constant.RES_TALK);
				setGameState(GS_TALK);
			} else {
				// VS mode has no dialog, so the timer and gamePlayTime are set here.
				time = new Time(spxTime); // 时间系统
				setGameState(GS_PLAY);
				gamePlayTime = System.currentTimeMillis();
			}
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				// The track follows mission % 3: 0 gives desert, 1 day and 2 night. Java's
				// remainder keeps the sign, so VS mode's mission -1 gives -1 and falls to the
				// default day track.
				switch (mission % 3) {
				case 0:
					mhelper.setMusic(R.raw.scene_desert);
					break;
				case 1:
					mhelper.setMusic(R.raw.scene_day);
					break;
				case 2:
					mhelper.setMusic(R.raw.scene_night);
					break;
				default:
					mhelper.setMusic(R.raw.scene_day);
				}
				mhelper.playMusic();
			}
		}
	}

	/** 绘制菜单界面 */
	private void drawMenu(Canvas canvas) {
		// Main menu. While isShowing is true, each item is drawn with its matrix and then reset
		// with setTranslate to its place, so the next frame's preScale scales it by menuScale
		// around its own top-left corner. After the zoom, the items are drawn at fixed places, and
		// the tap recorded in touchStartX and touchStartY is handled here once isStateOver is set.
		if (isShowing) {
			if (yykMainActivity.gameCount % 5 == 0) {
				menuScale += 0.2;
				if (menuScale >= 1.0f) {
					isShowing = false;
				}
			}
			// 缩放出现
			canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
			// 菜单
			menuMatrix[0].preScale(menuScale, menuScale);
			// Drawn with the previous frame's translation applied after the new scale.
			canvas.drawBitmap(bmpPaolb1, menuMatrix[0], null);
			menuMatrix[0].setTranslate(0, yykMainActivity.screenRect.bottom
					- bmpPaolb1.getHeight());
			menuMatrix[1].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuLearn, menuMatrix[1], null);
			menuMatrix[1].setTranslate(bmpMenuLearn.getWidth() / 8,
					yykMainActivity.screenRect.bottom - bmpPaolb1.getHeight() + 8);
			menuMatrix[2].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaorb1, menuMatrix[2], null);
			menuMatrix[2].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth(), yykMainActivity.screenRect.bottom
					- bmpPaorb1.getHeight());
			menuMatrix[3].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuOption, menuMatrix[3], null);
			menuMatrix[3].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 20,
					yykMainActivity.screenRect.bottom - bmpPaorb1.getHeight() + 30);
			menuMatrix[4].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaorb1, menuMatrix[4], null);
			menuMatrix[4].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 15, -15);
			menuMatrix[9].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuContinue, menuMatrix[9], null);
			if (yykMainActivity.isLargeScreen)
				menuMatrix[9].setTranslate(yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 45);
			else
				menuMatrix[9].setTranslate(yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 25);
			menuMatrix[5].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuMoreGame, menuMatrix[5], null);
			menuMatrix[5].setTranslate(0, 0);
			menuMatrix[7].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaoC1, menuMatrix[7], null);
			menuMatrix[7].setTranslate(yykMainActivity.screenRect.exactCenterX()
					- bmpPaoC1.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpPaoC1.getHeight() / 2);
			menuMatrix[8].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuStart, menuMatrix[8], null);
			menuMatrix[8].setTranslate(yykMainActivity.screenRect.exactCenterX()
					- bmpMenuStart.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpMenuStart.getHeight() / 2);
		} else {
			canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
			// 菜单
			canvas.drawBitmap(bmpPaolb1, 0, yykMainActivity.screenRect.bottom
					- bmpPaolb1.getHeight(), null);
			byte tempOffsetY;
			// isLargeScreen picks the larger coordinate set used across these screens.
			if (yykMainActivity.isLargeScreen)
				tempOffsetY = 20;
			else
				tempOffsetY = 10;
			canvas.drawBitmap(bmpMenuLearn, bmpMenuLearn.getWidth() / 8 - 30,
					yykMainActivity.screenRect.bottom - bmpPaolb1.getHeight() + 8
							+ tempOffsetY, null);
			canvas.drawBitmap(bmpPaorb1, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth(), yykMainActivity.screenRect.bottom
					- bmpPaorb1.getHeight(), null);
			canvas.drawBitmap(bmpMenuOption, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 20,
					yykMainActivity.screenRect.bottom - bmpPaorb1.getHeight() + 30, null);
			canvas.drawBitmap(bmpMenuMoreGame, 0, 0, null);
			canvas.drawBitmap(bmpPaorb1, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 15, -15, null);
			if (yykMainActivity.isLargeScreen)
				canvas.drawBitmap(bmpMenuContinue, yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 45, null);
			else
				canvas.drawBitmap(bmpMenuContinue, yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 25, null);
			canvas.drawBitmap(bmpPaoC1, yykMainActivity.screenRect.exactCenterX()
					- bmpPaoC1.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpPaoC1.getHeight() / 2, null);
			canvas.drawBitmap(bmpMenuStart, yykMainActivity.screenRect.exactCenterX()
					- bmpMenuStart.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpMenuStart.getHeight() / 2, null);
			// 触控部分
			if (isStateOver) {
				// The start button is round: the tap must be within half of bmpPaoC1's width minus
				// 10 of the screen centre. isStateOver stays set when no area is hit, so the same
				// point is tested again every frame until the next tap. Branches that stay on the
				// menu move the point to -1, -1 so they fire only once.
				if (getDistance(touchStartX, touchStartY,
						yykMainActivity.screenRect.centerX(),
						yykMainActivity.screenRect.centerY()) <= bmpPaoC1.getWidth() / 2 - 10) {
					// Both branches empty myRoles and reset the battle, because releaseLevel does
					// the same on small screens.
					if (yykMainActivity.isLargeScreen){
						myRoles = new ArrayList<Role>();
						releaseMission();
					}
					else
						releaseLevel();
					data.release(Constant.RES_MENU);
					data.init(Constant.RES_MODE);
					setGameState(GS_MODE);
					// A new game starts at level 1, mission 1.
					levelLock = 1;
					level = 1;
					missionLock = 1;
					// Stored unlock flags are read into XPay.unlock. A non-zero unlock[0] raises
					// levelLock to 2 and unlock[1] raises it to 3, with the matching difficulty
					// preselected through showDownAnim.
					XPay.unlock[0]=dbHelper.readUnlock((byte)0);
					XPay.unlock[1]=dbHelper.readUnlock((byte)1);
					if(XPay.unlock[0] != 0){
						levelLock = 2;
						showDownAnim =2;
					}
					if (XPay.unlock[1] != 0){
						levelLock = 3;
						showDownAnim =3;
					}
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
					isShowing = true;
					isStateOver = false;
					menuScale = 0;
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuLB)) {
					touchStartX = -1.0f;
					touchStartY = -1.0f;
					handler.sendEmptyMessage(2);
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuRB)) {
					touchStartX = -1.0f;
					touchStartY = -1.0f;
					data.release(Constant.RES_MENU);
					data.init(Constant.RES_OPTION);
					setGameState(GS_OPTION);
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
					isStateOver = false;
					menuScale = 0;
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuRT)) {
					// Continue: readLevel returns -1 when there is no save, and then nothing
					// changes.
					levelLock = dbHelper.readLevel();
					missionLock = dbHelper.readMission();
					// -1 表示没有存档
					if(levelLock != -1){
						myRoles=dbHelper.readRoles();	
						level=levelLock;
						mission = -1;
						data.release(Constant.RES_MENU);
						data.init(Constant.RES_MAP);
						setGameState(GS_MAP);
						isStateOver = false;
						menuScale = 0;
					}
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuMore)) {
					touchStartX = -1.0f;
					touchStartY = -1.0f;
					// Hands the current context to GameInterface.viewMoreGames.
					GameInterface.viewMoreGames(getContext());
				}
			}
		}
	}

	/**
	 * Intro of the play screen. uiFrameCount 1 to 5 show the smoke frames in the bottom-right
	 * corner, one every 8 ticks, while the grid is moved down and drawn; step 1 sets the grid's y
	 * to 35 or 30. It keeps isShowing true, which blocks taps, and returns true from step 6 on,
	 * when drawPlay starts the battle logic.
	 */
	private boolean showPlayStartAnim(Canvas canvas) {

		if (uiFrameCount >= 6) {
			isShowing = false;
			return true;
		}
		switch(uiFrameCount) {
			case 1:
				canvas.drawBitmap(bmp_smoke_1, yykMainActivity.screenRect.right - bmp_smoke_1.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_1.getHeight(), null);
				if (yykMainActivity.isLargeScreen) {
					window.y = 35;
				} else {
					window.y = 30;
				}
				break;
			case 2:
				canvas.drawBitmap(bmp_smoke_2, yykMainActivity.screenRect.right - bmp_smoke_2.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_2.getHeight(), null);
				break;
			case 3:
				canvas.drawBitmap(bmp_smoke_3, yykMainActivity.screenRect.right - bmp_smoke_3.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_3.getHeight(), null);
				break;
			case 4:
				canvas.drawBitmap(bmp_smoke_4, yykMainActivity.screenRect.right - bmp_smoke_4.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_4.getHeight(), null);
				break;
			case 5:
				canvas.drawBitmap(bmp_smoke_5, yykMainActivity.screenRect.right - bmp_smoke_5.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_5.getHeight(), null);
				break;
		}
		window.down();
		window.paint(canvas);
		if (yykMainActivity.gameCount % 8 == 0) {
			uiFrameCount = uiFrameCount >= 6 ? 5 : uiFrameCount + 1;
		}
		isShowing = true;
		return false;
	}

	/**
	 * One battle frame: scene, both fighters with anger overlays and bars, then the intro. Once
	 * the intro is over it runs the grid, timer, anger checks, the win or loss test, soldier
	 * drawing and collisions, items, animations, score, bonus item, stars, spawning and cleanup.
	 * The win or loss test comes before the soldiers are processed in the same frame.
	 */
	private void drawPlay(Canvas canvas) {

		canvas.drawBitmap(bmpPlayBackGround, 0, 0, null);
		canvas.drawBitmap(bmpScene,  16, yykMainActivity.screenRect.bottom - 16 - bmpScene.getHeight(), null);
		canvas.drawBitmap(bmpScene_shade, 16, yykMainActivity.screenRect.bottom - 16 - bmpScene.getHeight(), null);

		// ask for activation once the game has been played for five minutes without it
		if (!isJihuo && !GameInterface.getActivateFlag(XPay.billingIndex[0]) && System.currentTimeMillis() - gamePlayTime >= 5 * 60 * 1000) {
			isJihuo = true;
			// 6 is GS_PAUSE.
			setGameState(6);
			XPay.setPay((byte)0);
		}

		if (yykMainActivity.isLargeScreen) {

			// Anger state 1 or 2 adds spxAngry or spxVeryAngry behind and in front of the
			// portrait; state 0 shows the portrait alone.
			if (myFightRole.state == 1) {
				spxAngry.paint(55, 190, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
				spxAngry.paint(55, 190, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
			} else if (myFightRole.state == 2) {
				spxVeryAngry.paint(55, 190, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
				spxVeryAngry.paint(55, 190, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
			} else if (myFightRole.state == 0) {
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
			}

			if (enemyFightRole.state == 1) {
				spxAngry.paint(220, 190, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
				spxAngry.paint(220, 190, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
			} else if (enemyFightRole.state == 2) {
				spxVeryAngry.paint(220, 190, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
				spxVeryAngry.paint(220, 190, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
			} else if (enemyFightRole.state == 0) {
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
			}

			// uiFrameCount2 drives the anger loops and advances every 8 frames.
			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount2 = uiFrameCount2 + 1;
			}

			if (yykMainActivity.isChinese) {

				spxName.paint(8, 130, 0, myFightRole.name, 0, canvas);
				spxName.paint(245, 130, 0, enemyFightRole.name, 0, canvas);

				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 60, 15, null);
					canvas.drawBitmap(bmpStageFigure, 60 * 2, 15, null);
				}

			}

		} else {

			if (myFightRole.state == 1) {
				spxAngry.paint(35, 150, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
				spxAngry.paint(35, 150, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 2) {
				spxVeryAngry.paint(35, 120, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
				spxVeryAngry.paint(35, 120, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 0){
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
			}

			if (enemyFightRole.state == 1) {
				spxAngry.paint(130, 150, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
				spxAngry.paint(130, 150, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 2) {
				spxVeryAngry.paint(130, 150, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
				spxVeryAngry.paint(130, 150, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 0) {
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
			}

			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount2 = uiFrameCount2 + 1;
			}

			if (yykMainActivity.isChinese) {
				spxName.paint(10, 90, 0, myFightRole.name, 0, canvas);
				spxName.paint(170, 90, 0, enemyFightRole.name, 0, canvas);
				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 60 / 2, 15, null);
					canvas.drawBitmap(bmpStageFigure, 60, 15, null);
				}
			} else {
				spxName.paint(37, 147, 0, myFightRole.name, 0, canvas);
				spxName.paint(131, 147, 0, enemyFightRole.name, 0, canvas);
				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 5, 15, null);
					canvas.drawBitmap(bmpStageFigure, 110, 13, null);
				}
			}

		}

		drawHpSp(canvas);
		// Checked on every frame in which the player's hp is above 0, at most a third of maxHp,
		// and isJiaXue is false.
		if (!isJiaXue && myFightRole.hp <= myFightRole.maxHp / 3 && myFightRole.hp > 0) {
			checkFee_jiaxue();
		}

		if (showPlayStartAnim(canvas)) {
			drawWindow(canvas);
			// The timer is hidden while the quit panel has stopped it.
			if (time.isRunning()) {
				time.paint(canvas);
			}

			// A full sp bar triggers anger: state 1 if hp is at least a third of maxHp, otherwise
			// state 2, with angryStartTime recorded. For maxHp 900, hp 300 gives state 1 and hp
			// 299 gives state 2.
			if (myFightRole.state == 0 && myFightRole.sp >= myFightRole.maxSp) {
				
				if (myFightRole.hp >= myFightRole.maxHp/3) {
					myFightRole.state = 1;
					myFightRole.angryStartTime = System.currentTimeMillis();
				} else {
					myFightRole.state = 2;
					myFightRole.angryStartTime = System.currentTimeMillis();
				}
			}
			
			if (enemyFightRole.state == 0 && enemyFightRole.sp >= enemyFightRole.maxSp) {
				
				if (enemyFightRole.hp >= enemyFightRole.maxHp/3) {
					enemyFightRole.state = 1;
					enemyFightRole.angryStartTime = System.currentTimeMillis();
				} else {
					enemyFightRole.state = 2;
					enemyFightRole.angryStartTime = System.currentTimeMillis();
				}
			}
			
			myFightRole.update();
			enemyFightRole.update();
			
			// The player's defeat is tested first, so if both hp values reach 0 in the same frame
			// the battle counts as lost.
			if (myFightRole.hp <= 0) {
				data.release(Constant.RES_PLAY);
				data.init(Constant.RES_FAILED);
				setGameState(GS_FAILED);
				if (yykMainActivity.isMusic) {
					mhelper.stopMusic();
				}
				if (yykMainActivity.isSound) {
					mhelper.playSound(Constant.SOUND_FAILED);
				}
			} else if (enemyFightRole.hp <= 0) {
				
				data.release(Constant.RES_PLAY);
				data.init(Constant.RES_VICTORY);
				setGameState(GS_VICTORY);
				if (yykMainActivity.isMusic) {
					mhelper.stopMusic();
				}
				if (yykMainActivity.isSound) {
					mhelper.playSound(Constant.SOUND_VICTORY);
				}

			} else {
				
				// Soldiers are clipped to the scene area of bmpScene_shade, 16 units in from the
				// left and bottom edges.
				canvas.save();
				canvas.clipRect(16, yykMainActivity.screenRect.bottom - 16 - bmpScene_shade.getHeight(), bmpScene_shade.getWidth() + 16, yykMainActivity.screenRect.bottom - 16);
				if (mySoldiers.size() != 0) {

					// Walks backwards so that a type-6 bonus can remove the current soldier
					// without shifting the soldiers still to be visited.
					for (int i = mySoldiers.size() - 1; i >= 0; i--) {
						Soldier s  = mySoldiers.get(i);
						s.paint(canvas);

						if (yykMainActivity.isLargeScreen) {

							// A player soldier not in state 1 that reaches x 250 (large) or 145
							// hits the enemy fighter for s.hp * (100 - addDefRole) / 100, doubled
							// for level 1 missions up to 3 on large screens. With hp 60 and
							// defence 20 that is 48, or 96 doubled. An enemy in state 0 also gains
							// s.hp * (100 - addDefRole) / 200, scaled by (player addAngryvalue +
							// 100) / 100, capped at maxSp. State 1 then stops the soldier from
							// hitting again.
							if (s.state != 1 && s.x >= 250) {
								
								if (level == 1 && mission <= 3) {
									enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100 * 2;
								} else {
									enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100;
								}

								if (enemyFightRole.state == 0) {
									enemyFightRole.sp += s.hp * (100 - enemyFightRole.addDefRole) / 200 * (myFightRole.addAngryvalue + 100) / 100;
									enemyFightRole.sp = enemyFightRole.sp >= enemyFightRole.maxSp ? enemyFightRole.maxSp : enemyFightRole.sp;
								}
								s.setState(1);
								if (yykMainActivity.isSound) {
									mhelper.playSound(Constant.SOUND_CRASH);
								}
							}

						} else {
							
							if (s.state != 1 && s.x >= 145) {
								
								enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100;
								
								if (enemyFightRole.state == 0) {
									enemyFightRole.sp += s.hp * (100 - enemyFightRole.addDefRole) / 200 * (myFightRole.addAngryvalue + 100) / 100;
									enemyFightRole.sp = enemyFightRole.sp >= enemyFightRole.maxSp ? enemyFightRole.maxSp : enemyFightRole.sp;
								}

								s.setState(1);
								if (yykMainActivity.isSound) {
									mhelper.playSound(Constant.SOUND_CRASH);
								}
							}

						}

						if (enemySoldiers.size() != 0) {
							
							for (Iterator<Soldier> iteratorE = enemySoldiers.iterator(); iteratorE.hasNext();) {
								Soldier sE = iteratorE.next();
								
								// Two overlapping soldiers not in state 1 fight. The one with more
								// hp survives, minus the other's hp; equal hp marks both. For 50
								// against 30, the enemy soldier is marked and the player's keeps
								// 20.
								if (s.state != 1 &&  sE.state != 1) {
									if (sE.colRect.intersect(s.colRect)) {
										if (s.hp > sE.hp) {
											sE.setState(1);
											s.hp -= sE.hp;
										} else if (s.hp < sE.hp) {
											s.setState(1);
											sE.hp -= s.hp;
										} else {
											sE.setState(1);
											s.setState(1);
										}
									}
								}
								
							}
							
						}
						
						// Bonus effects on a soldier the item touches: 1 doubles its hp, 2 halves
						// it, 3 and 4 add or remove 100 sp for that soldier's side, 5 puts it to
						// sleep, and 6 turns it to the other side. The item is then used up, and
						// disposeTime starts the 10-second wait for the next one.
						if (additem.type != 0) {
							if (additem.getColRect().intersect(s.colRect)) {

								switch (additem.type) {
								case 1:
									s.hp *= 2;
									break;
								case 2:
									s.hp /= 2;
									break;
								case 3:
									myFightRole.sp += 100;
									break;
								case 4:
									myFightRole.sp -= 100;
									break;
								case 5:
									List<Soldier> li = new ArrayList<Soldier>();
									li.add(s);
									Soldier.setSleep(li, System.currentTimeMillis());
									break;
								case 6:
									
									// Switching sides reverses the soldier's speed, flips isMy,
									// swaps its hp bar and sprite, and moves it to the other list.
									mySoldiers.remove(s);
									s.speed = -s.speed;
									s.isMy = false;

									s.bmpHpBack = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sold_hp_enemy);
									s.spxSoldier = data.getSpxSoldier(false);
									enemySoldiers.add(s);

									break;
								default:
									break;
								}
								
								additem.type = 0;
								additem.disposeTime = System.currentTimeMillis();
							}
						}

					}

				}

				// Enemy soldiers reaching x 30 hit the player in the same way, with the enemy's
				// addAngryvalue scaling the sp gain. Here the player's sp is capped on every hit,
				// not only in state 0.
				if (enemySoldiers.size() != 0) {

					for (int i = enemySoldiers.size() - 1; i >= 0; i--) {
						Soldier s  = enemySoldiers.get(i);
						s.paint(canvas);

						if (s.state != 1 && s.x <= 30) {

							myFightRole.hp -= s.hp * (100 - myFightRole.addDefRole) / 100;
							if (myFightRole.state == 0) {
								myFightRole.sp += s.hp * (100 - myFightRole.addDefRole) / 200 * (enemyFightRole.addAngryvalue + 100) / 100;
							}

							myFightRole.sp = myFightRole.sp >= myFightRole.maxSp ? myFightRole.maxSp : myFightRole.sp; 
							s.setState(1);
						}

						if (additem.type != 0) {

							if (additem.getColRect().intersect(s.colRect)) {

								switch (additem.type) {
								case 1:
									s.hp *= 2;
									break;
								case 2:
									s.hp /= 2;
									break;
								case 3:
									enemyFightRole.sp += 100;
									break;
								case 4:
									enemyFightRole.sp -= 100;
									break;
								case 5:
									List<Soldier> li = new ArrayList<Soldier>();
									li.add(s);
									Soldier.setSleep(li, System.currentTimeMillis());
									break;
								// The converted soldier joins mySoldiers after the player loop of
								// this frame has already finished.
								case 6:

									enemySoldiers.remove(s);
									s.speed = -s.speed;
									s.isMy = true;

									s.spxSoldier = data.getSpxSoldier(true);
									s.bmpHpBack = BitmapFactory.decodeResource(data.mc.getResources(), R.drawable.sole_hp_own);
									mySoldiers.add(s);

									break;
								default:
									break;
								}
								
								additem.type = 0;
								additem.disposeTime = System.currentTimeMillis();
							}
							
						}

					}
					 
				}
				 
				// Restores the clip so items, animations and the score draw over the whole view.
				canvas.restore(); 
				
				// Each of the player's items is tested against every enemy soldier, and each enemy
				// item against every player soldier, through execItemCrash.
				if (myItems.size() != 0) {

					Iterator<Item> iterator = myItems.iterator();
					while (iterator.hasNext()) {

						Item item = iterator.next();
						item.paint(canvas);

						Iterator<Soldier> iterator2 = enemySoldiers.iterator();
						while (iterator2.hasNext()) {

							Soldier soldier = iterator2.next();
							execItemCrash(item, soldier);

						}

					}

				}
				
				if (enemyItems.size() != 0) {

					Iterator<Item> iterator = enemyItems.iterator();

					while (iterator.hasNext()) {

						Item item = iterator.next();
						item.paint(canvas);

						Iterator<Soldier> iterator2 = mySoldiers.iterator();
						while (iterator2.hasNext()) {

							Soldier soldier = iterator2.next();
							execItemCrash(item, soldier);

						}

					}

				}
				
				if (anims.size() != 0) {
					
					Iterator<Anim> iterator = anims.iterator();
					
					while (iterator.hasNext()) {
						
						Anim anim = iterator.next();
						anim.paint(canvas);
						
					}
					
				}
				
				if (yykMainActivity.isLargeScreen) {
					Tools.drawFigure(score, 730, 8, 10, spxScore, 0, canvas);
				} else {
					Tools.drawFigure(score, 435, 8, 7, spxScore, 0, canvas);
				}
				
				// a new random bonus item appears ten seconds after the last one was used
				if (additem.type == 0) {
					if (System.currentTimeMillis() - additem.disposeTime >= 10000) {
						
						// Math.abs(r.nextInt()) % 6 + 1 gives a type from 1 to 6.
						int type = Math.abs(r.nextInt()) % 6 + 1;
						
						additem.frame = 0;
						additem.type = type;
						
					}
				}
				
				additem.paint(canvas);
				
				Iterator<Star> iterator = stars.iterator();
				while (iterator.hasNext()) {
					Star star = iterator.next();
					
					star.paint(canvas);
					
					// A type-2 star at frame 6 restores the light cell that execPlay marked 99,
					// using the stored starX and starY.
					if (star.type == 2 && star.frame == 6) {
						window.arr[starY][starX] = window.getMostRect(starX, starY);
					}
				}
				
				if (yykMainActivity.gameCount % 8 == 0) {
					data.addEnemy();
					data.addItem();
				}

				// Cleanup runs only after every loop of this frame has finished with the lists.
				Item.clearDeadSnare(myItems);
				Item.clearDeadSnare(enemyItems);
				Anim.clearDead(anims);
				Soldier.clearDead(mySoldiers);
				Soldier.clearDead(enemySoldiers);
				Star.clearDead(stars);

			}

		}

	}

	/**
	 * Resolves one item against one soldier when the item has a collision rect, the rects overlap
	 * and the soldier is not in state 1. A door marks the soldier. A type-4 soldier only sets the
	 * snare state to 1. A type-5 soldier meets half the snare value, so value 100 against hp 30
	 * marks the soldier and leaves 40. Other soldiers meet the full value, which leaves 70. A
	 * weaker snare reduces the soldier's hp and sets snare state 1; equal values end both.
	 */
	private void execItemCrash(Item item, Soldier soldier) {

		if (item.colRect != null && soldier.colRect.intersect(item.colRect) && soldier.state != 1) {

			if (item.type == Constant.ITEM_DOOR) {

				soldier.setState(1);

			} else if (item.type == Constant.ITEM_SNARE) {

				if (soldier.type == 4) {

					item.setSnareState(1);

				} else if (soldier.type == 5) {

					if (item.value / 2 > soldier.hp) {

						soldier.setState(1);
						item.value -= soldier.hp * 2;

					} else if (item.value / 2 < soldier.hp) {

						soldier.hp -= item.value / 2;
						item.setSnareState(1);

					} else {

						item.setSnareState(1);
						soldier.setState(1);

					}

				} else {

					if (item.value > soldier.hp) {

						soldier.setState(1);
						item.value -= soldier.hp;

					} else if (item.value < soldier.hp) {

						soldier.hp -= item.value;
						item.setSnareState(1);

					}else {

						item.setSnareState(1);
						soldier.setState(1);

					}
				}

			}

		}
	}

	/**
	 * Draws both fighters' hp and sp bars by clipping a full bar image. The visible width is hp /
	 * (maxHp / width) in integer division: maxHp 1000 and width 100 give a divisor of 10, so hp
	 * 450 shows 45 units. maxHp and maxSp need to be at least the bar widths, because a divisor of
	 * 0 would throw.
	 */
	private void drawHpSp(Canvas canvas){

		if(yykMainActivity.isLargeScreen){
			
			canvas.drawBitmap(bmpHpBack, 75-bmpHpBack.getWidth()/2,230, null);
			canvas.drawBitmap(bmpSpBack, 75-bmpSpBack.getWidth()/2+5,245, null);
			
			canvas.drawBitmap(bmpHpBack, 200-bmpHpBack.getWidth()/2,230, null);
			canvas.drawBitmap(bmpSpBack, 200-bmpSpBack.getWidth()/2-5,245, null);

			canvas.save();
			canvas.clipRect(75-bmpHp.getWidth()/2,233, 75-bmpHp.getWidth()/2+myFightRole.hp/(myFightRole.maxHp/bmpHp.getWidth()),238);
			canvas.drawBitmap(bmpHp, 75-bmpHp.getWidth()/2,233, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(75-bmpSp.getWidth()/2+5,248,75-bmpSp.getWidth()/2+5+myFightRole.sp/(myFightRole.maxSp/bmpSp.getWidth()),253 );
			canvas.drawBitmap(bmpSp,75-bmpSp.getWidth()/2+5,248, null);
			canvas.restore();
			
			
			canvas.save();
			// Enemy bars: the clip's left edge moves right as the value falls, so they shrink
			// toward their fixed right end, mirroring the player's bars.
			canvas.clipRect(bmpHp.getWidth()/2+200-enemyFightRole.hp/(enemyFightRole.maxHp/bmpHp.getWidth()), 233, bmpHp.getWidth()/2+200, 238);
			canvas.drawBitmap(bmpHp, 200-bmpHp.getWidth()/2, 233, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(bmpSp.getWidth()/2+200-enemyFightRole.sp/(enemyFightRole.maxSp/bmpSp.getWidth())-5, 248, bmpSp.getWidth()/2+200-5, 253);
			canvas.drawBitmap(bmpSp, 200-bmpSp.getWidth()/2-5, 248, null);
			canvas.restore();
			
			
			canvas.drawBitmap(bmpHpWord, 0,230, null);
			canvas.drawBitmap(bmpSpWord, 0,245, null);
			canvas.drawBitmap(bmpHpWord, 248,230, null);
			canvas.drawBitmap(bmpSpWord, 248,245, null);

		}else{
			
			canvas.drawBitmap(bmpHpBack, 50-bmpHpBack.getWidth()/2,150, null);
			canvas.drawBitmap(bmpSpBack, 50-bmpSpBack.getWidth()/2+5,160, null);
			
			canvas.drawBitmap(bmpHpBack, 130-bmpHpBack.getWidth()/2,150, null);
			canvas.drawBitmap(bmpSpBack, 130-bmpSpBack.getWidth()/2-5,160, null);
			
			canvas.save();
			canvas.clipRect(50-bmpHp.getWidth()/2,152, 50-bmpHp.getWidth()/2+myFightRole.hp/(myFightRole.maxHp/bmpHp.getWidth()),157);
			canvas.drawBitmap(bmpHp, 50-bmpHp.getWidth()/2,152, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(50-bmpSp.getWidth()/2+5,162,50-bmpSp.getWidth()/2+5+myFightRole.sp/(myFightRole.maxSp/bmpSp.getWidth()),167 );
			canvas.drawBitmap(bmpSp,50-bmpSp.getWidth()/2+5,162, null);
			canvas.restore();
			
			
			canvas.save();
			canvas.clipRect(bmpHp.getWidth()/2+130-enemyFightRole.hp/(enemyFightRole.maxHp/bmpHp.getWidth()), 152, bmpHp.getWidth()/2+130, 157);
			canvas.drawBitmap(bmpHp, 130-bmpHp.getWidth()/2, 152, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(bmpSp.getWidth()/2+130-enemyFightRole.sp/(enemyFightRole.maxSp/bmpSp.getWidth())-5, 162, bmpSp.getWidth()/2+130-5, 167);
			canvas.drawBitmap(bmpSp, 130-bmpSp.getWidth()/2-5, 162, null);
			canvas.restore();
			
			if(yykMainActivity.isChinese){
				canvas.drawBitmap(bmpHpWord, 0,148, null);
				canvas.drawBitmap(bmpSpWord, 0,158, null);
			}
			else{
				canvas.drawBitmap(bmpHpWord, 7,151, null);
				canvas.drawBitmap(bmpSpWord, 7,161, null);
			}
			
			canvas.drawBitmap(bmpHpWord, 155,148, null);
			canvas.drawBitmap(bmpSpWord, 155,158, null);

		}

	}
	
	/**
	 * Draws the grid. Every 6 frames with no stars animating, window.down is called. During a turn
	 * it rotates a snapshot of the grid around its centre (cellW * 3, cellH * 3, the middle of a 6
	 * by 6 grid), clipped to the grid area, and only at the end rotates window.arr with
	 * convertRight or convertLeft. Otherwise it draws the live grid and its stars.
	 */
	private void drawWindow(Canvas canvas){
		canvas.save();
		if(yykMainActivity.gameCount%6==0&&stars.size()==0){
			window.down();
		}
		if(windowTurnType==1){
			isShowing=true;
			gameMatrix.setRotate(angle, window.cellW*3, window.cellH*3);
			angle+=6;
			// Ends after the frame drawn at 84 degrees; window.arr then takes the rotated layout.
			if(angle>84){
				isShowing=false;
				windowTurnType=0;
				angle=0;
				
				window.arr=window.convertRight(window.arr);
			}
			// postTranslate moves the snapshot, already rotated about its own centre, to the
			// grid's origin.
			gameMatrix.postTranslate(window.x, window.y);
			canvas.clipRect(window.x, window.y,window.x+window.cellW*6,window.y+window.cellH*6);
			canvas.drawBitmap(bmpTempWindow, gameMatrix, null);
		}
		else if(windowTurnType==2){
			isShowing=true;
			gameMatrix.setRotate(angle, window.cellW*3, window.cellH*3);
			angle-=6;
			if(angle<276){
				isShowing=false;
				windowTurnType=0;
				angle=0;
				
				window.arr=window.convertLeft(window.arr);
			}
			gameMatrix.postTranslate(window.x, window.y);
			canvas.clipRect(window.x, window.y,window.x+window.cellW*6,window.y+window.cellH*6);
			canvas.drawBitmap(bmpTempWindow, gameMatrix, null);
		}
		else{
			window.paint(canvas);
			window.drawStars(canvas);
		}
		canvas.restore();
		
	}
	/**
	 * Logo screen. Until a tap sets isStateOver, logoArrowCoordinate is recomputed every frame and
	 * the bubble steps through 4 positions every 50 ticks. After the tap, the book and the text
	 * move up 3 units and the figures down 5 units per frame. Once the figures pass the bottom,
	 * the menu group replaces the logo group and the menu zooms in.
	 */
	private void drawLogo(Canvas canvas){
		canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
		canvas.drawBitmap(bmpBook, yykMainActivity.screenRect.exactCenterX()-bmpBook.getWidth()/2, bookY, null);
		canvas.drawBitmap(bmpWord, yykMainActivity.screenRect.exactCenterX()-bmpWord.getWidth()/2, wordY, null);
		canvas.drawBitmap(bmpRoles, yykMainActivity.screenRect.exactCenterX()-bmpRoles.getWidth()/2, rolesY, null);
		if(!isStateOver){
			data.logoArrowCoordinate();
		}
		canvas.drawBitmap(bmpPaopao, data.logoArrowCoordinate[uiFrameCount][0], data.logoArrowCoordinate[uiFrameCount][1], null);
		if(yykMainActivity.gameCount%50==0){
			// Cycles through 0, 1, 2, 3 and back to 0.
			uiFrameCount=(uiFrameCount>=3)?0:uiFrameCount+1;
		
		}
		if(isStateOver){
			bookY-=3;
			wordY-=3;
			rolesY+=5;
			if(rolesY>yykMainActivity.screenRect.bottom){
				data.release(Constant.RES_LOGO);
				data.init(Constant.RES_MENU);
				setGameState(GS_MENU);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
					
				}else{
					mhelper.pauseMusic();
				}
				
				isStateOver=false;
				isShowing=true;
			}
		}
	}
	
	/**
	 * Converts touches to design units and sorts them on release. A move of more than 40 units is
	 * a swipe, handled by execMove unless isShowing or window.isCount99() is true; anything
	 * shorter is a tap. A tap resumes a paused screen; otherwise it is routed by gameState unless
	 * isShowing is set. Returning true keeps the view receiving the rest of the gesture after
	 * ACTION_DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		// Dividing by rateX and rateY undoes the canvas scale applied in onDraw.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			touchStartX=(event.getX()/yykMainActivity.rateX);
			touchStartY=(event.getY()/yykMainActivity.rateY);
			
			
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			touchEndX=(event.getX()/yykMainActivity.rateX);
			touchEndY=(event.getY()/yykMainActivity.rateY);
			
			// Distance between press and release, in design units.
			if(getDistance(touchStartX,touchStartY,touchEndX,touchEndY)>40){
				if(!window.isCount99()&&!isShowing){
					execMove();
				}
				
				
			}else{
				// Any short tap on the pause screen returns to lastGameState and restarts the
				// music if it is enabled.
				if(gameState==GS_PAUSE){
					setGameState(lastGameState);
					if(yykMainActivity.isMusic){
						mhelper.playMusic();
					}
					// Reset so that drawing code which re-tests the touch point does not see the
					// resuming tap.
					touchStartX=-1;
					touchStartY=-1;
					touchEndX=-1;
					touchEndY=-1;
				}else if(!isShowing){
					switch(gameState) {
					 case GS_OPTION:
						 execOption();
				         break;	
					
					case GS_MODE:
							 execMode();
							 isMusicTouched();
				         break;
				     
					
					case GS_VS:
						execVs();
						isMusicTouched();
					    break;
				  
					// Logo and menu taps only set isStateOver; drawLogo and drawMenu do the work
					// on the following frames.
					case GS_LOGO:
						isStateOver=true;
					    break;
					case GS_MENU:
						 isStateOver=true;
					  	 break;
					 case GS_PLAY:
					
					// Quit panel: yes and no set a Light flag and tempGameCount, then restart the
					// frame loop with invalidate, because isPause stopped the loop when the panel
					// opened.
					if(isConfirming){
						if(Tools.isInRect(touchStartX, touchStartY,recModeYes)){
							showModeLeftLight=true;
							tempGameCount=yykMainActivity.gameCount;
							isPause=false;
							invalidate();
						}else if(Tools.isInRect(touchStartX, touchStartY,recModeNo)){
							isPause=false;
							showModeRightLight=true;
							tempGameCount=yykMainActivity.gameCount;
							invalidate();
						}
					}else{
						// Grid taps are ignored while stars still animate, so one clear finishes
						// before the next begins.
						if(stars.size()==0){
								execPlay();
						}
						isMusicTouched();
						// The left soft key opens the quit panel, stopping the timer and the frame
						// loop.
						if(Tools.isInRect(touchStartX, touchStartY,recLeftSoft)){
							time.setRunning(false);
							isConfirming=true;
							isPause=true;
						}
					}
				    	break;
				       case GS_MAP:
				    	   execMap();
				    	   isMusicTouched();
							break;
						case GS_RECORD:
							execRecord();
							isMusicTouched();
							break;
						case GS_STORY:
							
							// isMusicTouched may switch to the music screen, so execStory runs
							// only if the state is still GS_STORY.
							isMusicTouched();
							if(gameState==GS_STORY){
								execStory();
							}
							
							break;
				      case GS_TALK:
				    	  // Each tap shows the next dialog line.
				    	  stringIndex++;
				    	  break;
				      case GS_MUSIC:
				    	  execMusic();
				    	  break;
				      default:
				    	  break;
				     
					}
				}
				
				
			}
		}
		return true;
	}
	
	/**
	 * Record screen buttons. Home, and Next in story mode, first apply the result through
	 * execVictory and leave only if the game is not over, because execVictory may already have
	 * opened the game-over screen. Next in VS mode returns to role selection. Retry plays the same
	 * pairing again.
	 */
	private void execRecord(){
		
	
		if(Tools.isInRect(touchStartX, touchStartY, recRecordHome)){
			
			execVictory();
			
			
			if(!isGameOver()){
				
				System.out.println("game over 1111111111");
				
				
				data.release(Constant.RES_RECORD);
				data.init(Constant.RES_MENU);
				setGameState(GS_MENU);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
				}else{
					mhelper.pauseMusic();
				}
			
			}
		}else if(Tools.isInRect(touchStartX, touchStartY, recRecordNext)){
			if(isStoryMode){
				System.out.println("isVictory=====4");
				
				execVictory();
				
				
				if(!isGameOver()){
					
					
					data.release(Constant.RES_RECORD);
					data.init(Constant.RES_MAP);
					setGameState(GS_MAP);
					if(missionLock==1){
						showMapNotice=true;
					
					}
				}

			}else{
				
				System.out.println("isVictory=====5");

				// VS mode: back to the role picker with no slot selected.
				vsRoleIndex=-1;
				data.release(Constant.RES_RECORD);
				data.init(Constant.RES_VS);
				setGameState(GS_VS);
				releaseMission();

				
			}
			
			
		}else if(Tools.isInRect(touchStartX, touchStartY, recRecordRetry)){
			
			if(isStoryMode){
				
				// Names, level and mission are saved first, because execVictory may call
				// releaseMission, which clears the fighters and sets mission to -1, and a win can
				// also move level on.
				int myName=myFightRole.name;
				int enemyName=enemyFightRole.name;
				int tempLevel=level;
				int tempMission=mission;

				execVictory();
				
				
				if(!isGameOver()){
					
					System.out.println("game over 3333333333333");

				    myFightRole=new Role(myName);
					enemyFightRole=new Role(enemyName);
					level=tempLevel;
					mission=tempMission;
					
					
					data.release(Constant.RES_RECORD);
					data.init(Constant.RES_LOADING);
					setGameState(GS_LOADING);
					if(yykMainActivity.isMusic){
						mhelper.playMusic();
					}else{
						mhelper.pauseMusic();
					}
					
				}

			}else{
				
				int myName=myFightRole.name;
				int enemyName=enemyFightRole.name;
				
				
				releaseMission();
				
				
			    myFightRole=new Role(myName);
				enemyFightRole=new Role(enemyName);

				data.release(Constant.RES_RECORD);
				data.init(Constant.RES_LOADING);
				setGameState(GS_LOADING);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
				}else{
					mhelper.pauseMusic();
				}

				
			}
			
		}
		

	}
	/**
	 * Applies a battle result to progress. On a win, a capitulating enemy joins myRoles if absent,
	 * and every role's sleepDay drops by 1, down to 0. Winning the frontier mission unlocks the
	 * next one, up to mission 8, after which the next level begins at mission 1 with a new roster.
	 * On a loss, the fighter's sleepDay rises by 1, or by 2 for roles 8, 4 and 0, and the game
	 * ends if no role is left at 0.
	 */
	public void execVictory(){
		
		
		if(isVictory){
			 System.out.println("isVictory===3");
			 
			 if(Role.isCapitulate(level,enemyFightRole)){
		    	   if(!Role.isContain(myRoles,enemyFightRole)){
		    		   myRoles.add(new Role(enemyFightRole.name));
		    		   
		    		   // Roles are saved only while playing the latest unlocked level, so
		    		   // replaying level 1 after unlocking level 2 leaves the stored roster as it
		    		   // is.
		    		   if(level==levelLock){
		    			   dbHelper.saveRoles(myRoles);
		    		   }
		    	   }
		       }

			for(Role temp:myRoles){
				
				int day=temp.sleepDay;
				temp.sleepDay=(day>0)?day-1:0;
			}
			
			// Only winning the frontier mission moves progress forward; replaying an earlier
			// mission does not. With missionLock 8 on level 1, a win opens level 2 at mission 1
			// with role 0 as its only role.
			if(mission==missionLock){
				if(missionLock<8){
					missionLock++;
					if(level==levelLock){
						dbHelper.saveLevelAndMission(levelLock, missionLock);
					}
				}else if(levelLock<3){
					levelLock++;
					missionLock=1;
					level=levelLock;
					dbHelper.saveLevelAndMission(levelLock, missionLock);
					myRoles=new ArrayList<>();
					if(levelLock==2){
						myRoles.add(new Role(0));
					}else if(levelLock==3){
						myRoles.add(new Role(4));
					}
					dbHelper.saveRoles(myRoles);
					releaseLevel();
				}else{
					releaseLevel();
				}
			}
			releaseMission();

		}else{
			for(Role temp:myRoles){
				
					if(temp.name==myFightRole.name){
						temp.sleepDay++;
						// Roles 8, 4 and 0 each rest one day longer after a loss.
						if(temp.name==8||temp.name==4||temp.name==0){
							temp.sleepDay++;
						}
					}
				
				
			}

			if(isGameOver()){

				// The game-over group is loaded before the record group is released; then the
				// music stops and the failure sound plays.
				data.init(Constant.RES_GAMEOVER);
				data.release(Constant.RES_RECORD);
				setGameState(GS_GAMEOVER);
				if(yykMainActivity.isMusic){
					mhelper.stopMusic();
				}
				if(yykMainActivity.isSound){
					mhelper.playSound(Constant.SOUND_FAILED);
				}
				
				System.out.println("game over 44444444444444");
				
			}else{

				releaseMission();
				
				
			}

		}
		
		
	}
	
	/**
	 * True only after a loss when no role has sleepDay 0, which includes an empty role list. After
	 * a win it always returns false.
	 */
	private boolean isGameOver(){

		
		int count=0;
		for(Role temp:myRoles){
		
			
			if(temp.sleepDay==0){
				count++;
			}
			
		}
		
		
		if(count==0&&!isVictory){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Map taps. The first tap after the map opens only dismisses the notice. Otherwise the left
	 * soft key steps back one stage, or leaves for the story screen when nothing is picked. With
	 * no intro open, a tap picks a mission from the level map's collision boxes 1 to 8 or opens an
	 * intro from the side panel. With an intro open, the right soft key asks for confirmation. Yes
	 * and no are only recorded here; drawMap acts on them.
	 */
	private void execMap(){
		if(showMapNotice){
			showMapNotice=false;
		}
		else if(!isConfirming){
			if(Tools.isInRect(touchStartX, touchStartY,recLeftSoft)){
				
				if(!isEnemySelected&&this.showIntro==0){
						if(mission==-1){	
							data.release(Constant.RES_MAP);
							data.init(Constant.RES_STORY);
							showIntro = 0;
							mission = -1;
							mapRoleX = 0;
							isEnemySelected = false;
							enemyFightRole=null;
							myFightRole=null;
							setGameState(GS_STORY);
							
							if (yykMainActivity.isMusic) {
								mhelper.playMusic();
							} else {
								mhelper.pauseMusic();
							}
							return;
							
						}else{
							mission=-1;
						}
							
					
				}else if(isEnemySelected&&showIntro!=0){
					showIntro = 0;
					mapRoleX = 0;
				}else if(!isEnemySelected&&showIntro!=0){
					mapRoleX = 0;
					showIntro = 0;
				}else if(isEnemySelected&&showIntro==0){
					mapRoleX = 0;
					isEnemySelected = false;
					mission = -1;
					
				}
				
			}

			if (showIntro == 0) {
				
				// 选关
				if (!isEnemySelected && mission == -1) {
					// Boxes 1 to 8 are tested without a break, so the highest matching number
					// wins. Missions beyond missionLock can still be picked and viewed; the right
					// soft key refuses to confirm them.
					for (int i = 1; i <= 8; i++) {

						int action = 1;
						
						switch (level) {
						case 1:
							action = 0;
							break;
						case 2:
							action = 9;
							break;
						case 3:
							action = 18;
							break;
							
						default:
							break;
						}
						if (Tools.isInRect(this.touchStartX,this.touchStartY, spxMap.getCollide( action,0, i))) {
							mission = i;
						}
					}
					// 选人物
				} else if (!isEnemySelected && mission != -1) {
					// Before the enemy is confirmed, the first slot opens the enemy's description.
					if (Tools.isInRect(touchStartX, this.touchEndY,recMapRole1)) {
						this.showIntro = 1;
						this.stringCount = 0.0F;
					}
				} else if ((mission != -1)) {
					// After the enemy is confirmed, a slot opens only for an existing role whose
					// sleepDay is 0, so resting roles cannot be chosen.
					if (Tools.isInRect(touchStartX,touchEndY, recMapRole1)
							&& myRoles.size() >= 1
							&& myRoles.get(0).sleepDay == 0) {
						this.showIntro = 1;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole2)
							&& myRoles.size() >= 2
							&& myRoles.get(1).sleepDay == 0) {
						this.showIntro = 2;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole3)
							&& myRoles.size() >= 3
							&& myRoles.get(2).sleepDay == 0) {
						this.showIntro = 3;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole4)
							&& myRoles.size() >= 4
							&& myRoles.get(3).sleepDay == 0) {
						this.showIntro = 4;
						this.stringCount = 0.0F;
					}
				}
				
			} else if (Tools.isInRect(touchStartX, touchStartY,recRightSoft)) {
				// Missions up to missionLock can be confirmed; for a later mission the intro
				// simply closes.
				if (this.mission <= this.missionLock) {
					this.isConfirming=true;
				} else {
					showIntro = 0;
					mapRoleX = 0;
				}
			}
			

		}else{
			
			// 选择YES
			if (Tools.isInRect(touchStartX, touchStartY,recModeYes)) {
				// drawMap acts on the choice 12 frames after tempGameCount.
				this.tempGameCount = yykMainActivity.gameCount;
				this.showConfirmIndex = 1;
				// 选择NO
			} else if (Tools.isInRect(touchStartX, touchStartY,recModeNo)) {
				this.tempGameCount = yykMainActivity.gameCount;
				this.showConfirmIndex = 2;
			}
			
		
		}
		
	}

	/*
	 * 音乐设置
	 */
	private void execMusic() {
		// 右软键:返回
		if (Tools.isInRect(touchStartX, touchStartY,recRightSoft)) {
			// Returning keeps the previous screen's counters, because setGameState leaves them
			// alone when coming from GS_MUSIC. Its resources are also still loaded, since
			// isMusicTouched only added the music group.
			data.release(Constant.RES_MUSIC);
			setGameState(lastGameState);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
		// Each toggle keeps its value unless its on or off area was tapped.
		yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY,recSoundOn) ? true
				: yykMainActivity.isSound;
		yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY,recSoundOff) ? false
				: yykMainActivity.isSound;
		yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY,recShakeOn) ? true
				: yykMainActivity.isShake;
		yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY,recShakeOff) ? false
				: yykMainActivity.isShake;
		// 音乐开启
		if (Tools.isInRect(touchStartX, touchStartY, recMusicOn)) {
			yykMainActivity.isMusic = true;
			// Returning to a battle plays the scene track chosen by mission % 3, as in
			// drawLoading; every other screen uses the logo track.
			if (lastGameState == GS_PLAY) {
				switch (mission % 3) {
				case 0:
					mhelper.setMusic(R.raw.scene_desert);
					break;
				case 1:
					mhelper.setMusic(R.raw.scene_day);
					break;
				case 2:
					mhelper.setMusic(R.raw.scene_night);
					break;
				default:
					mhelper.setMusic(R.raw.scene_day);
					break;
				}
				
			} else {
				mhelper.setMusic(R.raw.logo);
				
			}
			mhelper.playMusic();
			// 音乐关闭
		} else if (Tools.isInRect(touchStartX, touchStartY, recMusicOff)) {
			yykMainActivity.isMusic = false;
			mhelper.stopMusic();
		}
	}

	/**
	 * VS picker taps. The left soft key returns to the mode screen and clears the pick. A slot tap
	 * selects that slot and restarts the description scroll. The right soft key opens the confirm
	 * panel only when a slot is selected. While the panel is open, yes and no are recorded for
	 * drawVs.
	 */
	private void execVs() {
		if (!isConfirming) {
			if (Tools.isInRect(touchStartX, touchStartY, recLeftSoft)) {
				data.release(Constant.RES_VS);
				data.init(Constant.RES_MODE);
				setGameState(GS_MODE);
				isOwnSelected = false;
				vsRoleIndex = -1;
				return;
			}
			// Searching from the last slot means that overlapping areas favour the higher index.
			for (int i = vsRects.length - 1; i >= 0; i--) {
				if (Tools.isInRect(touchStartX, touchStartY, vsRects[i])) {
					vsRoleIndex = i;
					stringCount = 0;
					break;
				}
			}
			if (vsRoleIndex != -1 && Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
				isConfirming = true;
			}
		} else {
			if (Tools.isInRect(touchStartX, touchStartY, recModeYes)) {
				tempGameCount = yykMainActivity.gameCount;
				showConfirmIndex = 1;
			} else if (Tools.isInRect(touchStartX, touchStartY, recModeNo)) {
				tempGameCount = yykMainActivity.gameCount;
				showConfirmIndex = 2;
			}
		}
	}

	/**
	 * Swipes turn the grid only during play and only when no turn is running. The swipe must start
	 * or end at or to the right of window.x. Direction 0 starts a right turn from angle 0 and
	 * direction 1 a left turn from 360, provided a snapshot of the grid could be taken.
	 */
	private void execMove() {
		if (windowTurnType == 0) {
			switch (gameState) {
			case GS_PLAY:
				if (touchStartX >= window.x || touchEndX >= window.x) {
					if (getDirection(touchStartX, touchStartY, touchEndX, touchEndY) == 0) {
						bmpTempWindow = getWindowBmp();
						if (bmpTempWindow != null) {
							windowTurnType = 1;
						}
					} else if (getDirection(touchStartX, touchStartY, touchEndX, touchEndY) == 1) {
						bmpTempWindow = getWindowBmp();
						if (bmpTempWindow != null) {
							angle = 360;
							windowTurnType = 2;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	// 剧情
	private void execStory() {
		// Story screen taps. The left soft key returns to the mode screen. The start button works
		// only after a difficulty was chosen (access is true). Difficulty taps select unlocked
		// levels and start their animations; locked levels make an unlock request through XPay
		// instead, and hard does so only once normal is open.
		if (Tools.isInRect(touchStartX, touchStartY, recLeftSoft)) {
			showUpAnim = 0;
			showDownAnim = 0;
			access = false;
			data.release(Constant.RES_STORY);
			data.init(Constant.RES_MODE);
			setGameState(GS_MODE);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		} else if (access && Tools.isInRect(touchStartX, touchStartY, recModeStart)) {
			// showDownAnim holds the chosen difficulty, 1 to 3, and becomes the level. If that
			// level's first role (8, 0 or 4) is missing from myRoles, the list becomes just that
			// role.
			level = showDownAnim;
			switch (level) {
			case 1:
				Role temp = new Role(8);
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				// A level already passed gets its full roster back: four roles for levels 1 and 2,
				// three for level 3.
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(8));
					myRoles.add(new Role(9));
					myRoles.add(new Role(11));
					myRoles.add(new Role(5));
				}
				break;
			case 2:
				temp = new Role(0);
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(0));
					myRoles.add(new Role(1));
					myRoles.add(new Role(2));
					myRoles.add(new Role(3));
				}
				break;
			case 3:
				temp = new Role(4);
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(4));
					myRoles.add(new Role(6));
					myRoles.add(new Role(7));
				}
				break;
			}
			showUpAnim = 0;
			showDownAnim = 0;
			access = false;
			data.release(Constant.RES_STORY);
			data.init(Constant.RES_MAP);
			setGameState(GS_MAP);
			if (missionLock == 1) {
				showMapNotice = true;
			}
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
		if (Tools.isInRect(touchStartX, touchStartY, recStoryEasy)) {
			// Selecting stores the old choice in showUpAnim, restarts uiFrameCount for the
			// animations, and sets isShowing, which showDownByLevel clears when its animation is
			// done.
			if (levelLock >= 1 && showDownAnim != 1) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 1;
				isShowing = true;
				access = true;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recStoryNormal)) {
			// Normal while levelLock is below 2: makes an XPay request with unlock type 1 if
			// XPay.unlock[0] is 0.
			if (levelLock < 2 && showDownAnim != 2) {
				if (XPay.unlock[0] == 0) {
					XPay.unlockType = 1;
					XPay.setPay((byte) (1));
				}

			}
			if (levelLock >= 2 && showDownAnim != 2) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 2;
				isShowing = true;
				access = true;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recStoryHard)) {
			// Hard with levelLock 1 shows a toast asking the player to open the medium difficulty
			// first; with levelLock 2 it makes an XPay request with unlock type 2 if
			// XPay.unlock[1] is 0.
			if (levelLock < 3 && showDownAnim != 3) {
				if (levelLock == 1) {
					Toast.makeText(getContext(), "请先开启中等难度", Toast.LENGTH_SHORT).show();
				} else {
					if (XPay.unlock[1] == 0) {
						XPay.unlockType = 2;
						XPay.setPay((byte) (1));
					}
				}
			}
			if (levelLock >= 3 && showDownAnim != 3) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 3;
				isShowing = true;
				access = true;
			}
		}
	}

	// 选择
	private void execMode() {
		// Mode taps. With a panel open, yes or no sets a Light flag and tempGameCount, and
		// showModeConfirm acts 12 frames later. Otherwise the left or right area opens that mode's
		// panel, and the right soft key returns to the menu with the zoom-in animation.
		if (showModeLeftIntro || showModeRightIntro) {
			if (Tools.isInRect(touchStartX, touchStartY, recModeYes)) {
				showModeLeftLight = true;
				stringCount = 0;
				tempGameCount = yykMainActivity.gameCount;
			} else if (Tools.isInRect(touchStartX, touchStartY, recModeNo)) {
				showModeRightLight = true;
				stringCount = 0;
				tempGameCount = yykMainActivity.gameCount;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recModeLeft)) {
			showModeLeftIntro = true;
			stringCount = 0;
			showModeRightIntro = false;
			showModeRight = false;
		} else if (Tools.isInRect(touchStartX, touchStartY, recModeRight)) {
			showModeRightIntro = true;
			stringCount = 0;
			showModeLeftIntro = false;
			showModeRight = false;
		} else if (Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
			data.release(Constant.RES_MODE);
			data.init(Constant.RES_MENU);
			setGameState(GS_MENU);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
			this.stringCount = 0;
			isShowing = true;
		}
	}

	// 选项卡
	private void execOption() {
		// The right soft key first closes an open panel, and returns to the menu only when no
		// panel is open.
		if (Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
			if (opChoice != 0) {
				this.opChoice = 0;
				uiFrameCount = 0;
				stringCount = 0;
			} else {
				data.release(Constant.RES_OPTION);
				data.init(Constant.RES_MENU);
				setGameState(GS_MENU);
				if (yykMainActivity.isMusic) {
					mhelper.playMusic();
				} else {
					mhelper.pauseMusic();
				}
				isShowing = true;
			}
		}
		if (opChoice == 0) {
			// While no panel is open, every tap stores tempGameCount, may open help as opChoice
			// 11, and updates the sound, shake and music toggles.
			tempGameCount = yykMainActivity.gameCount;
			opChoice = Tools.isInRect(touchStartX, touchStartY, recOpHelp) ? 11 : opChoice;
			yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY, recOpSoundYes) ? true
					: yykMainActivity.isSound;
			yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY, recOpSoundNo) ? false
					: yykMainActivity.isSound;
			yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY, recOpShakeYes) ? true
					: yykMainActivity.isShake;
			yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY, recOpShakeNo) ? false
					: yykMainActivity.isShake;
			if (Tools.isInRect(touchStartX, touchStartY, recOpMusicYes)) {
				yykMainActivity.isMusic = true;
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			} else if (Tools.isInRect(touchStartX, touchStartY, recOpMusicNo)) {
				yykMainActivity.isMusic = false;
				mhelper.stopMusic();
			}
		}
	}

	/**
	 * Opens the music screen when the top-left corner is tapped. Only the music group is added and
	 * nothing is released, so returning through execMusic finds the previous screen's resources
	 * still loaded.
	 */
	private void isMusicTouched() {
		if (Tools.isInRect(touchStartX, touchStartY, recLeftTop)) {
			data.init(Constant.RES_MUSIC);
			setGameState(GS_MUSIC);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
	}

	// 游戏
	private void execPlay() {
		// Grid tap. getXByTouch and getYByTouch return -1 outside the grid. A cell inside a
		// rectangle (getRect not null) clears it: a big light clears the whole grid, puts enemy
		// soldiers to sleep and sends a type-1 soldier, while any other rectangle gives a reward
		// based on its cell kind. A light cell is marked 99 until its star finishes, and any other
		// non-empty cell is emptied and resets the chain.
		if (!(window.getXByTouch(touchStartX, touchStartY) == -1
				|| window.getYByTouch(touchStartX, touchStartY) == -1)) {
			int tempX = window.getXByTouch(touchStartX, touchStartY);
			int tempY = window.getYByTouch(touchStartX, touchStartY);
			if (window.getRect(tempX, tempY) != null) {
				if (window.arr[tempY][tempX] == Constant.CELL_BIG_LIGHT) {
					if (yykMainActivity.isSound) {
						mhelper.playSound(Constant.SOUND_BIG);
					}
					window.countN = 0;
					window.countP = 0;
					window.index = 0;
					// hit counts consecutive clears for addAnim.
					hit++;
					for (int i = 0; i < data.gameArr.length; i++) {
						for (int j = 0; j < data.gameArr[i].length; j++) {
							// One star for each cell of the 6 by 6 grid.
							Star star = new Star(1, window.x + 2 + window.cellW * i, window.y + 2 + window.cellH * j);
							stars.add(star);
						}
					}
					addAnim();
					int[][] tempArr = window.getRect(tempX, tempY);
					Soldier.setSleep(enemySoldiers, System.currentTimeMillis());
					// 36 rows, one per cell, give setValue room for every cell of the cleared
					// area; the loop below reads window.index of them.
					window.points = new int[36][2];
					window.setValue(tempArr[0][0], tempArr[0][1],
							Math.abs(window.arr[tempArr[0][1]][tempArr[0][0]]), 0);
					mySoldiers.add(Soldier.createNewSoldier(1, myFightRole, true, window.countP, window.countN, hit));
					// Score adds countN / 4 * 100 plus that amount times countP / 10, in integer
					// steps: countN 8 and countP 3 give 200 + 60 = 260. In state 0 the player's sp
					// gains the same shape with 20, here 40 + 12 = 52, scaled by (enemy
					// addAngryvalue + 100) / 100.
					score += (window.countN / 4 * 100 + ((window.countN / 4) * 100 * window.countP / 10));
					if (myFightRole.state == 0) {
						myFightRole.sp += (window.countN / 4 * 20 + ((window.countN / 4) * 20 * window.countP / 10))
								* (enemyFightRole.addAngryvalue + 100) / 100;
					}
					window.clear();
				} else {
					if (yykMainActivity.isSound) {
						mhelper.playSound(Constant.SOUND_BIG);
					}
					window.countN = 0;
					window.countP = 0;
					window.index = 0;
					hit++;
					addAnim();
					int[][] tempArr = window.getRect(tempX, tempY);
					int rectValue = Math.abs(window.arr[tempY][tempX]);
					window.points = new int[36][2];
					window.setValue(tempArr[0][0], tempArr[0][1],
							Math.abs(window.arr[tempArr[0][1]][tempArr[0][0]]), 0);
					for (int i = 0; i < window.index; i++) {
						Star star = new Star(1, window.x + 2 + window.points[i][0] * window.cellW,
								window.y + 2 + window.points[i][1] * window.cellH);
						stars.add(star);
					}
					// Reward by cell kind: a box rolls 0 to 3 for an item, and bow, sword and
					// horse cells send soldiers of types 3, 4 and 5.
					switch (rectValue) {
					case Constant.CELL_BOX:
						// Box roll: 2 adds a door or extends the existing one by its liveTime; 3
						// adds a snare while fewer than 2 exist, and role 4 gets two at once; 0
						// adds an hp item and 200 hp; 1 adds an sp item and 100 sp if the fighter
						// is in state 0.
						int odds = Math.abs(r.nextInt() % 4);
						if (odds == 2) {
							if (Item.getItemCount(myItems, Constant.ITEM_DOOR) != 0) {
								myItems.get(Item.getItemIndex(myItems, Constant.ITEM_DOOR)).currentTime += myItems
										.get(Item.getItemIndex(myItems, Constant.ITEM_DOOR)).liveTime;
							} else {
								myItems.add(new Item(Constant.ITEM_DOOR, myFightRole, true));
							}
						} else if (odds == 3) {
							if (Item.getItemCount(myItems, Constant.ITEM_SNARE) == 0) {
								myItems.add(new Item(Constant.ITEM_SNARE, myFightRole, true));
								if (myFightRole.name == 4) {
									Item item3 = new Item(Constant.ITEM_SNARE, myFightRole, true);
									item3.x -= 30;
									myItems.add(item3);
								}
							} else if (Item.getItemCount(myItems, Constant.ITEM_SNARE) < 2) {
								Item item3 = new Item(Constant.ITEM_SNARE, myFightRole, true);
								// Each extra snare sits 30 units further left per snare already
								// present.
								item3.x -= Item.getItemCount(myItems, Constant.ITEM_SNARE) * 30;
								myItems.add(item3);
							}
						} else if (odds == 0) {
							myItems.add(new Item(Constant.ITEM_HP, myFightRole, true));
							myFightRole.hp = myFightRole.hp + 200;
						} else if (odds == 1) {
							myItems.add(new Item(Constant.ITEM_SP, myFightRole, true));
							if (myFightRole.state == 0) {
								myFightRole.sp = myFightRole.sp + 100;
							}
						}
						break;
					case Constant.CELL_BOW:
						mySoldiers.add(
								Soldier.createNewSoldier(3, myFightRole, true, window.countP, window.countN, hit));
						break;
					case Constant.CELL_SWORD:
						mySoldiers.add(
								Soldier.createNewSoldier(4, myFightRole, true, window.countP, window.countN, hit));
						break;
					case Constant.CELL_HORSE:
						mySoldiers.add(
								Soldier.createNewSoldier(5, myFightRole, true, window.countP, window.countN, hit));
						break;
					}
					score += (window.countN / 4 * 100 + ((window.countN / 4) * 100 * window.countP / 10));
					if (myFightRole.state == 0) {
						myFightRole.sp += (window.countN / 4 * 20 + ((window.countN / 4) * 20 * window.countP / 10))
								* (enemyFightRole.addAngryvalue + 100) / 100;
					}
				}
			} else if (window.arr[tempY][tempX] == Constant.CELL_LIGHT) {
				// 99 marks the light cell as used until drawPlay restores it when the type-2 star
				// reaches frame 6.
				window.arr[tempY][tempX] = 99;
				starX = tempX;
				starY = tempY;
				stars.add(new Star(2, window.x + window.cellW * tempX, window.y + window.cellH * tempY));
			} else if (window.arr[tempY][tempX] != 0) {
				// Tapping any other non-empty cell breaks the chain and empties the cell.
				hit = -1;
				window.arr[tempY][tempX] = 0;
				stars.add(new Star(1, window.x + window.cellW * tempX, window.y + window.cellH * tempY));
				if (yykMainActivity.isSound) {
					mhelper.playSound(Constant.SOUND_SMALL);
				}
			}
		}
	}

	/**
	 * Adds a praise animation when hit reaches 1, 3 or 5. Because a chain starts from -1, these
	 * are the second, fourth and sixth clear in a row.
	 */
	private void addAnim() {
		if (hit == 1) {
			anims.add(new Anim(Constant.ANIM_TYPE_GOOD));
		}
		if (hit == 3) {
			anims.add(new Anim(Constant.ANIM_TYPE_COOL));
		}
		if (hit == 5) {
			anims.add(new Anim(Constant.ANIM_TYPE_PERFECT));
		}
	}

	/**
	 * Euclidean distance. onTouchEvent uses it to tell swipes of more than 40 units from taps, and
	 * drawMenu uses it to test the round start button.
	 */
	public double getDistance(double startX, double startY, double stopX, double stopY) {
		return Math.sqrt((stopX - startX) * (stopX - startX) + (stopY - startY) * (stopY - startY));
	}

	/**
	 * Maps a swipe to 0 (right turn) or 1 (left turn). Horizontal movement decides unless start
	 * and end x are equal, in which case vertical movement decides. In the top third of the
	 * screen, right or down gives 0; below that the result flips. With bottom 320, a right swipe
	 * starting at y 50 gives 0 and one starting at y 200 gives 1.
	 */
	public int getDirection(double startX, double startY, double stopX, double stopY) {
		if (startY < yykMainActivity.screenRect.bottom / 3) {
			if (startX == stopX) {
				return stopY - startY > 0 ? 0 : 1;
			} else {
				return stopX - startX > 0 ? 0 : 1;
			}
		} else {
			if (startX == stopX) {
				return stopY - startY > 0 ? 1 : 0;
			} else {
				return stopX - startX > 0 ? 1 : 0;
			}
		}
	}

	/**
	 * Takes a snapshot of the grid area from the view's drawing cache for the turn animation,
	 * sized as grid length times cell size. Returns null when no cache is available, and execMove
	 * then starts no turn.
	 */
	public Bitmap getWindowBmp() {
		setDrawingCacheEnabled(true);
		Bitmap bmp = null;
		if (getDrawingCache() != null) {
			bmp = Bitmap.createBitmap(getDrawingCache(), window.x, window.y,
					window.arr.length * window.cellW, window.arr.length * window.cellH);
			setDrawingCacheEnabled(false);
		}
		return bmp;
	}

	/**
	 * Central state change. It records lastGameState, resets the shared animation counters unless
	 * the previous state is pause, play or music, always resets stringCount and tempGameCount, and
	 * pauses the music when entering the pause screen.
	 */
	public void setGameState(int gameState) {
		isBreak = yykMainActivity.isLargeScreen ? false : isBreak;
		if (gameState == GS_PAUSE && this.gameState == GS_PLAY) {
			data.mc.time.setRunning(true);
		}
		// Going from music to pause keeps lastGameState, so resuming goes back to the screen
		// before music.
		if (this.gameState != gameState && !(gameState == GS_PAUSE && this.gameState == GS_MUSIC)) {
			lastGameState = this.gameState;
		}
		if (!(lastGameState == GS_PAUSE || lastGameState == GS_PLAY || lastGameState == GS_MUSIC)) {
			uiFrameCount = uiFrameCount2 = uiFrameCount3 = 0;
		}
		stringCount = 0;
		if (gameState == GS_PAUSE) {
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
			}
		}
		tempGameCount = 0;
		this.gameState = gameState;
	}

	/**
	 * Resets all per-mission state. The grid origin depends on yykMainActivity.isLargeScreen, and hit
	 * returns to -1 so the chain starts fresh.
	 */
	private void releaseMission() {
		enemyFightRole = null;
		myFightRole = null;
		score = 0;
		mission = -1;
		window = new Window();
		if (yykMainActivity.isLargeScreen) {
			window.x = 330;
			window.y = -120;
		} else {
			window.x = 190;
			window.y = -100;
		}
		// A new 6 by 6 array replaces data.gameArr, and the new window works on it, shared the
		// same way as in the constructor.
		data.gameArr = new int[6][6];
		window.setArr(data.gameArr);
		hit = -1;
		mapRoleX = 0;
		myItems = new ArrayList<Item>();
		enemyItems = new ArrayList<Item>();
		mySoldiers = new ArrayList<Soldier>();
		enemySoldiers = new ArrayList<Soldier>();
		anims = new ArrayList<Anim>();
		stars = new ArrayList<Star>();
	}

	/**
	 * The role list is cleared only when yykMainActivity.isLargeScreen is false.
	 */
	private void releaseLevel() {
		// Both branches end in releaseMission, so the battle state is reset either way.
		if (yykMainActivity.isLargeScreen) {
			releaseMission();
		} else {
			myRoles = new ArrayList<Role>();
			System.out.println("ggggggggg");
			releaseMission();
		}
	}

	/**
	 * Only prints a message; drawPlay calls it on every frame in which the low-hp condition holds.
	 */
	private void checkFee_jiaxue() {
		// 游戏中的加血操作
		System.out.println("游戏中加血");
	}

	/**
	 * Starts a background thread that checks the activation flag every 100 ms for as long as the
	 * process runs. When the flag is not set and three minutes have passed since gamePlayTime, it
	 * calls checkFee_jiHuo on that thread. The outer loop starts polling again after an
	 * interruption.
	 */
	public void logicType0() {
		// 轮询激活状态：未激活且游戏时间满三分钟时提示激活
		new Thread() {
			@Override
			public void run() {
				while (true) {
					try {
						while (true) {
							boolean tempB = GameInterface.getActivateFlag(XPay.billingIndex[0]);
							if (!tempB) {
								if (System.currentTimeMillis() - gamePlayTime >= 3 * 60 * 1000) {
									checkFee_jiHuo();
								}
							}
							Thread.sleep(100);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Checks the flag again, then switches to state 6 (GS_PAUSE) and calls XPay.setPay(0).
	 */
	private void checkFee_jiHuo() {
		boolean tempB = GameInterface.getActivateFlag(XPay.billingIndex[0]);
		if (!tempB) {
			setGameState(6);
			XPay.setPay((byte) (0));
			System.out.println("激活游戏");
		}
	}

}
