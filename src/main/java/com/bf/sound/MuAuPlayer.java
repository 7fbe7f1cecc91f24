/*
 * Plays looping background music through a MediaPlayer and short effects through a SoundPool, all
 * gated by a status flag that starts unloaded. loadMAData must run first: it builds the player and
 * the pool, maps each MUAU effect key to its pool sound id and switches the status to loaded, and
 * until then every start and stop call does nothing. aupStart records the stream id that each play
 * returns, which aupStop and aupStopAll later use. disMAData stops everything, releases both
 * players, clears the maps and returns to unloaded, so loading can run again.
 */
package com.bf.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bf.aabd_ltzy.R;
import com.bf.aabd_ltzy_cj.BFFAActivity;

import java.util.HashMap;
import java.util.Map;

// 音效管理
public class MuAuPlayer {

    // 背景音乐播放者
    MediaPlayer musicPlayer;
    // 声音池
    SoundPool soundPool;
    // 声音池对应的id
    HashMap<Integer, Integer> soundIds;
    // 每个声音最近一次播放返回的流id
    HashMap<Integer, Integer> streamIds = new HashMap<Integer, Integer>();

    public final String LOGKEY = "MuAuPlayer";

    /**
     * Only loadMAData and disMAData change this; every other public method checks it before
     * touching the player or the pool.
     */
    private int muauStatus = MUAU.DIS;

    /**
     * Created when the class initializes; each later constructor call overwrites muaup, so it
     * always points to the most recently built instance.
     */
    public static MuAuPlayer muaup = new MuAuPlayer();

    public MuAuPlayer() {
        muaup = this;
    }

    public void mupStart() {
        // The isPlaying check keeps a repeated call from disturbing a track that is already
        // running.
        if (muauStatus == MUAU.LOAD) {
            if (musicPlayer != null) {
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.start();
                }
            }
        }
    }

    public void mupStop() {
        if (muauStatus == MUAU.LOAD) {
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    // pause and rewind, so a later mupStart can play it again without prepare
                    musicPlayer.pause();
                    musicPlayer.seekTo(0);
                }
            }
        }
    }

    // 根据指定id播放声音
    public void aupStart(int auid) {
        if (muauStatus == MUAU.LOAD) {
            // The effect volume follows the media volume, for example a current level of 6 out of
            // a maximum of 15 gives 0.4 on both channels; the play arguments are priority 1, loop
            // 0 (play once) and rate 1. The returned stream id replaces any earlier one for the
            // same key.
            if (soundPool != null) {
                // 设置获取到的音频的音量
                // AudioManager是与音量控制有关的
                AudioManager am = (AudioManager) BFFAActivity.bffa.getSystemService(Context.AUDIO_SERVICE);
                // 获取到了目前音量对应音频的当前音量
                float audioCurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 获取到了目前音量对应音频的最大音量
                float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // 设置当前音量占最大音量的比值（用于设置其在左右声道中音量的大小的相对值）
                float volumeRatio = audioCurrentVolume / audioMaxVolume;

                // 根据HashMap中创建的id进行声音的播放
                streamIds.put(auid, soundPool.play(soundIds.get(auid), volumeRatio, volumeRatio, 1, 0, 1f));
            }
        }
    }

    // 根据指定id停止特定的指定id的声音
    public void aupStop(int auid) {
        if (muauStatus == MUAU.LOAD) {
            // Only the latest stream per key is stored, so an earlier, still sounding play of the
            // same effect is not paused here.
            if (soundPool != null && streamIds.containsKey(auid)) {
                // 暂停当前特效音
                soundPool.pause(streamIds.get(auid));
            }
        }
    }

    /**
     * Stopped ids stay in streamIds; the map is emptied only by disMAData.
     */
    public void aupStopAll() {
        if (muauStatus == MUAU.LOAD) {
            // 停止所有的声音效果
            for (Map.Entry<Integer, Integer> en : streamIds.entrySet()) {
                soundPool.stop(en.getValue());
            }
        }
    }

    public void loadMAData() {
        // Guarded by the unloaded state, so a second call without disMAData does not build a
        // second player and pool.
        if (muauStatus == MUAU.DIS) {
            // 创建背景音乐播放者
            musicPlayer = MediaPlayer.create(BFFAActivity.bffa, R.raw.mu0);
            // 设置背景音乐循环播放
            musicPlayer.setLooping(true);
            // 创建SoundPool
            soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
            // 创建HashMap，用于存储声音id
            soundIds = new HashMap<Integer, Integer>();
            // 向声音池内添加音频流
            soundIds.put(MUAU.AU_0,
                    soundPool.load(BFFAActivity.bffa, R.raw.au0, 1));
            // Each key maps to the sound id that SoundPool.load returns; aupStart looks it up by
            // the same key, so a key missing here cannot be played.
            soundIds.put(MUAU.AU_1,
                    soundPool.load(BFFAActivity.bffa, R.raw.au1, 1));
            soundIds.put(MUAU.AU_2,
                    soundPool.load(BFFAActivity.bffa, R.raw.au2, 1));
            soundIds.put(MUAU.AU_3,
                    soundPool.load(BFFAActivity.bffa, R.raw.au3, 1));
            soundIds.put(MUAU.AU_4,
                    soundPool.load(BFFAActivity.bffa, R.raw.au4, 1));
            soundIds.put(MUAU.AU_5,
                    soundPool.load(BFFAActivity.bffa, R.raw.au5, 1));
            soundIds.put(MUAU.AU_6,
                    soundPool.load(BFFAActivity.bffa, R.raw.au6, 1));
            soundIds.put(MUAU.AU_7,
                    soundPool.load(BFFAActivity.bffa, R.raw.au7, 1));
            soundIds.put(MUAU.AU_8,
                    soundPool.load(BFFAActivity.bffa, R.raw.au8, 1));
            soundIds.put(MUAU.AU_9,
                    soundPool.load(BFFAActivity.bffa, R.raw.au9, 1));
            soundIds.put(MUAU.AU_10,
                    soundPool.load(BFFAActivity.bffa, R.raw.au10, 1));
            soundIds.put(MUAU.AU_11,
                    soundPool.load(BFFAActivity.bffa, R.raw.au11, 1));
            soundIds.put(MUAU.AU_12,
                    soundPool.load(BFFAActivity.bffa, R.raw.au12, 1));
            // Set only after every sound is queued for loading, which opens all start and stop
            // calls.
            muauStatus = MUAU.LOAD;
        }
    }

    /**
     * Order matters: the sounds are stopped while the player and the pool still exist, since
     * aupStopAll uses soundPool, and only then are both released and set to null.
     */
    public void disMAData() {
        if (muauStatus == MUAU.LOAD) {
            mupStop();
            aupStopAll();
            musicPlayer.release();
            soundPool.release();
            musicPlayer = null;
            soundPool = null;
            streamIds.clear();
            soundIds.clear();
            soundIds = null;
            // Back to unloaded, so loadMAData can build fresh objects later.
            muauStatus = MUAU.DIS;
        }
    }

}
