/*
 * Drives a physics keyboard background from the accelerometer. init loads the theme's gravity
 * items into the GravityView as image children, then registers for in-process keyboard shown and
 * hidden broadcasts. Those broadcasts call resume and pause, which start and stop the sensor and
 * orientation listeners and the engine's running flag, guarded by the listening field. Each sensor
 * reading is mapped to screen axes, which sets the world's gravity sign and pushes every body
 * until the readings settle. init must run first, since pause and resume do nothing while
 * gravityView or sensorManager is null.
 */
package app.keyboard.entry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.gravity.GravityView;

import gravity.GravityTheme;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;

import helper.DeviceUtils;

import physics.GravityEngine;

import theme.KeyboardConfig;

import util.KeyboardUtils;

public final class GravityController {

    public Context context;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public GravityView gravityView;
    /**
     * True between a successful resume and the next pause. It keeps the listeners from being
     * registered twice or unregistered when they are not registered.
     */
    public boolean listening;

    /**
     * Set only by the orientation listener, and only read in landscape to choose which of the two
     * landscape axis mappings applies.
     */
    public boolean reversed;
    public OrientationEventListener orientationListener;

    public SensorEventListener sensorListener;
    public BroadcastReceiver keyboardReceiver;

    public GravityController() {
        sensorListener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(SensorEvent event) {
                // In portrait the device x axis is negated and y is used as is. In landscape the
                // two axes are swapped, and their signs depend on which way the device is turned.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                    // Map the device axes to screen axes for the current orientation.
                    float x, y;
                    if (DeviceUtils.isPortrait()) {
                        x = -event.values[0];
                        y = event.values[1];

                    } else if (reversed) {
                        x = event.values[1];
                        y = event.values[0];

                    } else {
                        x = -event.values[1];
                        y = -event.values[0];
                    }

                    GravityView view = gravityView;
                    int accuracy = event.accuracy;
                    // The sensor accuracy is capped at 2 to form the stillness threshold. For
                    // example, accuracy 3 gives 2, so a change under 2 on an axis counts as still,
                    // while accuracy 0 gives 0 and no change ever counts as still.
                    float collideThreshold = Math.min(accuracy, 2);

                    GravityEngine engine = view.engine;
                    World world = engine.world;
                    if (world != null) {

                        Vec2 gravity = world.getGravity();
                        if (gravity != null) {
                            // Only the sign of each axis reaches the world's gravity, which is
                            // always plus or minus 10. A reading of exactly 0 gives -10.
                            gravity.x = x > 0.0F ? 10.0F : -10.0F;
                            gravity.y = y > 0.0F ? 10.0F : -10.0F;
                        }
                    }

                    float dx = Math.abs(x - engine.lastX);
                    float dy = Math.abs(y - engine.lastY);
                    if (dx < collideThreshold) {


                        // Each axis counter climbs to a cap of 10 and resets to 0 on any change at
                        // or above the threshold.
                        if (engine.stableCountX < 10) {
                            ++engine.stableCountX;
                        }
                    } else {
                        engine.stableCountX = 0;
                    }

                    if (dy < collideThreshold) {


                        if (engine.stableCountY < 10) {
                            ++engine.stableCountY;
                        }
                    } else {
                        engine.stableCountY = 0;
                    }

                    // The reading counts as stable only once both axes have held still for at
                    // least 10 readings in a row.
                    boolean stable = engine.stableCountX >= 10 && engine.stableCountY >= 10;

                    if (!stable) {

                        // While the reading is stable, lastX and lastY stay frozen, so later
                        // readings are compared with the last reading taken before it settled.
                        engine.lastX = x;
                        engine.lastY = y;

                        // A force equal to the mapped reading is applied at each child's center of
                        // mass. Children that have no body stored under the body tag are skipped.
                        for (int i = 0, count = engine.container.getChildCount(); i < count; ++i) {

                            Vec2 force = new Vec2(x, y);
                            Body body = (Body) engine.container.getChildAt(i).getTag(R.id.gravity_keyboard_body_tag);
                            if (body != null) {
                                body.applyForce(force, body.getWorldCenter());
                            }
                        }
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        orientationListener = new OrientationEventListener(KeyboardUtils.getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public final void onOrientationChanged(int degree) {
                // Only angles near 90 and near 270 change the flag. Any other angle, including -1
                // for an unknown orientation, keeps the last value.
                if (degree > 80 && degree < 100) reversed = false;
                else if (degree > 260 && degree < 280) reversed = true;
            }
        };
        keyboardReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Only the two keyboard actions registered in init are acted on. Any other action
                // is ignored.
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    if ("com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_HIDDEN".equals(action)) pause();
                    else if ("com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_SHOWN".equals(action)) resume();

                }
            }
        };
    }

    public final void pause() {


        // Before init has set a view and a sensor manager, pause is a no-op, and it only tears
        // down when listening is true.
        if (gravityView != null && sensorManager != null) {
            if (listening) {
                GravityEngine engine = this.gravityView.engine;
                // The engine is stopped and its container redrawn before the listeners are
                // removed, so the view can draw its stopped state.
                engine.running = false;
                engine.container.invalidate();
                this.sensorManager.unregisterListener(this.sensorListener, this.accelerometer);
                this.orientationListener.disable();
                this.listening = false;
            }

        }
    }

    public final void resume() {
        if (gravityView == null || sensorManager == null) return;
        // Repeated shown broadcasts do not register the listeners a second time.
        if (listening) return;

        GravityEngine engine = this.gravityView.engine;
        engine.running = true;
        engine.container.invalidate();

        try {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            orientationListener.enable();
        } catch (Exception e) {}

        // listening becomes true even when registration throws, so the next pause still calls
        // unregister and disable.
        listening = true;

    }

    public final void init(Context context, KeyboardConfig config, GravityView gravityView) {

        this.context = context;
        this.gravityView = gravityView;
        // If the device offers no sensor service, init returns before adding items or registering
        // the receiver. sensorManager then stays null, which keeps pause and resume inert.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // The accelerometer may be null on devices without one, and it is passed as is to register
        // and unregister.
        accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // One LayoutParams instance is shared by every item view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Each item becomes a centered ImageView that carries its circle and density values as
        // view tags. Nothing here creates bodies, so the sensor listener only pushes children that
        // already have a body tag.
        for (GravityTheme.Item item : config.getGravityItems()) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(config.getDrawable(item.image));
            image.setTag(R.id.gravity_keyboard_view_circle_tag, item.circle);
            image.setTag(R.id.gravity_keyboard_view_density_tag, item.density);
            gravityView.addView(image, params);
        }

        IntentFilter keyboardIntentFilter = new IntentFilter();
        keyboardIntentFilter.addAction("com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_HIDDEN");
        keyboardIntentFilter.addAction("com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_SHOWN");
        // A LocalBroadcastManager receiver only hears broadcasts sent inside this process.
        // A repeated init replaces the registration rather than adding a second one.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this.keyboardReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.keyboardReceiver, keyboardIntentFilter);
    }
}
