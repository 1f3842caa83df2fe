// Stand-in for the library's shared saved-state creator: rebuilds a ButtonSavedState from a
// Parcel. The int picks the saved-state type in the shrunk library; ButtonSavedState is the only
// one here.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import button.ButtonSavedState;

public final class n3_2 implements Parcelable.ClassLoaderCreator<ButtonSavedState> {
    public n3_2(int type) {
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new ButtonSavedState(source, loader);
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source) {
        return new ButtonSavedState(source, null);
    }

    @Override
    public ButtonSavedState[] newArray(int size) {
        return new ButtonSavedState[size];
    }
}
