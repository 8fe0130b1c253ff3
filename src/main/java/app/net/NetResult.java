/*
 * Immutable result holding a code, message, data and total, with value equality: equals and
 * hashCode use all four fields, comparing msg and data null-safely. The defaults-mask constructor
 * lets callers omit code and message.
 */
package app.net;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NetResult<T> implements Serializable {
    public final int code;

    public final String msg;

    public final T data;

    public final int total;

    /**
     * Parameter order is code, total, data, msg, unlike the field order; data is cast to T
     * unchecked.
     */
    public NetResult(int code, int total, Object data, String msg) {
        this.code = code;
        this.msg = msg;
        this.data = (T) data;
        this.total = total;
    }

    public NetResult() {
        // Mask 15 sets both default bits, so this gives code Integer.MIN_VALUE, null msg, null
        // data and total 0.
        this(null, 0, 15);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (obj instanceof NetResult) {
                NetResult<?> other = (NetResult<?>) obj;
                if (this.code == other.code) {
                    if (Intrinsics.areEqual(this.msg, other.msg)) {
                        if (Intrinsics.areEqual(this.data, other.data)) {
                            if (this.total == other.total) {
                                return result;
                            }
                        }
                    }
                }
            }

            return false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int i = this.code;
        String msg = this.msg;
        int dataHashcode = 0;
        int result = msg == null ? 0 : this.msg.hashCode();
        // Standard 31-multiplier combination; e.g. code 200, null msg and data and total 0 gives
        // 200 × 31³ = 5958200.
        int hashA = (i * 31 + result) * 31;
        T data = this.data;
        if (data != null) dataHashcode = data.hashCode();
        result = (hashA + dataHashcode) * 31;
        return result + this.total;
    }

    @Override
    public final String toString() {
        String result = new StringBuilder("NetResult(code=").append(this.code).append(", msg=").append(this.msg).append(", data=").append(this.data).append(", total=").append(this.total).append(')').toString();
        return result;
    }

    // bit 0 of defaultsMask selects the default code, bit 1 the default msg
    public NetResult(String msg, int code, int defaultsMask) {
        // Only code and msg can be defaulted; on this path total is always 0 and data always null.
        this((defaultsMask & 1) != 0 ? Integer.MIN_VALUE : code, 0, null, (defaultsMask & 2) != 0 ? null : msg);
    }
}
