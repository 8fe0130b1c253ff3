package app.download

/** The same batch snapshot with some fields replaced. */
fun BatchState.copy(
    total: Int = this.total,
    done: Int = this.done,
    failed: Int = this.failed,
    current: String? = this.current,
    finished: Boolean = this.finished,
): BatchState = BatchState(total, done, failed, current, finished)
