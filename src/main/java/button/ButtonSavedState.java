/*
 * Saves a button's checked flag along with the superclass's saved state. The flag goes into the
 * parcel after the parent state as an int, 1 for true and 0 for false, and the constructor reads
 * it back in that same order.
 */
package button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.n3_2;

import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new n3_2(7);
    public boolean checked;

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = ButtonSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(this.checked ? 1 : 0);
    }
}
