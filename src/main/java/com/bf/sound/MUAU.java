/*
 * Integer constants shared by the sound player: a pair of load states (unloaded 0, loaded 1) and
 * thirteen effect keys numbered 0 to 12 that index the effect sounds.
 */
package com.bf.sound;

//音乐特效的状态与编号常量
public class MUAU {
    public static int DIS = 0;
    public static int LOAD = 1;
    public static int AU_0 = 0;
    public static int AU_1 = 1;
    public static int AU_2 = 2;
    public static int AU_3 = 3;
    public static int AU_4 = 4;
    public static int AU_5 = 5;
    public static int AU_6 = 6;
    public static int AU_7 = 7;
    public static int AU_8 = 8;
    public static int AU_9 = 9;
    public static int AU_10 = 10;
    public static int AU_11 = 11;
    public static int AU_12 = 12;
}
