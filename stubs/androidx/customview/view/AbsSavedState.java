// Stand-in for AndroidX's AbsSavedState: a Parcelable that carries a view's super state ahead of
// its own fields.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public final Parcelable superState;

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        // A null super state stays null here; AndroidX substitutes EMPTY_STATE.
        superState = source.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
