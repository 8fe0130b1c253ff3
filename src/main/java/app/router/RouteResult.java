/*
 * Value object that pairs a result code with optional intent data; equality and hashing cover both
 * fields.
 */
package app.router;

import android.content.Intent;

public final class RouteResult {
    public final int resultCode;
    public final Intent data;

    public RouteResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RouteResult)) {
            return false;
        }
        RouteResult other = (RouteResult)object;
        if (this.resultCode != other.resultCode) {
            return false;
        }
        // areEqual treats two null intents as equal and otherwise calls equals on the first.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int code = this.resultCode;
        Intent intent = this.data;
        int dataHash = intent == null ? 0 : intent.hashCode();
        int codeHash = code * 31;
        // Standard multiply-by-31 combination; for example, code 2 with null data gives 62. It
        // stays consistent with equals because both use the intent's own equals and hashCode.
        return codeHash + dataHash;
    }

    public String toString() {
        return "RouteResult(resultCode=" + this.resultCode + ", data=" + this.data + ')';
    }
}
