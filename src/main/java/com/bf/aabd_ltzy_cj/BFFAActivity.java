/*
 * Hosts the game in one Android activity: a CanvasView kept in T.cv is the content view, and four
 * canvases (loading, logo, menu, game) take turns on it. On the first onStart the view is
 * attached, settings from PS are copied into T, ICanvas, Pic and SpxCtrl, the display is started
 * and the logo is requested. Each showGame call shows the loading canvas, sets
 * LoadingCanvas.status and starts a thread whose Runnable frees every canvas's data, loads the one
 * the status selects and clears isLoading. Touch, back key, accelerometer and lifecycle events
 * feed the game canvas, the audio player and the ad SDK.
 */
package com.bf.aabd_ltzy_cj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.surprise.pluginSdk.utils.Util_PostLog;

import java.util.Locale;

public class BFFAActivity extends Activity {
    public GameLogoCanvas gameLogoCanvas;
    public GameMenuCanvas gameMenuCanvas;
    public GameCanvas gameCanvas;
    public LoadingCanvas loadingCanvas;
    public static VideoView videoView;
    /**
     * Set in the constructor to the newest instance; clView forwards touches to the activity
     * through it.
     */
    public static BFFAActivity bffa;
    public final String LOGKEY = "BFFAActivity";
    /**
     * Set by getLanguage: false only when the default locale's language is exactly "zh".
     */
    public static boolean isEngliah;
    /**
     * Guards onStart so the view and data are set up once per instance; later starts after onStop
     * skip setup.
     */
    private boolean isStarted;
    public BFFAActivity() {
        isStarted = false;
        bffa = this;
        T.logTag(LOGKEY, "构造函数");
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //广告
        AdunionIns.GetInstance(this).ShowAds("gamestart");
        T.isAlive = true;
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window flags and feature are set before any setContentView, which only happens later
        // in showMainView; Android requires requestWindowFeature to come before it. The view is
        // focusable in touch mode so it can take focus for key and touch input.
        T.cv = new clView(this);
        T.cv.setFocusable(true);
        T.cv.setFocusableInTouchMode(true);
        // The accelerometer values are written into the shared T.SENSOR_X, SENSOR_Y and SENSOR_Z
        // fields. The listener is built once here; onResume registers it and onPause unregisters
        // it.
        if (myAccelerometerListener == null) {
            myAccelerometerListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        T.SENSOR_X = sensorEvent.values[SensorManager.DATA_X];
                        T.SENSOR_Y = sensorEvent.values[SensorManager.DATA_Y];
                        T.SENSOR_Z = sensorEvent.values[SensorManager.DATA_Z];
                    }
                }
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        T.logTag(LOGKEY, "创建");
        getLanguage();
        Util_PostLog.postStatisLog(this);
    }
    private void showViewCtrl() {
        showMainView();
    }

    private void showMainView() {
        // Runs from the first onStart, and the order matters: initTData sets ICanvas.w_fixed and
        // h_fixed before the display is initialised, and showGameLogoCanvas needs the canvases
        // that initData creates.
        setContentView(T.cv);
        isStarted = true;
        initTData();
        IDisplay.INSTANCE.init();
        IDisplay.INSTANCE.setFPS(PS.gameFPS);
        initData();
        PS.initDebug();
        showGameLogoCanvas();
    }


    /**
     * 开始前的初始化参数
     */
    private void initTData() {
        // The resource suffix is "" for any language code starting with "zh" and "_en" for every
        // other language.
        T.setResources(getResources());
        //获取当前的语言环境
        T.resPathSuffix = Locale.getDefault().getLanguage()
                .startsWith("zh") ? "" : "_en";
        //屏幕显示类型
        ICanvas.screenType = PS.screenType;
        //屏幕的适配值
        ICanvas.w_fixed = PS.screenw;
        ICanvas.h_fixed = PS.screenh;
        //是否调试
        T.isDebug = PS.IS_DEBUG;

        Pic.imageSrcsNoDis = PS.imageSrcsNoDis;

        //加密类型为0时不设置图片加密
        switch (PS.picEnStatus) {
            // Status 1 and 2 both install PS.picEnData with mode 0; any other value, including 0,
            // leaves the encryption unset.
            case 1:
            case 2:
                T.TP.setEncryption(0, PS.picEnData);
                break;
            default:
                break;
        }

        //字体大小
        T.fontSize = PS.FONTSIZE;
        //加粗线条的偏移设置（加粗取反）
        T.FG.linew = PS.FONT_LINEW;
        T.FG.offsetW = PS.FONT_OFFSETW;
        T.FG.offsetH = PS.FONT_OFFSETH;
        //设置是否读取数据库
        SpxCtrl.sc.isLoadSpxdb = PS.IS_LOADSPXDB;
        //设置是否加载Android默认字库
        T.isLoadDefFont = PS.IS_LOADDEFFONT;
        //长按屏幕 是否 按触摸点显示
        T.isAdaTouchPoint = PS.IS_ADATOUCHPOINT;

        // A full-size ARGB_8888 bitmap at the fixed resolution uses 4 bytes per pixel, so 800 by
        // 480 would take 1,536,000 bytes. disData releases it by setting it to null.
        Pic.systemA = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed,
                Bitmap.Config.ARGB_8888);
    }

    private void initData() {
        // Each canvas is built only if absent, so calling initData again keeps the existing
        // instances and their state.
        if (loadingCanvas == null) {
            loadingCanvas = new LoadingCanvas();
        }
        if (gameLogoCanvas == null) {
            gameLogoCanvas = new GameLogoCanvas();
        }
        if (gameMenuCanvas == null) {
            gameMenuCanvas = new GameMenuCanvas();
        }
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas();
        }
    }

    /**
     * 刷新数据
     */
    private void refData() {
        // Runs on the worker thread started by showGameLogoCanvas, showGameMenuCanvas or
        // showGameCanvas. The status is read once at the start. Every canvas releases its data
        // first, then only the selected one loads afresh: 1 loads the logo, 2 the menu, 3 the
        // game, and any other value loads nothing.
        int LoadingStatus = LoadingCanvas.status;
        T.FG.clearVSFont();
        //组件释放逻辑数据
        gameLogoCanvas.disingData();
        gameMenuCanvas.disingData();
        gameCanvas.disingData();
        switch (LoadingStatus) {
            case 1:
                //组件加载逻辑数据
                gameLogoCanvas.loadingData();
                break;
            case 2:
                gameMenuCanvas.loadingData();
                break;
            case 3:
                gameCanvas.loadingData();
                break;
        }
    }


    /**
     * True from a showGame call until its worker Runnable has finished refData; it is cleared on
     * that worker thread.
     */
    public boolean isLoading = false;

    public void showGameLogoCanvas() {
        // The status must be set before the thread starts, because refData reads it to pick which
        // canvas to load.
        isLoading = true;
        LoadingCanvas.status = 1;
        showLoadingCanvas();
        new Thread(rb1).start();
    }

    public Runnable rb1 = new Runnable() {
        @Override
        public void run() {
            //刷新数据
            refData();
            isLoading = false;
        }
    };
    /**
     * Does no loading itself; it only shows the top-left banner and the logo canvas.
     */
    public void showImpl1() {
        //广告
        AdunionIns.GetInstance(this).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
        //显示组件
        gameLogoCanvas.show();
    }
    public void showGameMenuCanvas() {
        isLoading = true;
        LoadingCanvas.status = 2;
        showLoadingCanvas();
        new Thread(rb2).start();
    }
    /**
     * A nonzero showFact makes showImpl2 also call gameMenuCanvas.showFact, and zero leaves that
     * off. The flag is set after the loading thread starts and is read only in showImpl2.
     */
    public void showGameMenuCanvasT(int showFact) {
        showGameMenuCanvas();
        isShow = showFact != 0;
    }
    private boolean isShow;

    public Runnable rb2 = new Runnable() {
        @Override
        public void run() {
            //刷新数据
            refData();
            isLoading = false;
        }
    };
    /**
     * Closes the banner, so the menu is shown without one, while the other show methods put it at
     * the top left.
     */
    public void showImpl2() {
        //广告
        AdunionIns.GetInstance(this).CloseBannerAd();
        //显示组件
        gameMenuCanvas.show();
        if (isShow) {//自己显示
            gameMenuCanvas.showFact();
        }
    }
    public void showGameCanvas() {
        isLoading = true;
        LoadingCanvas.status = 3;
        showLoadingCanvas();
        new Thread(rb3).start();
    }

    public Runnable rb3 = new Runnable() {
        @Override
        public void run() {
            //刷新数据
            refData();
            isLoading = false;
        }
    };
    public void showImpl3() {
        //广告
        AdunionIns.GetInstance(this).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
        //显示组件
        gameCanvas.show();
    }

    public void showLoadingCanvas() {
        //广告
        AdunionIns.GetInstance(this).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
        //显示组件
        loadingCanvas.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isStarted) {
            showViewCtrl();
        }
        T.logTag(LOGKEY, "开始");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //广告
        AdunionIns.GetInstance(this).ResumeAd();
        // Registered on every resume and unregistered on every pause, so the T.SENSOR values only
        // change while the activity is in front.
        sensorManager.registerListener(myAccelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // onPause always stops and frees the audio data, so resuming reloads it when music or
        // sound effects are enabled, and restarts the music when music is.
        if (PS.IS_SoundMU || PS.IS_SoundAU) {
            MuAuPlayer.muaup.loadMAData();
        }
        if (PS.IS_SoundMU) {
            MuAuPlayer.muaup.mupStart();
        }
        T.logTag(LOGKEY, "继续");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // gameCanvas stays null until initData runs from the first onStart, so a pause before then
        // skips it.
        if (gameCanvas != null) {
            gameCanvas.pauseGame();
        }
        MuAuPlayer.muaup.mupStop();
        MuAuPlayer.muaup.aupStopAll();
        MuAuPlayer.muaup.disMAData();
        sensorManager.unregisterListener(myAccelerometerListener);
        T.logTag(LOGKEY, "暂停");
    }

    @Override
    protected void onStop() {
        super.onStop();
        T.logTag(LOGKEY, "停止");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //广告
        AdunionIns.GetInstance(this).DestroyAd();
        // DestroyAd runs before disApp because disApp ends the process with System.exit, after
        // which nothing more runs.
        disApp();
    }


    private void disData() {
        MuAuPlayer.muaup.disMAData();
        Pic.systemA = null;
        Pic.clearSrcs();
        // The drawing cache is dropped before T.cv is cleared; after this, any code reading T.cv
        // gets null.
        T.cv.destroyDrawingCache();
        T.cv = null;
        T.logTag(LOGKEY, "释放");
    }

    private SensorEventListener myAccelerometerListener = null;
    private SensorManager sensorManager = null;
    private void disApp() {
        // isAlive is cleared first, then resources are freed and the process is terminated.
        T.isAlive = false;
        disData();
        System.exit(0);
    }

    /**
     * 回调函数，在启动别的Activity时可以回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * 自定义画布视图，将触摸事件转给Activity
     */
    class clView extends CanvasView {
        public clView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Passes the raw event to the activity first, where it is scaled and routed, then lets
            // CanvasView handle it as well.
            bffa.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

    }

    /**
     * 获得系统震动效果，该方法使用了系统服务
     *
     * @param time 震动时长（毫秒）
     */
    public void vibrator(long time) {
        // time is in milliseconds, so 200 vibrates for a fifth of a second.
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // 以毫秒数为单位指定设备振动的持续时间
        vib.vibrate(time);
    }

    /**
     * 此方法为系统提供 ，手指触摸屏幕的动作，处理按下、移动和抬起。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking the masked action modulo 5 folds multi-touch codes into single-touch ones:
        // ACTION_POINTER_DOWN (5) becomes 0, which is DOWN, and ACTION_POINTER_UP (6) becomes 1,
        // which is UP. CANCEL (3) and OUTSIDE (4) match no case.
        int action = event.getActionMasked()%5;
        // 坐标转换
        int x = (int)event.getX() * ICanvas.w_fixed / ICanvas.system_w;
        int y = (int)event.getY() * ICanvas.h_fixed / ICanvas.system_h;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointPressed(x, y);
                break;
            case MotionEvent.ACTION_UP:
                pointReleased(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                pointMove(x, y);
                break;
        }
        // Every touch is reported as consumed, whatever its action.
        return true;
    }

    /**
     * 此方法为系统提供，手机虚拟按键的事件.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and it returns true, which consumes it so the default back
        // action does not finish the activity; other keys return false.
        boolean isQuit = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AdunionIns.GetInstance(this).ShowAds("gameexit");
                //退出游戏。
                onPause();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否要退出游戏？");
                builder.setNegativeButton("否",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // 不退出：恢复退出前暂停的音频（取消对话框时同样）
                                onResume();
                            }
                        });
                builder.setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // finish leads on to onDestroy, which frees the data and exits the
                                // process.
                                finish();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onResume();
                    }
                });
                builder.show();
                isQuit = true;
                break;
        }
        return isQuit;

    }

    //3、移动
    private void pointMove(int x, int y) {
        // Moves and presses always go to gameCanvas, whichever canvas is showing, and releases are
        // ignored.
        gameCanvas.pointMove(x, y);
    }
    //2、抬起
    private void pointReleased(int x, int y) {

    }
    //1、按压
    private void pointPressed(int x, int y) {
        gameCanvas.pointPressed(x, y);
    }

    public static boolean getLanguage() {
        String lg=Locale.getDefault().getLanguage();
        // Any language code other than exactly "zh" sets isEngliah to true; the result is both
        // stored and returned.
        if(lg.equals("zh"))
        {
            isEngliah=false;
        }else{
            isEngliah=true;
        }

        return isEngliah;  //check language.
    }

    public Runnable rb4 = new Runnable() {
        @Override
        public void run() {
            //加载字体
            T.FG.loaderFont();
        }
    };

}
