/*
 * Verifies that ButtonSavedState survives a parcel round trip. A parcel is hand-built in the
 * layout its CREATOR reads, the resulting state is written back through writeParcelable and read
 * again, and both the checked flag and the nested super-state bundle must come through.
 */
package button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonSavedStateTest {
    @Test
    public void parcelRoundTripKeepsCheckedAndSuperState() {
        Bundle superState = new Bundle();
        superState.putInt("scroll", 3);
        // The layout the CREATOR reads is the super state first, then the checked flag as an int,
        // where 1 must come back as true.
        Parcel in = Parcel.obtain();
        in.writeParcelable(superState, 0);
        in.writeInt(1);
        // Rewinds to the start, since reading would otherwise begin past the written data.
        in.setDataPosition(0);
        ButtonSavedState state = ButtonSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        out.writeParcelable(state, 0);
        out.setDataPosition(0);
        ButtonSavedState copy = out.readParcelable(ButtonSavedState.class.getClassLoader());

        assertTrue(copy.checked);
        assertEquals(3, ((Bundle) copy.superState).getInt("scroll"));
    }
}
