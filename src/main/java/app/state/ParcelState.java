/*
 * Parcelable holder that pairs a PresenterState with an int mode, where 0 means unset.
 * writeToParcel and the Parcel constructor must handle the same two fields in the same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;


import app.presenter.PresenterState;

public class ParcelState implements Parcelable {
    public PresenterState payload;
    public int mode;

    public static final Creator<ParcelState> CREATOR = new Creator<ParcelState>() {
        @Override
        public ParcelState createFromParcel(Parcel parcel) {
            return new ParcelState(parcel);
        }

        @Override
        public ParcelState[] newArray(int i) {
            return new ParcelState[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(payload, i);
        // An unset mode (0) is written as -1, any other mode as its ordinal.
        parcel.writeInt(mode == 0 ? -1 : mode - 1);
    }

    public ParcelState() {
    }

    public ParcelState(Parcel parcel) {
        payload = parcel.readParcelable(PresenterState.class.getClassLoader());
        int readInt = parcel.readInt();
        // -1 maps back to 0. Any other value indexes the array returned by g.a(), so it must be
        // within that array's bounds. For example, mode 3 is written as 2 and read back as element
        // [2].
        mode = readInt == -1 ? 0 : androidx.recyclerview.widget.g.a()[readInt];
    }
}
