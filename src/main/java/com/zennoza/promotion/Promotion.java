/*
 * Shows a draggable animated icon in a floating window over the current activity, and opens the
 * more-games screen when the icon is tapped. getInstance keeps a weak reference to the latest
 * activity and reads screen size and density only on its first call. show sizes the icon to 64 dp,
 * places it at a preset spot and adds or moves it through that activity's window manager. The
 * touch listener moves the same layout params that show created, so show must run before any
 * touch.
 */
package com.zennoza.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zennoza.unions.util.CommonUtil;
import com.letang.shellad.api.MoreGame;

import java.lang.ref.WeakReference;

/**
 * 
 * 推广管理类
 * 
 */
public class Promotion {

	private final static String TAG="Joy_Promotion";
	
	/**
	 * Created eagerly; its fields keep the icon, the params and the screen metrics across
	 * activities.
	 */
	private static Promotion mInstance = new Promotion();
	
	private ImageView mIcon;
	private WindowManager.LayoutParams mIconParams;
	private WindowManager manager;
	private float density;
	private int widthPixels;
	private int heightPixels;
	/**
	 * Icon size in dp, turned into pixels by multiplying by density: 64 at density 2.0 gives 128
	 * px.
	 */
	private final int width=64;
	private final int height=64;
	
	/**
	 * Set before init runs, so metrics come from the first activity only and later activities
	 * reuse them.
	 */
	private boolean hasInit;
	
	private WeakReference<Activity> mActivityRef;
	private Context mAppContext;
	
	
	private Promotion(){
		
	}
	
	public static Promotion getInstance(Activity activity){
		// The reference is replaced when the activity differs or the old one has been collected.
		if(mInstance.mActivityRef == null || activity != mInstance.mActivityRef.get()){
			mInstance.mActivityRef = new WeakReference<Activity>(activity);
		}
		if(!mInstance.hasInit){
			mInstance.hasInit = true;
			mInstance.init();
		}
		return mInstance;
	}
	
	private void init(){
		mAppContext = mActivityRef.get().getApplicationContext();
		DisplayMetrics dm = mActivityRef.get().getResources().getDisplayMetrics();
		density = dm.density;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}

	/**
	 * 显示推广入口
	 * @param pos  推广入口位置
	 */
	public void show(int pos) {
		// The icon view is built once and reused. Every call makes new layout params; a shown
		// icon is moved to them, otherwise it is added.
		if(mIcon==null){
			mIcon = new ImageView(mAppContext);
			mIcon.setBackgroundDrawable(CommonUtil.getResourceDrawable(mAppContext, "ltad_promotion_icon"));
			// The background must be an AnimationDrawable for this cast. Starting it in the
			// pre-draw listener means it begins once the view is attached and drawing; returning
			// true lets drawing go on.
			final AnimationDrawable mIconBg = (AnimationDrawable) mIcon.getBackground(); 
			mIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					mIconBg.start();
					return true;
				}
			});
			mIcon.setOnTouchListener(touchListener);
			mIcon.setOnClickListener(clickListener);
		}
		// Fetched each time, so the icon goes into the window of the latest activity given to
		// getInstance.
		manager =  mActivityRef.get().getWindowManager();
		Log.i(TAG,"manager:"+manager.toString());
		
		mIconParams = new WindowManager.LayoutParams();  
		
		// Not focusable, so keys and input focus stay with the activity below the icon.
		mIconParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mIconParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;  
		//背景透明          
        mIconParams.format = PixelFormat.RGBA_8888;                               
        //默认左、上角定位
        mIconParams.gravity = Gravity.TOP|Gravity.LEFT;                  
        //设置控件宽、高                             
        mIconParams.width = (int) (width*density);                    
        mIconParams.height = (int) (height*density);                   
        // Must follow the size set-up, because it writes x and y into these new params.
        setPosition(pos);
        
        try {
			// A view that has a parent is already in a window, and the window manager throws if it
			// is added twice.
			if (mIcon.getParent() != null) {
				manager.updateViewLayout(mIcon, mIconParams);
			} else {
				manager.addView(mIcon, mIconParams); 
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: "+e.getMessage());
		}
	}
	
	/**根据id获取推广入口位置及布局*/
	private void setPosition(int pos){
		// Positions form a 3x3 grid: 1 and 2 are top centre and top right, 3 to 5 are middle left,
		// centre and right, 6 to 8 are bottom left, centre and right, and any other value gives
		// top right. For example, widthPixels 720 at density 2.0 gives tmpwidth 128, so case 1
		// sets x to (720 - 128) / 2 = 296.
		float tmpwidth = width*density;
        float tmpheight = height*density;
		int x = 0,y = 0;
		switch(pos){
		case 1:
			x = (int) ((widthPixels - tmpwidth)/2);
			break;
		case 2:
			x = (int) (widthPixels - tmpwidth);
			break;
		case 3:
			y = (int) ((heightPixels - tmpheight)/2);
			break;
		case 4:
			x = (int) ((widthPixels - tmpwidth)/2);
			y = (int) ((heightPixels - tmpheight)/2);
			break;
		case 5:
			x = (int) (widthPixels - tmpwidth);
			y = (int) ((heightPixels - tmpheight)/2);
			break;
		case 6:
			y = (int) (heightPixels - tmpheight);
			break;
		case 7:
			x = (int) ((widthPixels - tmpwidth)/2);
			y = (int) (heightPixels - tmpheight);
			break;
		case 8:
			x = (int) (widthPixels - tmpwidth);
			y = (int) (heightPixels - tmpheight);
			break;
		default:
			x = (int) (widthPixels - tmpwidth);
			break;
		}
		mIconParams.x = x;
		mIconParams.y = y;
	}
	
	/** uninit*/
	public void destroy() {
		Log.i(TAG, "Destroy Complete");
	}

	/** 计算控件移动距离*/
	private long time;
	private float x;
	private float y;
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				time = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Event coordinates are relative to the view, which moves with the finger, so the
				// offset from the down point is the step to add.
				mIconParams.x = (int) (mIconParams.x+(event.getX() - x));
				mIconParams.y = (int) (mIconParams.y+(event.getY() - y));
				// Keeps the whole icon on screen: x runs from 0 to widthPixels minus the icon
				// width, and y from 0 to heightPixels minus the icon height.
				if(mIconParams.x < 0){
					mIconParams.x = 0;
				}
				
				if(mIconParams.x > (widthPixels - (width * density))) {
					mIconParams.x =(int)(widthPixels - (width * density));
				}
				if(mIconParams.y < 0){
					mIconParams.y=0;
				}
				if(mIconParams.y > (heightPixels - (height * density))){
					mIconParams.y=(int) (heightPixels-(height*density));
				}
				
				manager.updateViewLayout(mIcon, mIconParams); 
				break;
			case MotionEvent.ACTION_UP:
				// A press longer than 150 ms is consumed here, so it counts as a drag and the
				// click listener does not fire. Shorter presses return false and click as usual.
				if(System.currentTimeMillis()-time>150){
					return true;
				}
			}
			return false;
		}
	};

	/** 推广入口点击事件 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MoreGame.show(mActivityRef.get());	
		}
	};
	
}
