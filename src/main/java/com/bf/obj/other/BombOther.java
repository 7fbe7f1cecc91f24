/*
 * Plays a one-shot explosion at obj[0], obj[1] from sprite set obj[2]. It holds the last frame and
 * sets isDead when it ends.
 */
package com.bf.obj.other;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

//爆炸特效动画
public class BombOther {
	
	private int[] obj;
	private int TC = 0;//次数计算
	private int TO = 0;//次序显示
	private boolean isDead = false;
	
	public BombOther(int[] obj) {
		this.obj = obj;
		initData();
	}
	
	private void initData() {
		TC = 0;
		TO = 0;
		isDead = false;
	}

	/**
	 * Each frame lasts two calls. With 4 frames, TC 1 to 7 shows frames 0,1,1,2,2,3,3, and TC 8 is
	 * pulled back to 7 and sets isDead.
	 */
	private void run() {
		TC++;
		if (TC >= LayerData.bombSpr[obj[2]] * 2) {
			TC = LayerData.bombSpr[obj[2]] * 2 - 1;
			isDead = true;
		}
		TO = TC / 2;
	}
	
	public void paint(Canvas g, Paint p) {
		run();
		paintStatus(g, p);		
		paintTest(g, p);
	}
	
	public void paintStatus(Canvas g, Paint p) {//0x, 1y, 2index
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.bombOther[obj[2]]), obj[0], obj[1], TO, LayerData.bombSpr[obj[2]], 0);
	}
	
	public void paintTest(Canvas g, Paint p) {//绘制模拟碰撞测试区
	
	}

	public boolean isDead() {
		return isDead;
	}

}
