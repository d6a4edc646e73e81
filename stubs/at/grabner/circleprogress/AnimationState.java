// Part of the small working replacement for the circle progress library (not served here).
package at.grabner.circleprogress;

public enum AnimationState {
    IDLE,
    SPINNING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
