/*
 * On click, removes user_id from YdAccountManager's preferences with an asynchronous apply, sets
 * userIdState to null, then calls j_2.c with a fixed text.
 */
package account.ui;

import android.content.SharedPreferences;
import android.view.View;

/** Clears the stored account id and signs out. */
public final class LogoutClickListener implements View.OnClickListener {
    @Override public final void onClick(View it) {
        ((SharedPreferences) YdAccountManager.userPrefs.getValue()).edit().remove("user_id").apply();
        YdAccountManager.userIdState.setValue(null);
        com.google.gson.internal.j_2.c("已退出音动音乐账号");
    }
}
