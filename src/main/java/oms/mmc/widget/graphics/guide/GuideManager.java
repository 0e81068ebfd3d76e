/*
 * Drives an ImEngineCore subclass from an Android Handler: public calls post messages or runnables
 * to a looper, and handleMessage turns them into engine callbacks such as onStart, onPause,
 * onDelayed, onRefresh, onUpdate, onEngineReady and onTick. With the public constructor the looper
 * belongs to a new background HandlerThread, whose handler holds back everything except MSG_START
 * until the started flag is set. Before sendStart takes effect, duration (set through setInterval)
 * and offset must both be positive. Repeating ticks follow the interval field, listeners receive
 * onDraw, and extras hold keyed values for callers.
 */
package oms.mmc.widget.graphics.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**与ImEngineCore通讯， 调用ImEngineCore的onStart等方法的类（GuideManager）
 *
 */
public class GuideManager implements Handler.Callback {

    /**
     * Interval value meaning no repeat; a tick reschedules itself only when interval is greater
     * than this, so 0 still repeats with no gap.
     */
    public static final int NO_INTERVAL = -1;
    /**
     * 延迟
     */
    private static final int MSG_DELAYED = 1000;
    /**
     * 以指定时间参数进行循环
     */
    private static final int MSG_TICK = 1001;
    /**
     * 启动引擎
     */
    private static final int MSG_START = 1002;
    /**
     * 刷新一次
     */
    private static final int MSG_REFRESH = 1003;
    /**
     * ImEngineCore,处理核心
     */
    private MapperDispatcher engine;
    /**
     * 监听列表，
     */
    private List<ImStatusListener> listeners;
    /**
     * Written only while handling MSG_START on the handler thread, and read from other threads
     * through isStarted and the dispatch gate, hence volatile.
     */
    private volatile boolean started = false;
    /**
     * 时间间隔 单位:毫秒
     */
    private int interval = NO_INTERVAL;
    /**
     * 延时的时间(单位:毫秒)
     */
    private int duration;
    /**
     * Like duration, this must be above 0 or MSG_START leaves started false.
     */
    private int offset;
    /**
     * 内部事件处理
     */
    private Handler handler;
    private Context context;
    /**
     * 额外参数
     */
    private HashMap<String, Object> extras;

    /**
     * 是否在主线程中处理消息
     */
    private boolean mainThread = false;

    /**
     * Only the no-arg constructor calls this, passing false, so instances built from outside run
     * on their own background looper.
     */
    private GuideManager(boolean mainThread) {
        this.mainThread = mainThread;
        init();
    }

    public GuideManager() {
        this(false);
    }

    private void init() {
        engine = new MapperDispatcher();
        listeners = new ArrayList<ImStatusListener>();
        if (mainThread) {
            handler = new Handler(Looper.getMainLooper(), this);
        } else {
            //异步Thread
            HandlerThread thread = new HandlerThread("guideThread");
            thread.start();
            // Before started is true, every message and posted runnable except MSG_START is
            // re-queued instead of handled; Message.obtain copies what and callback, so posted
            // tasks are deferred the same way.
            handler = new Handler(thread.getLooper(), this) {
                @Override
                public void dispatchMessage(Message msg) {
                    if (started || MSG_START == msg.what) {
                        super.dispatchMessage(msg);
                        return;
                    }
                    // The first deferral records one less than the message's when time in its data
                    // bundle, and each later copy reuses it, so the target time stays fixed and in
                    // the past, keeping the copy near the queue front until MSG_START has run.
                    long atTime = msg.getData().getLong("atTime", msg.getWhen() - 1);
                    Message m = Message.obtain(msg);
                    m.getData().putLong("atTime", atTime);
                    sendMessageAtTime(m, atTime);
                }
            };
        }
    }

    /**
     * The map is created on first use, so clearExtras may find it null.
     */
    private HashMap<String, Object> getExtras() {
        if (null == extras) {
            extras = new HashMap<String, Object>();
        }

        return extras;
    }

    private void sendDelayed(int delayed) {
        //延时
        Message msg = new Message();
        msg.what = MSG_DELAYED;
        handler.sendMessageDelayed(msg, delayed);
    }

    /**
     * Only ticks are dropped; pending MSG_DELAYED, MSG_REFRESH, MSG_START and posted tasks stay
     * queued.
     */
    public void stop() {
        //清空监听、额外参数和TICK消息
        engine.getMappers();
        clearListeners();
        clearExtras();
        handler.removeMessages(MSG_TICK);
    }

    public void clearListeners() {
        listeners.clear();
    }

    protected void startEngine() {
        postEngineTask(new Runnable() {
            @Override
            public void run() {
                // A pending tick or delayed message means a tick chain already exists, so this
                // check keeps a second chain from starting; the first tick goes out at 0 ms and
                // repeats only if interval is above NO_INTERVAL.
                if (handler.hasMessages(MSG_TICK) || handler.hasMessages(MSG_DELAYED)) {
                    return;
                }

                //发送tick ,

                sendDelayed(0, MSG_TICK);
                //引擎开始
                engine.onStart();
            }
        }, 0);
    }

    protected void pauseEngine() {
        postEngineTask(new Runnable() {
            @Override
            public void run() {
                // Ticks are removed when this task runs, then the engine pauses; startEngine or
                // setIntervalDelay starts ticking again.
                handler.removeMessages(MSG_TICK);
                engine.onPause();
            }
        }, 0);
    }

    protected void quitEngine() {
        // Unlike pauseEngine this acts at once on the caller's thread; quitting the background
        // looper discards its queue, after which nothing more is delivered.
        handler.removeMessages(MSG_TICK);
        if (!mainThread) {
            handler.getLooper().quit();
        }
    }

    protected void sendStart() {
        // Uptime 0 is earlier than anything queued, so MSG_START goes ahead of pending messages
        // and passes the background gate.
        handler.sendEmptyMessageAtTime(MSG_START, 0);
    }

    public boolean isStarted() {
        return started;
    }

    public void refresh(int time) {
        // One MSG_REFRESH after time ms, apart from the tick chain.
        sendDelayed(time, MSG_REFRESH);
    }

    /**
     * 设置延迟
     */
    protected void setInterval(int duration) {
        // Sets duration, not interval; MSG_START needs it above 0.
        this.duration = duration;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * 收到MSG_TICK且设置了间隔时，会接着发下一次TICK；收到MSG_REFRESH或MSG_TICK都会执行 engine 的onRefresh()和onUpdate()方法
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELAYED:
                engine.onDelayed();
                break;
            case MSG_REFRESH:
                //刷新时候 engine 的刷新和更新
                engine.onRefresh();
                onEmpty();
                engine.onUpdate();
                break;
            case MSG_TICK:
                // Rescheduling before the engine work keeps the period from stretching by the
                // work's run time; with interval 16 this posts MSG_DELAYED now and the next
                // MSG_TICK 16 ms later.
                if (getInterval() > NO_INTERVAL) {
                    sendMessageAt(getInterval(), MSG_TICK);
                }
                engine.onRefresh();
                onEmpty();
                engine.onUpdate();
                break;
            case MSG_START:
                synchronized (engine) {
                    // A repeated MSG_START, or one arriving while duration or offset is not above
                    // 0, is ignored, and the gate then keeps deferring other messages.
                    if (started || getDuration() <= 0 || getOffset() <= 0) {
                        return true;
                    }
                    //引擎实体开始
                    started = true;
                    //通知引擎就绪
                    engine.onEngineReady(this);
                    engine.onTick();
                }
                break;
        }
        return true;
    }

    /**
     * 发送延时消息
     */
    private void sendDelayed(int delayTime, int what) {
        Message msg = new Message();
        msg.what = what;
        //延迟
        handler.sendMessageDelayed(msg, delayTime);
    }

    /*
    先发送MSG_DELAYED，再延时发送指定消息
     */
    private void sendMessageAt(int at, int what) {
        // Every scheduled tick or refresh is preceded by an immediate MSG_DELAYED, so
        // engine.onDelayed runs first.
        sendDelayed(0);
        sendDelayed(at, what);
    }

    public int getDuration() {
        return duration;
    }

    public int getOffset() {
        return this.offset;
    }

    protected void setOffset(int offset) {
        this.offset = offset;
    }

    public void setIntervalDelay(int delayMills) {
        // Only when started and no tick is pending does this schedule work: 50 gives MSG_DELAYED
        // now and MSG_TICK at 50 ms, while 0 or less sends one refresh. The value is stored either
        // way, so -1 while ticking ends the chain at its next tick.
        if (!isTicking() && started) {
            if (delayMills > 0) {
                sendMessageAt(delayMills, MSG_TICK);
            } else {
                sendDelayedTick(0);
            }
        }
        interval = delayMills;
    }

    private void sendDelayedTick(int at) {
        sendMessageAt(at, MSG_REFRESH);
    }


    public boolean isTicking() {
        return handler.hasMessages(MSG_TICK);
    }

    public Context getContext() {
        return context;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    public boolean postEngineTask(Runnable r, long delayMillis) {
        // The runnable runs on the handler's looper; on the background looper it waits until
        // started.
        return handler.postDelayed(r, delayMillis);
    }

    public void removeListener(ImStatusListener l) {
        listeners.remove(l);
    }

    public void removeListener(int index) {
        listeners.remove(index);
    }

    protected boolean onTouchEvent(MotionEvent ev) {
        return engine.onTouchEvent(ev);
    }

    public void addListener(ImStatusListener l) {
        listeners.add(l);
    }

    public void addMapper(Mapper l) {
        // Index 0 puts the new mapper ahead of existing ones.
        addMapper(0, l);
    }

    public void putExtra(String key, Object extra) {
        getExtras().put(key, extra);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    @SuppressWarnings("unchecked")
    public <D extends ImStatusListener> D getListener(int index) {
        return (D) listeners.get(index);
    }

    public void addMapper(int index, final Mapper l) {
        // Posting keeps every change to the engine's mapper list on the handler thread.
        postEngineTask(new Runnable() {
            @Override
            public void run() {
                // The mapper goes in at the given index.
                engine.addMapper(index, l);
            }
        }, 0);
    }

    public void addListener(int index, ImStatusListener l) {
        listeners.add(index, l);
    }

    public void removeMapper(final Mapper l) {
        postEngineTask(new Runnable() {
            @Override
            public void run() {
                engine.removeMapper(l);
            }
        }, 0);
    }

    public void clearExtras() {
        if (null != extras)
            extras.clear();
    }

    public int indexOfListener(ImStatusListener l) {
        return listeners.indexOf(l);
    }

    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return handler.postAtTime(r, uptimeMillis);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key) {
        return (T) getExtras().get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key, T def) {
        // Falls back to def both when the key is absent and when it maps to null.
        if (null != getExtra(key)) return getExtra(key);
        return def;
    }

    @SuppressWarnings("unchecked")
    public <D extends ImStatusListener> D findListener(String name) {
        // Returns the first listener whose getName equals name, or null if none; name must be
        // non-null.
        for (ImStatusListener listener : listeners) {
            if (name.equals(listener.getName())) {
                return (D) listener;
            }
        }

        return null;
    }

    protected void onDraw(Canvas canvas) {
        // Draws in list order, so later listeners paint over earlier ones.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onDraw(canvas);
        }
    }

    /**
     * Hook run between engine.onRefresh and engine.onUpdate on each refresh and tick; empty here.
     */
    protected void onEmpty() {

    }

    /**
     * Whenever the engine reports changed mappers, applies each one in list order after the base
     * handling.
     */
    private class MapperDispatcher extends ImEngineCore {
        @Override
        protected void onMappersChanged() {
            super.onMappersChanged();
            for (int i = 0; i < getMappers().size(); ++i) {
                applyMapper(getMappers().get(i));
            }
        }
    }


}
