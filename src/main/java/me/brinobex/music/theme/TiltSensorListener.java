/*
 * Turns gravity or accelerometer readings into a smoothed tilt pair in [-1, 1] and passes it to an
 * optional TiltListener. Each reading is remapped for the current rotation, divided by standard
 * gravity and clamped to [-1, 1]. It is then blended toward the previous value by the smoothing
 * factor, and updates that move both axes by less than 0.005 are dropped. When the rotation
 * changes, smoothing is skipped and the new tilt is reported at once.
 */
package me.brinobex.music.theme;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

public final class TiltSensorListener implements SensorEventListener {
    public float accelX;
    public float accelY;
    public float smoothX;
    public float smoothY;
    public TiltListener listener;
    public boolean active;
    /**
     * When null, the rotation is taken as 0.
     */
    public Integer rotationOverride;
    public final SensorManager sensorManager;
    public final Sensor sensor;
    /**
     * Integer.MIN_VALUE never equals a real rotation, so the first event always takes the
     * unsmoothed reset path.
     */
    public int rotation = Integer.MIN_VALUE;
    public float smoothing = 0.3f;

    public interface TiltListener {
        void onTiltChanged(float f, float f2);
    }

    public TiltSensorListener(Context context) {
        this.sensorManager = context.getSystemService(SensorManager.class);
        // Prefer the gravity sensor, fall back to the accelerometer
        Sensor defaultSensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(9) : null;
        if (defaultSensor == null) {
            defaultSensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(1) : null;
        }
        // The sensor is null when no SensorManager is available or neither sensor type exists.
        this.sensor = defaultSensor;
    }

    /**
     * Rotations 1 to 3 rotate the vector by quarter turns; for example, rotation 1 turns (3, 4)
     * into (-4, 3), and any other rotation passes the vector through unchanged.
     */
    public final Pair<Float, Float> remapAccel(float ax, float ay) {
        switch (this.rotation) {
            case 1:
                return new Pair<>(Float.valueOf(-ay), Float.valueOf(ax));
            case 2:
                return new Pair<>(Float.valueOf(-ax), Float.valueOf(-ay));
            case 3:
                return new Pair<>(Float.valueOf(ay), Float.valueOf(-ax));
            default:
                return new Pair<>(Float.valueOf(ax), Float.valueOf(ay));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        event.getClass();
        float[] values = event.values;
        // Both an x and a y value are needed, so shorter events are ignored.
        if (values.length < 2) {
            return;
        }
        this.accelX = values[0];
        this.accelY = values[1];
        int currentRotation = this.rotationOverride != null ? this.rotationOverride.intValue() : 0;
        if (currentRotation != this.rotation) {
            // Rotation changed: jump straight to the new tilt without smoothing
            this.rotation = currentRotation;
            this.smoothX = RangesKt.coerceIn(((Number) remapAccel(this.accelX, this.accelY).getFirst()).floatValue() / 9.80665f, -1.0f, 1.0f);
            // Y is offset by -1 after dividing by gravity: a y reading of 9.80665 maps to 0, and a
            // reading of 0 maps to -1.
            this.smoothY = RangesKt.coerceIn(((Number) remapAccel(this.accelX, this.accelY).getSecond()).floatValue() / 9.80665f - 1.0f, -1.0f, 1.0f);
            TiltListener listener = this.listener;
            if (listener != null) {
                listener.onTiltChanged(this.smoothX, this.smoothY);
                return;
            }
            return;
        }
        float targetX = RangesKt.coerceIn(((Number) remapAccel(this.accelX, this.accelY).getFirst()).floatValue() / 9.80665f, -1.0f, 1.0f);
        float targetY = RangesKt.coerceIn(((Number) remapAccel(this.accelX, this.accelY).getSecond()).floatValue() / 9.80665f - 1.0f, -1.0f, 1.0f);
        // Exponential smoothing: starting from 0 with a target of 1 and smoothing 0.3, successive
        // values are 0.3, then 0.51, then 0.657.
        float newX = (targetX - this.smoothX) * this.smoothing + this.smoothX;
        float newY = (targetY - this.smoothY) * this.smoothing + this.smoothY;
        float value = 0.005f;
        // The update is dropped only when both axes move less than 0.005, and the stored values
        // are left unchanged so small drifts can still build up.
        if (Math.abs(newX - this.smoothX) < value && Math.abs(newY - this.smoothY) < value) {
            return;
        }
        this.smoothX = newX;
        this.smoothY = newY;
        TiltListener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onTiltChanged(newX, newY);
        }
    }
}
