// Part of the small working replacement for the circle progress library (not served here).
package at.grabner.circleprogress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState animationState);
}
