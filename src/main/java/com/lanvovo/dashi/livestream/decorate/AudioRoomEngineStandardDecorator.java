/*
 * Builds a fixed stack of engine decorators around whatever engine is set, so that an audio room
 * keeps the screen awake, reacts to the proximity sensor and listens for headset broadcasts.
 * setEngine wraps the given engine first in the proximity decorator, then in the wake-lock
 * decorator, then in the headset decorator, and passes the outermost one to the base class. The
 * proximity decorator is given the same wake-lock decorator instance as its HoldOnController, so
 * sensor readings and the proximity switch take and drop one shared wake lock. A flag makes attach
 * and destroy run once per attach/destroy cycle.
 */
package com.lanvovo.dashi.livestream.decorate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AudioRoomEngineStandardDecorator extends EngineDecorator {

    /**
     * True from a completed attach until the next destroy; a second attach is ignored, and so is a
     * destroy that comes before any attach.
     */
    private boolean attached = false;

    private AudioRoomEngine decorateEngine(AudioRoomEngine engineImpl) {

        // This one wake-lock decorator is both a layer in the chain and the controller given to
        // the proximity decorator, so both act on the same wake lock.
        WakeLockHoldOnDecorator holdOnDecorator = new WakeLockHoldOnDecorator();
        EngineDecorator listener = new ProximitySensorDecorator(holdOnDecorator);
        EngineDecorator receiver = new HeadsetPlugHandleDecorator();
        ArrayList<EngineDecorator> decorators = new ArrayList<>();
        decorators.add(listener);
        decorators.add(holdOnDecorator);
        decorators.add(receiver);

        // Each decorator wraps the engine built so far
        AudioRoomEngine wrappedAudioRoomEngine = engineImpl;
        // The list order sets the nesting: proximity wraps the given engine, wake lock wraps
        // proximity, headset wraps wake lock, and the headset decorator is returned as the
        // outermost layer.
        for (EngineDecorator next : decorators) {
            next.setEngine(wrappedAudioRoomEngine);
            wrappedAudioRoomEngine = next;
        }
        return wrappedAudioRoomEngine;
    }

    @Override
    public void setEngine(AudioRoomEngine engine) {
        // Each call builds new decorator instances, so decorators from an earlier setEngine call
        // are not reused.
        super.setEngine(decorateEngine(engine));
    }


    @Override
    public void destroy() {
        if (!attached) return;
        super.destroy();
        attached = false;
    }

    @Override
    public void attach(Context context) {
        if (attached) return;
        super.attach(context);
        attached = true;
    }

    /**
     * Registers a receiver for wired headset plug broadcasts and Bluetooth headset connection
     * changes on attach, and unregisters it on destroy.
     */
    private static class HeadsetPlugHandleDecorator extends EngineDecorator {

        private HeadSetReceiver headsetReceiver;
        private Context appContext;

        private void unregisterReceiver() {
            // Every exception is swallowed here, such as Android's IllegalArgumentException for a
            // receiver that is not registered, or a null context when attach never ran, so destroy
            // does not fail at this step.
            try {
                appContext.unregisterReceiver(headsetReceiver);
            } catch (Exception ignore) {
            }
        }

        private void registerReceiver() {
            headsetReceiver = new HeadSetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            appContext.registerReceiver(headsetReceiver, filter);
        }

        @Override
        public void destroy() {
            super.destroy();
            unregisterReceiver();
        }

        @Override
        public void attach(Context context) {
            super.attach(context);
            // The context is kept so that destroy can unregister the receiver through the same
            // context that registered it.
            appContext = context;
            registerReceiver();
        }

        public class HeadSetReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    if (intent.hasExtra("state")) {
                        intent.getIntExtra("state", 0);
                    }
                }
            }
        }
    }

    private interface HoldOnController extends AudioRoomEngine {
        boolean isHeld();

        void release();

        void acquire();
    }

    /**
     * Holds a FULL_WAKE_LOCK, which keeps the screen on, from attach until destroy, and lets the
     * proximity decorator drop it and take it again.
     */
    private static class WakeLockHoldOnDecorator extends EngineDecorator implements HoldOnController {

        private PowerManager.WakeLock wakeLock;
        private PowerManager powerManager;

        @Override
        public void destroy() {
            super.destroy();
            release();
        }

        @Override
        public void attach(Context context) {
            super.attach(context);
            // The power manager from attach is used first; acquire fetches one from the context
            // holder only when attach has not set it.
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            acquire();
        }

        @Override
        public boolean isHeld() {
            return wakeLock.isHeld();
        }

        @Override
        public void release() {
            if (wakeLock != null) {
                // With reference counting turned off, this single release drops the lock however
                // many times acquire ran before it.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
            }
        }

        @Override
        public void acquire() {
            // The wake lock is created on the first acquire and reused after that; its tag is this
            // class's name.
            if (wakeLock == null) {
                if (powerManager == null) {
                    powerManager = (PowerManager) ContextHolder.getInstance().getContext()
                            .getSystemService(Context.POWER_SERVICE);
                }
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getName());
            }
            wakeLock.acquire();
        }
    }

    /**
     * Listens for proximity readings while proximity is enabled, and uses them to release the
     * shared wake lock when something is near and to acquire it again when the object moves away.
     */
    private static class ProximitySensorDecorator extends EngineDecorator implements SensorEventListener {

        private SensorManager sensorManager;
        /**
         * This is the same wake-lock decorator that decorateEngine places in the chain.
         */
        private HoldOnController holdOnController;

        public ProximitySensorDecorator(HoldOnController brightnessHoldOnDecorator) {
            holdOnController = brightnessHoldOnDecorator;
        }

        /**
         * Releases the wake lock as well as removing the listener, so disabling proximity also
         * stops keeping the screen on.
         */
        private void unregisterSensor() {
            if (holdOnController != null) {
                holdOnController.release();
            }
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }
        }

        private void updateSensor(final boolean isEnable) {
            if (isEnable)
                registerSensor();
            else unregisterSensor();
        }

        /**
         * Takes the wake lock before listening; the sensor manager from attach is used if it is
         * set, otherwise one is fetched from the context holder.
         */
        private void registerSensor() {
            if (holdOnController != null) {
                holdOnController.acquire();
            }
            if (sensorManager == null) {
                sensorManager = (SensorManager) ContextHolder.getInstance().getContext().getSystemService(Context
                        .SENSOR_SERVICE);
            }
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager
                    .SENSOR_DELAY_NORMAL);
        }

        @Override
        public void destroy() {
            super.destroy();
            unregisterSensor();
        }

        @Override
        public Observable<Boolean> setProximityEnabled(boolean enable) {
            // Enabling registers the sensor and takes the wake lock, and disabling releases both;
            // the sensor state is then applied before the call goes on to the base class's
            // applyProximityEnabled.
            updateSensor(enable);
            applySensorState(enable);
            return super.applyProximityEnabled(enable);
        }

        @Override
        public void attach(Context context) {
            super.attach(context);
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        @Override
        public Observable<Boolean> applyProximityEnabled(boolean enable) {
            // Runs the same steps as setProximityEnabled.
            updateSensor(enable);
            applySensorState(enable);
            return super.applyProximityEnabled(enable);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values == null) {
                return;
            }
            if (event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
                return;
            }
            // Something close to the sensor: let the screen turn off; otherwise keep it on
            if (event.values[0] == 0.0) {
                // The isHeld checks stop a reading that repeats the current state from releasing
                // or acquiring a second time, which matters while the lock is still reference
                // counted.
                if (holdOnController != null && holdOnController.isHeld()) {
                    holdOnController.release();
                }
            } else {
                if (holdOnController != null && !holdOnController.isHeld()) {
                    holdOnController.acquire();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
