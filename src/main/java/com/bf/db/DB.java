/*
 * Keeps the game's saved progress in a one-row SQLite table and mirrors it in a shared instance.
 * The progress is six integers plus three int arrays, and the arrays are packed into one text
 * column. Class loading builds the instance, and its constructor opens the database with
 * BFFAActivity.bffa as the Context, so that activity field must be set before DB is first touched.
 * Loading then either reads the row or inserts defaults. saveDB writes the current values and
 * marks the save as old, and delDB writes defaults back. Both target _id 1.
 */
package com.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allinone.bftool.T;
import com.bf.aabd_ltzy_cj.BFFAActivity;

public class DB {
	/**
	 * Built when the class loads. The constructor also assigns db to itself, so any later new DB()
	 * replaces this instance.
	 */
	public static DB db = new DB();
	
	public final String LOGKEY = "DB";
	
	private int layer = 0;
	private int layers = 0;
	private int bomb = 5;
	private int score = 0;
	private int moon = 0;
	/**
	 * Stays 0 after load or reset and becomes 1 on the first saveDB. getIsold reports 1 as true.
	 */
	private int isold = 0;
	
	/**
	 * The lengths 7, 3 and 8 are the defaults that a reset restores. A load replaces each array
	 * with whatever length was stored.
	 */
	private int[] lead = new int[7];
	private int[] leadT = new int[3];
	private int[] rank = new int[8];

	/**
	 * Returns the live array, so callers that change its elements change what the next saveDB
	 * writes.
	 */
	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getLeadT() {
		return leadT;
	}

	public void setLeadT(int[] leadT) {
		this.leadT = leadT;
	}

	public int[] getLead() {
		return lead;
	}

	public void setLead(int[] lead) {
		this.lead = lead;
	}

	public boolean getIsold() {
		return isold == 1;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public int getBomb() {
		return bomb;
	}

	public void setBomb(int bomb) {
		this.bomb = bomb;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getMoom() {
		return moon;
	}

	public void setMoon(int moon) {
		this.moon = moon;
	}

	/**
	 * A blank string leaves all three arrays unchanged. Otherwise pieces 0, 1 and 2 of the
	 * '|'-separated text become lead, leadT and rank, in the order setSAnalysis writes them.
	 */
	private void getSAnalysis(String str) {
		if (!str.trim().equals("")) {
			String st[] = T.TS.split(str, "|");
			lead = T.TS.getInts(st[0], ",");
			leadT = T.TS.getInts(st[1], ",");
			rank = T.TS.getInts(st[2], ",");
		}
	}

	/**
	 * Rebuilds other from nothing, appending each array as comma-joined text followed by '|'.
	 * Reset first swaps in fresh all-zero arrays.
	 */
	private void setSAnalysis(boolean reset) {
		other = "";
		if (reset) {
			lead = new int[7];
			leadT = new int[3];
			rank = new int[8];
		}
		other += T.TS.getStrs(lead, ",") + "|";
		other += T.TS.getStrs(leadT, ",") + "|";
		other += T.TS.getStrs(rank, ",") + "|";
	}

	/**
	 * Writable handle opened in initData. initDB, saveDB and delDB all use it, so they work only
	 * once the constructor has run.
	 */
	private SQLiteDatabase dbsql;

	class MyHelper extends SQLiteOpenHelper {
		public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {// 初次创建数据表
			T.logTag(LOGKEY, "onCreate");
			String sql = "CREATE TABLE IF NOT EXISTS " + TB_NAME + " ("
					+ ID + " INTEGER PRIMARY KEY," + LAYER + " INTEGR,"
					+ LAYERS + " INTEGR," + BOMB + " INTEGR," + SCORE
					+ " INTEGR," + MOON + " INTEGR," + ISOLD + " INTEGR,"
					+ OTHER + " VARCHAR" + " )";
			db.execSQL(sql);
		}

		/**
		 * Any VERSION change drops the table and recreates it empty, which loses stored progress.
		 * The next load then inserts defaults.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {// 数据库版本变化时调用更新数据表结构
			T.logTag(LOGKEY, "onUpgrade");
			db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
			onCreate(db);
		}

	}

	// SQLite常量
	private final String DB_NAME = "ltzy_cjbfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "ltzy_cjbfgame";
	/**
	 * Updates address the single row as _id 1. On an empty table SQLite gives the inserted row
	 * rowid 1, which is that row.
	 */
	private final String ID = "_id";
	private final String LAYER = "layer";
	private final String LAYERS = "layers";
	private final String BOMB = "bomb";
	private final String SCORE = "score";
	private final String MOON = "moon";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	private MyHelper m_Helper = null;
	/**
	 * Serialized form of lead, leadT and rank, built by setSAnalysis and parsed by getSAnalysis.
	 */
	private String other = "";

	/* 初始化db工具类 */
	public DB() {
		db = this;
		initData();
	}

	/* 更新记录 */
	public void saveDB() {// 存分数
		// getValue(false) also sets isold to 1 in memory as a side effect.
		dbsql.update(TB_NAME, getValue(false), ID + " = 1", null);
	}

	private void initDB() {// 取分数
		Cursor cursor = dbsql.query(TB_NAME, null, null, null, null, null, null);
		// Android reports isAfterLast as true on a fresh cursor only when the query returned no
		// rows, so an empty table gets one default row inserted.
		if (cursor.isAfterLast()) {
			dbsql.insert(TB_NAME, ID, getValue(true));
		} else {
			int layerColumn = cursor.getColumnIndexOrThrow(LAYER);
			int layersColumn = cursor.getColumnIndexOrThrow(LAYERS);
			int bombColumn = cursor.getColumnIndexOrThrow(BOMB);
			int scoreColumn = cursor.getColumnIndexOrThrow(SCORE);
			int moonColumn = cursor.getColumnIndexOrThrow(MOON);
			int isoldColumn = cursor.getColumnIndexOrThrow(ISOLD);
			int otherColumn = cursor.getColumnIndexOrThrow(OTHER);
			// If more than one row existed, the fields would end up holding the last row's values.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				layer = cursor.getInt(layerColumn);
				layers = cursor.getInt(layersColumn);
				bomb = cursor.getInt(bombColumn);
				score = cursor.getInt(scoreColumn);
				moon = cursor.getInt(moonColumn);
				isold = cursor.getInt(isoldColumn);
				other = cursor.getString(otherColumn);
			}
			getSAnalysis(other);
		}
		cursor.close();
	}

	/**
	 * Resets both memory and the stored row to defaults, including isold back to 0.
	 */
	public void delDB() {// 重置数据
		dbsql.update(TB_NAME, getValue(true), ID + " = 1", null);
	}

	private ContentValues getValue(boolean reset) {
		ContentValues values = new ContentValues();
		if (reset) {
			layer = 0;
			values.put(LAYER, layer);
			layers = 0;
			values.put(LAYERS, layers);
			bomb = 5;
			values.put(BOMB, bomb);
			score = 0;
			values.put(SCORE, score);
			moon = 0;
			values.put(MOON, moon);
			isold = 0;
			values.put(ISOLD, isold);
			setSAnalysis(reset);
			// Overwrites the text setSAnalysis just built, so the column is stored blank. A later
			// load then skips parsing and keeps the zero arrays already in memory.
			other = "";
			values.put(OTHER, other);
		} else {
			values.put(LAYER, layer);
			values.put(LAYERS, layers);
			values.put(BOMB, bomb);
			values.put(SCORE, score);
			values.put(MOON, moon);
			isold = 1;
			values.put(ISOLD, isold);
			setSAnalysis(reset);
			values.put(OTHER, other);
		}
		return values;
	}

	/**
	 * The helper calls onCreate on first use, before initDB queries the table.
	 */
	private void initData() {
		/* 初始化sql */
		m_Helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		dbsql = m_Helper.getWritableDatabase();
		/* 初始化数据 */
		initDB();
	}
}
