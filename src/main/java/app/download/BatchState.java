/*
 * Immutable snapshot of a batch download: the total, done and failed counts, the title being
 * worked on and a finished flag. equals compares every field, so setting an equal state on a state
 * flow counts as no change. DownloadConfirmAction builds the first snapshot with done and failed
 * at zero.
 */
package app.download;


import kotlin.jvm.internal.Intrinsics;


/** Snapshot of a batch download's progress. */
public final class BatchState {
    public final int total;
    public final int done;
    public final int failed;
    public final String current;
    public final boolean finished;

    public BatchState(int total, int done, int failed, String current, boolean finished) {
        this.total = total;
        this.done = done;
        this.failed = failed;
        this.current = current;
        this.finished = finished;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatchState)) {
            return false;
        }
        BatchState other = (BatchState) o;
        if (total != other.total) {
            return false;
        }
        if (done != other.done) {
            return false;
        }
        if (failed != other.failed) {
            return false;
        }
        // Intrinsics.areEqual treats two null titles as equal, so current may be null here.
        if (!Intrinsics.areEqual(current, other.current)) {
            return false;
        }
        return finished == other.finished;
    }

    @Override
    public final int hashCode() {
        // Folds each count in with multiplier 31. For example, total=3, done=1 and failed=0 give
        // ((3*31+1)*31+0)*31 = 90334 before the title is added.
        int result = ((total * 31 + done) * 31 + failed) * 31;
        // A null title adds 0. The flag adds 1231 for true and 1237 for false, the same constants
        // Boolean.hashCode uses, which keeps hashCode consistent with equals.
        return (result + (current == null ? 0 : current.hashCode())) * 31 + (finished ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("BatchState(total=").append(total).append(", done=").append(done).append(", failed=").append(failed)
                .append(", current=").append(current).append(", finished=").append(finished).append(")").toString();
    }
}
