package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common part of the parcelable results: the id of the task they report on and whether the result
 * is valid. typeCode tells the kinds apart; the Parcel constructor reads what writeToParcel wrote.
 */
public abstract class ResultBase implements Parcelable {
    public final int id;
    public boolean valid;

    public ResultBase(int id) {
        this.id = id;
    }

    public ResultBase(Parcel parcel) {
        this.id = parcel.readInt();
        this.valid = parcel.readByte() != 0;
    }

    public abstract byte typeCode();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }
}
