/*
 * Tracks one touch drag: pointPressed resets the start point and the totals, then each pointMove
 * stores the step since the previous position and adds it to the running offset from the press.
 */
package com.bf.tool;

public class CLMovePoint {

    public int offsetX;//相对于当前View的偏移值
    public int offsetY;//相对于当前View的偏移值

    public int moveDisX;//当前帧距离上次移动差值
    public int moveDisY;//当前帧距离上次移动差值

    private int curPressX;//当前Press位置
    private int curPressY;//当前Press位置

    private int curPreMoveX;//当前Move位置
    private int curPreMoveY;//当前Move位置


    /**
     * 用于在用户刚按下屏幕这个动作后设置一些变量
     */
    public void pointPressed(int pX, int pY) {
        //先设置这个事件发生的一开始的各个参数
        curPreMoveX = curPressX = pX;
        curPreMoveY = curPressY = pY;
        moveDisX = moveDisY = 0;
        offsetX = offsetY = 0;
    }

    public boolean[] pointMove(int pX, int pY) {
        boolean[] isMoveXY = new boolean[2];

        // Example: after a press at (100,200), a move to (110,190) gives a step of (10,-10) and an
        // offset of (10,-10); a further move to (115,190) gives a step of (5,0) and an offset of
        // (15,-10).
        moveDisX = pX - curPreMoveX;
        curPreMoveX = pX;
        offsetX += moveDisX;
        // Both flags are set true on every call.
        isMoveXY[0] = true;//设置X轴可以移动

        moveDisY = pY - curPreMoveY;
        curPreMoveY = pY;
        offsetY += moveDisY;
        isMoveXY[1] = true;//设置Y轴可以移动

        return isMoveXY;
    }
}
