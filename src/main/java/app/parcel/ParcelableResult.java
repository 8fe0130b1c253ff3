/*
 * Defines result variants that travel through an Android Parcel, each tagged by the byte its
 * typeCode returns. Every writeToParcel calls super first, so the fields of ResultBase lead the
 * stream, and then appends its own fields. The matching Parcel constructor calls super(parcel) and
 * reads the same fields in the same order, so the two must always change together. A variant that
 * extends another, such as ExtendedError, keeps the parent's layout and appends to it, while
 * SuccessBase keeps RangeResult's layout and only swaps the type code.
 */
package app.parcel;

import android.os.Parcel;

public abstract class ParcelableResult extends ResultBase {

    /**
     * Type code 1; adds start and end as two ints after the base fields.
     */
    public static class RangeResult extends ParcelableResult {
        public final int start;
        public final int end;

        @Override
        public byte typeCode() {
            return 1;
        }

        public RangeResult(int id, int start, int end) {
            super(id);
            this.start = start;
            this.end = end;
        }

        /**
         * Reads start then end, mirroring writeToParcel; changing either order would silently
         * exchange the two values.
         */
        public RangeResult(Parcel parcel) {
            super(parcel);
            this.start = parcel.readInt();
            this.end = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.start);
            parcel.writeInt(this.end);
        }
    }

    /**
     * Type code -3; the flag is stored as one byte, followed by value as an int.
     */
    public static class FlagResult extends ParcelableResult {
        public final boolean flag;
        public final int value;

        @Override
        public final byte typeCode() {
            return -3;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Arguments come as value then flag, but the stream holds flag before value.
         */
        public FlagResult(int id, int value, boolean flag) {
            super(id);
            this.flag = flag;
            this.value = value;
        }

        public FlagResult(Parcel parcel) {
            super(parcel);
            // Any nonzero byte reads back as true, matching the 1 or 0 written by writeToParcel.
            this.flag = parcel.readByte() != 0;
            this.value = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeByte(this.flag ? (byte) 1 : (byte) 0);
            parcel.writeInt(this.value);
        }
    }

    /**
     * Type code -1; cause goes through Java serialization, so at write time the Throwable and
     * everything it references must be Serializable.
     */
    public static class ErrorResult extends ParcelableResult {
        public final int code;
        public final Throwable cause;

        @Override
        public byte typeCode() {
            return (byte) -1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ErrorResult(int id, int code, Throwable th) {
            super(id);
            this.code = code;
            this.cause = th;
        }

        public ErrorResult(Parcel parcel) {
            super(parcel);
            this.code = parcel.readInt();
            // The deserialized object is cast back to Throwable, so anything else in that slot
            // raises ClassCastException.
            this.cause = (Throwable) parcel.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.code);
            parcel.writeSerializable(this.cause);
        }
    }

    /**
     * Type code 5; the stream is ErrorResult's, with subCode appended after cause.
     */
    public static final class ExtendedError extends ErrorResult {
        public final int subCode;

        @Override
        public final byte typeCode() {
            return 5;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public ExtendedError(int id, int code, Throwable th, int subCode) {
            super(id, code, th);
            this.subCode = subCode;
        }

        /**
         * super(parcel) consumes code and cause, so subCode has to be read last.
         */
        public ExtendedError(Parcel parcel) {
            super(parcel);
            this.subCode = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(subCode);
        }
    }

    /**
     * Shares SuccessBase's type code -4 and RangeResult's two-int layout; it adds only the Marker
     * interface and an int-argument constructor.
     */
    public static final class SuccessWithCode extends SuccessBase implements Marker {
        public SuccessWithCode(int id, int i, int i2) {
            super(id, i, i2);
        }
    }

    /**
     * Keeps RangeResult's fields and layout but reports -4 instead of 1, so only the type code
     * tells the two apart in a stream.
     */
    public static class SuccessBase extends RangeResult {
        @Override
        public final byte typeCode() {
            return -4;
        }

        public SuccessBase(int id, int i, int i2) {
            super(id, i, i2);
        }

        public SuccessBase(Parcel parcel) {
            super(parcel);
        }
    }

    /**
     * Keeps FlagResult's type code -3 and layout, adding only the Marker interface.
     */
    public static final class FlagResultWithCode extends FlagResult implements Marker {
        public FlagResultWithCode(int id, int i, boolean z) {
            super(id, i, z);
        }
    }

    /**
     * Type code 3; appends a single int, index, after the base fields.
     */
    public static final class IndexResult extends ParcelableResult {
        public final int index;

        @Override
        public final byte typeCode() {
            return 3;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public IndexResult(int id, int i) {
            super(id);
            this.index = i;
        }

        public IndexResult(Parcel parcel) {
            super(parcel);
            this.index = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.index);
        }
    }

    /**
     * Type code 2; writes enabled as a byte, then level, title and message in that order, and the
     * Parcel constructor reads them back in the same order.
     */
    public static final class DetailedResult extends ParcelableResult {
        public final boolean enabled;
        public final int level;
        public final String title;
        public final String message;

        @Override
        public final byte typeCode() {
            return 2;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public DetailedResult(int id, boolean z, int i, String str, String str2) {
            super(id);
            this.enabled = z;
            this.level = i;
            this.title = str;
            this.message = str2;
        }

        public DetailedResult(Parcel parcel) {
            super(parcel);
            this.enabled = parcel.readByte() != 0;
            this.level = parcel.readInt();
            this.title = parcel.readString();
            this.message = parcel.readString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            parcel.writeInt(this.level);
            parcel.writeString(this.title);
            parcel.writeString(this.message);
        }
    }

    /**
     * Clears the valid field inherited from ResultBase. The Parcel constructor leaves it
     * untouched, so there its value is whatever ResultBase(parcel) sets.
     */
    public ParcelableResult(int id) {
        super(id);
        this.valid = false;
    }

    public ParcelableResult(Parcel parcel) {
        super(parcel);
    }
}
