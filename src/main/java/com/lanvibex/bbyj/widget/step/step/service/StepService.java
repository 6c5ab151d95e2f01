package com.lanvibex.bbyj.widget.step.step.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.lanvibex.bbyj.widget.step.step.UpdateUiCallBack;

/**
 * Counts the steps from the step counter sensor while it runs. The sensor's events come on the
 * main thread, where the registered callback is told the new count.
 */
public class StepService extends Service implements SensorEventListener {

    /** Steps counted so far; the home tab raises it to the server's count when that is higher. */
    public static int CURRENT_STEP = 0;

    /**
     * Hands bound clients this service instance itself.
     */
    private final StepBinder binder = new StepBinder();
    private SensorManager sensorManager;
    private UpdateUiCallBack callBack;
    /** The counter's last value (it counts since boot); -1 before the first event. */
    private int lastCounter = -1;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Without a step counter sensor nothing is registered and the count never moves.
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int getStepCount() {
        return CURRENT_STEP;
    }

    /**
     * One callback only; a new one replaces the old, and null stops the updates.
     */
    public void registerCallback(UpdateUiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int counter = (int) event.values[0];
        // The first event only sets the baseline, so steps from before the service started are not
        // added. Example: 1000 then 1012 adds 12. A lower or equal value adds nothing and becomes
        // the new baseline.
        if (lastCounter >= 0 && counter > lastCounter) {
            CURRENT_STEP += counter - lastCounter;
            if (callBack != null) {
                callBack.updateUi(CURRENT_STEP);
            }
        }
        lastCounter = counter;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }
}
