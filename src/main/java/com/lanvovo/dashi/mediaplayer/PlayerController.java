package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * Controls one player. The state-changing calls hand back their result as an Observable, while
 * the is* checks, the speed and volume setters and getSpeed answer directly. Per the comments
 * below, prepare may also run prepareSource first.
 */
public interface PlayerController {

    /**
     * The player helper the whole app shares (FM, notification buttons, voice clips).
     */
    static MediaPlayHelper getHelper(Context context) {
        return MediaPlayerProvider.getHelper(context);
    }

    // *************** 生命周期管理 ***************

    /**
     * 初始化动作
     *
     * @param application 全局的app对象
     */
    void init(Context application);

    void setMinBuffer(int minBuffer);

    void setMaxBuffer(int maxCacheMb);

    /**
     * 播放器设置播放源
     *
     * @return 准备结果
     */
    Observable<Boolean> prepareSource();

    /**
     * 准备播放 [ maybe prepareSource()]
     *
     * @return result
     */
    Observable<PrepareResult> prepare();

    // *************** 播放器相关控制 ***************

    /**
     * 启动播放
     */
    Observable<Boolean> start();

    /**
     * 停止播放
     */
    Observable<Boolean> stop();

    /**
     * 暂停播放
     */
    Observable<Boolean> pause();

    /**
     * 完成
     */
    Observable<Boolean> complete();

    /**
     * 播放器是否正在缓冲
     *
     * @return true 缓冲中
     */
    boolean isBuffering();

    /**
     * 播放是否已经结束
     *
     * @return true 已经结束
     */
    boolean isCompleted();

    /**
     * 当前是否处于播放状态
     *
     * @return true 播放状态
     */
    boolean isPlaying();

    /**
     * 是否已经处于启动状态
     *
     * @return true 已经启动
     */
    boolean isStarted();

    /**
     * 是否准备播放
     *
     * @return true 已经准备
     */
    boolean isPrepared();

    /**
     * 释放播放资源
     *
     * @return 释放资源的最终结果
     */
    Observable<Boolean> release();

    /**
     * 重置
     *
     * @return result
     */
    Observable<Boolean> reset();

    void setSpeed(float speed);

    /**
     * Per-channel volume, left then right. PlayConfig carries the same pair and defaults both to
     * 1.0f.
     */
    void setVolume(float left, float right);

    /**
     * Counterpart of setSpeed, returning the current playback speed.
     */
    float getSpeed();

    /**
     * 播放状态流：每次状态变化发出一个 PlayStatus
     */
    Observable<PlayStatus> getPlayStatus();

    /**
     * 跳到指定位置
     *
     * @param msec 毫秒
     */
    void seekTo(int msec);

    /**
     * 跳到指定进度
     *
     * @param progress 0-100
     */
    void seekToProgress(int progress);

    /**
     * 是否持有音频焦点
     */
    boolean isAudioFocused();

    // *************** 设置监听器 ***************

    /**
     * 播放状态监听器
     *
     * @param listener 播放状态监听器
     */
    void setOnPlayStatusUpdateListener(ICommonMediaPlayer.OnPlayStatusUpdateListener listener);

    /**
     * 设置进度更新监听
     *
     * @param listener 进度更新监听
     */
    void setOnProgressUpdateListener(ICommonMediaPlayer.OnProgressUpdateListener listener);

    /**
     * 设置缓冲进度更新监听
     *
     * @param listener 缓冲进度更新监听
     */
    void setOnBufferingUpdateListener(ICommonMediaPlayer.OnBufferingUpdateListener listener);

    /**
     * 设置跳播监听
     *
     * @param listener 跳播监听
     */
    void setOnSeekCompleteListener(ICommonMediaPlayer.OnSeekCompleteListener listener);

    // *************** 设置播放配置 ***************

    /**
     * 设置播放配置
     *
     * @param config 配置
     */
    void setConfig(PlayConfig config);

    /**
     * 获取当前播放配置
     *
     * @return 配置
     */
    PlayConfig getConfig();

}
