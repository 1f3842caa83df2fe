// Stand-in for the Google Mobile Ads full-screen content callback: onCancel when the ad fails to
// show, onComplete when it is dismissed.
package common;

public abstract class ActionTask {
    public abstract void onCancel();

    public abstract void onComplete();
}
