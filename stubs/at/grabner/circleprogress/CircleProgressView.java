// Small working replacement for the circle progress library (not served here): a view that draws
// its value against its maximum as an arc, with its text or the percentage in the middle. spin()
// turns a short arc until setValueAnimated() animates to a value; each change of state is
// reported to the listener.
package at.grabner.circleprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(float value);
    }

    private float value;
    private float maxValue = 100;
    private String text = "";
    private TextMode textMode = TextMode.TEXT;
    private boolean unitVisible;
    private boolean showTextWhileSpinning = true;
    private AnimationState state = AnimationState.IDLE;
    private float spinAngle;
    private ValueAnimator spinner;
    private OnProgressChangedListener progressListener;
    private AnimationStateChangedListener stateListener;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    /**
     * Colours are fixed here and the attribute set is only passed on to View. The library's view
     * instead reads its own layout attributes for its colours, widths and text.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.rgb(0x5C, 0x6B, 0xC0));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public void setOnAnimationStateChangedListener(AnimationStateChangedListener listener) {
        stateListener = listener;
    }

    /** This replacement takes no touch input, so seeking is always off. */
    public void setSeekModeEnabled(boolean enabled) {
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean show) {
        showTextWhileSpinning = show;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextMode(TextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    /**
     * In this stub the unit shown when the flag is on is always "%", appended to the percentage in
     * shownText(). The library instead has its own unit setting.
     */
    public void setUnitVisible(boolean visible) {
        unitVisible = visible;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        if (progressListener != null) {
            progressListener.onProgressChanged(value);
        }
        invalidate();
    }

    public void spin() {
        if (spinner == null) {
            spinner = ValueAnimator.ofFloat(0, 360);
            spinner.setDuration(1000);
            spinner.setRepeatCount(ValueAnimator.INFINITE);
            spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    spinAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            spinner.start();
        }
        setState(AnimationState.SPINNING);
    }

    public void setValueAnimated(float target) {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
            setState(AnimationState.START_ANIMATING_AFTER_SPINNING);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(value, target);
        animator.setDuration(900);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setValue((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(AnimationState.IDLE);
            }
        });
        setState(AnimationState.ANIMATING);
        animator.start();
    }

    private void setState(AnimationState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onAnimationStateChanged(newState);
        }
    }

    /** What the middle shows: the text, or the value as a rounded percentage of the maximum. */
    private String shownText() {
        if (state == AnimationState.SPINNING && !showTextWhileSpinning) {
            return "";
        }
        if (textMode == TextMode.TEXT) {
            return text;
        }
        int percent = maxValue > 0 ? Math.round(100 * value / maxValue) : 0;
        return percent + (unitVisible ? "%" : "");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        ring.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, ring);
        if (state == AnimationState.SPINNING) {
            canvas.drawArc(bounds, spinAngle - 90, 90, false, arc);
        } else if (maxValue > 0) {
            canvas.drawArc(bounds, -90, 360 * Math.min(value, maxValue) / maxValue, false, arc);
        }
        label.setTextSize(getWidth() / 9f);
        canvas.drawText(shownText(), getWidth() / 2f, (getHeight() - label.ascent() - label.descent()) / 2, label);
    }
}
