/*
 * Function1 that does one of three jobs, chosen by the arm fixed at construction: it sets an
 * engine parameter from a slider percentage, reads every user playlist row from a SQLite
 * connection, or tests whether a weak reference has been cleared. Any Throwable raised in an arm,
 * including checked exceptions from the statement, is rethrown unchanged through sneakyThrow.
 */
package app.effect;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.music.entity.UserPlaylistEntity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectDispatcher implements Function1 {
            /**
             * 0 sets the engine value, 1 runs the playlist query, and any other value checks a
             * WeakReference.
             */
            public final int arm;

            public EffectDispatcher(int action) {
                this.arm = action;
            }

            @Override
            public final Object invoke(Object target) {
                try {
                    switch (arm) {
                        case 0: {
                            int value = (Integer) target;
                            List<String> names = EqualizerFragment.engineNames;
                            NativeSoundEngine.INSTANCE.setParamPercent(5, value);
                            return Unit.INSTANCE;
                        }
                        case 1: {
                            SQLiteConnection db = (SQLiteConnection) target;
                            // Rows come back oldest first, ordered by create_time.
                            SQLiteStatement q = db.prepare("SELECT * FROM user_playlist ORDER BY create_time ASC");
                            try {
                                // Column indices are looked up by name once, before stepping, so a
                                // missing column throws before any row is read.
                                int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(q, "id");
                                int nameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(q, "name");
                                int coverIdx = SQLiteStatementUtil.getColumnIndexOrThrow(q, "cover");
                                int timeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(q, "create_time");
                                ArrayList<UserPlaylistEntity> result = new ArrayList<>();
                                // step() returns false after the last row, so an empty table gives
                                // an empty list.
                                while (q.step()) {
                                    result.add(new UserPlaylistEntity(q.getLong(idIdx), q.getText(nameIdx), q.getText(coverIdx), q.getLong(timeIdx)));
                                }
                                return result;
                            } finally {
                                // Closes the statement whether the loop returns normally or
                                // throws.
                                q.close();
                            }
                        }
                        default: {
                            Reference ref = (WeakReference) target;
                            // True once the referent has been collected or cleared.
                            return ref.get() == null;
                        }
                    }
                } catch (Throwable thrown) {
                    // The cast inside sneakyThrow is erased at run time, so the original throwable
                    // propagates as it is; the throw keyword here only satisfies Java's rule that
                    // the path must end.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions from the database statement without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
