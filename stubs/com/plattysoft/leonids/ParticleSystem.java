// Small working replacement for the particle library (not served here). Each particle is an image
// of the drawable laid over the activity's content: it moves, turns, scales and fades within the
// given ranges over its life and is then removed. Speeds are in pixels per millisecond, rotation
// speeds in degrees per second, angles in degrees (90 points down).
package com.plattysoft.leonids;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private static final long FRAME_MILLIS = 16;

    private final ViewGroup parent;
    private final int maxParticles;
    private final int drawableId;
    private final long timeToLive;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Particle> particles = new ArrayList<>();
    private final List<ScaleModifier> modifiers = new ArrayList<>();

    private float minScale = 1, maxScale = 1;
    private boolean speedByComponents;
    private float minSpeed, maxSpeed, minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
    private float minRotationSpeed, maxRotationSpeed;
    private int minInitialRotation, maxInitialRotation;
    private float accelerationX, accelerationY;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    private View emitter;
    private int emitX, emitY;
    private float perMillisecond;
    private long emitUntil;
    private float pending;
    private long lastTick;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (now < emitUntil) {
                pending += perMillisecond * (now - lastTick);
                while (pending >= 1 && particles.size() < maxParticles) {
                    spawn(now);
                    pending--;
                }
                pending = Math.min(pending, 1);
            }
            lastTick = now;
            update(now);
            running = now < emitUntil || !particles.isEmpty();
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
    }

    public void setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    /** Speed in pixels per millisecond, in a random direction. */
    public void setSpeedRange(float minSpeed, float maxSpeed) {
        speedByComponents = false;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    public void setSpeedByComponentsRange(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
        speedByComponents = true;
        this.minSpeedX = minSpeedX;
        this.maxSpeedX = maxSpeedX;
        this.minSpeedY = minSpeedY;
        this.maxSpeedY = maxSpeedY;
    }

    public void setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
    }

    public void setRotationSpeed(float rotationSpeed) {
        setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public void setInitialRotationRange(int minAngle, int maxAngle) {
        minInitialRotation = minAngle;
        maxInitialRotation = maxAngle;
    }

    /** Acceleration in pixels per square millisecond, towards the given angle. */
    public void setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
    }

    public void setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
    }

    public void setFadeOut(long millis) {
        setFadeOut(millis, new LinearInterpolator());
    }

    public void addModifier(ScaleModifier modifier) {
        modifiers.add(modifier);
    }

    /** Emits from the middle of the view, particlesPerSecond of them, for emittingTime ms. */
    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        this.emitter = emitter;
        startEmitting(particlesPerSecond, SystemClock.uptimeMillis() + emittingTime);
    }

    /** Emits from a point of the window until stopEmitting(). */
    public void emit(int x, int y, int particlesPerSecond) {
        updateEmitPoint(x, y);
        startEmitting(particlesPerSecond, Long.MAX_VALUE);
    }

    public void updateEmitPoint(int x, int y) {
        emitter = null;
        emitX = x;
        emitY = y;
    }

    public void stopEmitting() {
        emitUntil = 0;
    }

    /** Shows numParticles at once from the middle of the view. */
    public void oneShot(View emitter, int numParticles) {
        this.emitter = emitter;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < numParticles && particles.size() < maxParticles; i++) {
            spawn(now);
        }
        start(now);
    }

    private void startEmitting(int particlesPerSecond, long until) {
        perMillisecond = particlesPerSecond / 1000f;
        emitUntil = until;
        pending = 0;
        start(SystemClock.uptimeMillis());
    }

    private void start(long now) {
        if (!running) {
            running = true;
            lastTick = now;
            handler.post(tick);
        }
    }

    private void spawn(long now) {
        int[] origin = new int[2];
        parent.getLocationInWindow(origin);
        float x = emitX, y = emitY;
        if (emitter != null) {
            int[] location = new int[2];
            emitter.getLocationInWindow(location);
            x = location[0] + emitter.getWidth() / 2f;
            y = location[1] + emitter.getHeight() / 2f;
        }
        Particle p = new Particle();
        p.view = new ImageView(parent.getContext());
        p.view.setImageResource(drawableId);
        p.born = now;
        p.x = x - origin[0] - p.view.getDrawable().getIntrinsicWidth() / 2f;
        p.y = y - origin[1] - p.view.getDrawable().getIntrinsicHeight() / 2f;
        if (speedByComponents) {
            p.speedX = between(minSpeedX, maxSpeedX);
            p.speedY = between(minSpeedY, maxSpeedY);
        } else {
            double speed = between(minSpeed, maxSpeed);
            double angle = random.nextDouble() * 2 * Math.PI;
            p.speedX = (float) (speed * Math.cos(angle));
            p.speedY = (float) (speed * Math.sin(angle));
        }
        p.rotation = between(minInitialRotation, maxInitialRotation);
        p.rotationSpeed = between(minRotationSpeed, maxRotationSpeed) / 1000;
        p.scale = between(minScale, maxScale);
        // Each particle here is its own ImageView, added as a child of the content view and
        // removed when its life ends. The library instead draws all of its particles on a single
        // field view that it adds to that parent.
        parent.addView(p.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        particles.add(p);
        p.update(0);
    }

    private void update(long now) {
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            long age = now - p.born;
            if (age >= timeToLive) {
                parent.removeView(p.view);
                it.remove();
            } else {
                p.update(age);
            }
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private class Particle {
        ImageView view;
        long born;
        float x, y, speedX, speedY, rotation, rotationSpeed, scale;

        void update(long age) {
            view.setTranslationX(x + speedX * age + accelerationX * age * age / 2);
            view.setTranslationY(y + speedY * age + accelerationY * age * age / 2);
            view.setRotation(rotation + rotationSpeed * age);
            float factor = scale;
            for (ScaleModifier modifier : modifiers) {
                factor *= modifier.scaleAt(age);
            }
            view.setScaleX(factor);
            view.setScaleY(factor);
            long fadeStart = timeToLive - fadeOutMillis;
            view.setAlpha(age <= fadeStart ? 1
                    : 1 - fadeOutInterpolator.getInterpolation((age - fadeStart) / (float) fadeOutMillis));
        }
    }
}
