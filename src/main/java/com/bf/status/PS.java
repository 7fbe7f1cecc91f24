/*
 * Game-wide settings kept as static fields: debug and feature switches, the drawing size, the
 * frame rate, font metrics, the local database key and two image tables. Most values are final
 * constants. The two sound switches and the image index array are not final and can change at run
 * time. initDebug is an empty hook.
 */
package com.bf.status;

//此文件定义了整个游戏的系统信息
public class PS {
    /**
     * The body is empty, so calling it has no effect.
     */
    public static void initDebug() {//初始化一些调试参数

    }

    /**
     * As a static final boolean this is a compile-time constant, so code branching on it is fixed
     * when it is compiled.
     */
    public static final boolean IS_DEBUG = false;//是否是调试模式
    public static final boolean IS_ADATOUCHPOINT = true;//是否应用多点触碰检测
    public static final boolean IS_OPENSENSOR = true;//是否打开传感器
    public static final boolean IS_PLAYLOGOVIDEO = false;//是否播放logo视频标志

    /**
     * Together with screenh this gives a fixed 480 by 800 portrait canvas, with the height greater
     * than the width.
     */
    public static final int screenw = 480;//应用程序绘制的图像宽度
    public static final int screenh = 800;//应用程序绘制的图像高度
    public static final int screenType = 1;//屏幕适配类型

    /**
     * At 30 frames per second each frame lasts about 33 ms (1000 / 30 ≈ 33.3).
     */
    public static final int gameFPS = 30;//游戏帧率

    public static final String DBKEY = "ltzy_cj";//本地数据库链接参数
    public static final boolean IS_LOADDEFFONT = false;//是否加载默认字体
    public static final boolean IS_LOADFONT = false;//是否加载分字字体
    public static final boolean IS_LOADSPXDB = false;//是否加载SPX图片数据库版本
    public static final int FONTSIZE = 25;//字体大小
    /**
     * Applies together with FONT_OFFSETH; both are fixed, so the shift is the same for every
     * string.
     */
    public static final int FONT_OFFSETW = 1;//字体不同时候位置偏移值，主要用于默认字体
    public static final int FONT_OFFSETH = 2;//字体不同时候位置偏移值，主要用于默认字体
    public static final int FONT_LINEW = 1;//字体线宽
    /**
     * Not final and false by default, so music stays off until something sets it to true at run
     * time.
     */
    public static boolean IS_SoundMU = false;//是否播放音乐
    /**
     * Independent of IS_SoundMU, so effects and music can be switched separately.
     */
    public static boolean IS_SoundAU = false;//是否播放音效
    public static final boolean IS_openLV = false;//是否允许打开通知栏
    public static final boolean IS_BTOOTH = false;//是否开启BT跑马灯

    public static final int picEnStatus = 0;//图片加密标志

    /**
     * Images whose indices are listed here (1 to 5) are kept when other images are released; the
     * array is mutable, so entries can change at run time.
     */
    public static int[] imageSrcsNoDis = {1, 2, 3, 4, 5};//这个数组包含的序列的图片是不需要释放的

    /**
     * A flat list of pairs: each even index holds a file name and the next odd index holds a
     * number in string form, so lookups must step by two. For example, index 0 holds "0.jpg" and
     * index 1 holds its number. Names are ordered as text, not numerically, so "1.jpg" comes
     * before "10.jpg" and "100.png".
     */
    public static final String[] picEnData = {"0.jpg","20349","1.jpg","43883","10.jpg","90156","100.png","8338","101.png","8307","102.png","16879","103.png","17029","104.png","16947","105.png","17365","106.png","17310","107.png","17242","108.png","7316","109.png","7289","11.png","7764","110.png","6973","111.png","28195","112.png","28244","113.png","27857","114.png","91112","115.png","195520","116.png","179418","117.png","249037","119.png","16286","12.png","2823","120.png","1392","121.png","11121","122.png","12052","123.png","6446","124.png","3090","125.png","5316","126.png","2651","127.png","1233","128.png","1704","129.png","637","13.jpg","95737","13.png","81664","130.png","608","131.png","6674","132.png","13074","133.png","22054","134.png","6108","135.png","4496","136.png","9085","137.png","7245","138.png","13958","139.png","4694","14.png","65157","140.png","4419","141.png","4269","142.png","9010","143.png","7998","144.png","7703","145.png","682","146.png","1086","147.png","975","148.png","5482","149.png","4486","15.png","42494","150.png","6548","151.png","4093","152.png","846","153.png","692","154.png","4426","155.png","4494","156.png","8164","157.png","7518","158.png","10857","159.png","15220","16.png","6732","160.png","1132","161.png","15246","162.png","105726","163.png","138947","164.png","5223","165.png","5096","166.png","4904","167.png","5127","168.png","6236","169.png","12938","17.png","6780","170.png","9444","171.png","4120","172.png","9328","173.png","3902","174.png","2289","175.png","2251","176.png","2092","177.png","3842","178.png","3973","179.png","1184","18.png","5387","180.png","27944","181.png","2929","182.png","3579","183.png","2289","184.png","1366","185.png","424","186.png","3531","187.png","3350","188.png","2335","189.png","1370","19.png","14533","190.png","30027","191.png","1407","192.png","1002","193.png","959","194.png","1133","195.png","1713","196.png","866","197.png","2226","198.png","3837","199.png","9101","2.png","3490","20.png","10155","200.png","7259","201.png","6781","202.png","20912","203.png","12309","204.png","251069","205.png","6414","206.png","9639","207.png","336","208.png","320","209.png","2074","21.png","40878","22.png","7762","23.png","1631","24.png","4274","26.png","3274","27.jpg","62731","28.png","1796","29.png","9586","3.png","19204","30.jpg","153362","31.jpg","54985","32.jpg","153614","33.png","59450","34.png","3894","35.png","1136","36.png","6701","37.png","9076","38.png","3971","39.png","2212","4.png","1946","40.png","7773","41.png","93910","42.png","97611","43.png","97173","44.png","29649","45.png","30374","46.jpg","61221","47.jpg","69268","48.jpg","99577","49.jpg","95351","5.png","246","50.jpg","174509","51.jpg","158412","52.jpg","60305","53.jpg","75815","54.png","14411","55.jpg","120072","56.png","27049","57.png","710","58.png","963","59.png","797","6.png","39663","60.png","764","61.png","893","62.png","1217","63.png","734","64.png","1448","65.png","8011","66.png","24292","67.png","3335","68.png","2965","69.png","8514","7.png","7169","70.png","27427","71.png","9756","72.png","4311","73.png","2663","74.png","988","75.png","5242","76.png","12399","77.png","76131","78.png","6956","79.png","25116","8.png","7339","80.png","7281","81.png","7214","82.png","8622","83.png","17704","84.png","697","85.png","605","87.png","47247","88.png","2346","89.png","1541","9.png","12004","90.png","1612","91.png","5235","92.png","10029","93.png","18878","94.png","18962","95.png","18881","96.png","9458","97.png","9637","98.png","9651","99.png","8299"};
}
