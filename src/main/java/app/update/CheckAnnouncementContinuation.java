/*
 * Holds the suspended state of one checkAnnouncement call and resumes that call by invoking the
 * method again with itself.
 */
package app.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.remote.AnnouncementChecker", f = "AnnouncementChecker.kt", l = {25, 35}, m = "checkAnnouncement")
public final class CheckAnnouncementContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final AnnouncementChecker checker;

    public CheckAnnouncementContinuation(AnnouncementChecker announcementChecker, ContinuationImpl completion) {
        super(completion);
        this.checker = announcementChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then hands result and label
        // back to checkAnnouncement through this object.
        this.label |= Integer.MIN_VALUE;
        return this.checker.checkAnnouncement(this);
    }
}
