/*
 * On click, marks the fragment as pulling, disables the pull button, shows a progress text and
 * launches PullSongsTask in the fragment's lifecycle scope.
 */
package account.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import c0.Coroutines;

public final class MusicImportClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public MusicImportClickListener(AccountFragment f) { this.fragment = f; }

    @Override public final void onClick(View it) {
        // Taps made while isPulling is still set start nothing.
        if (!fragment.isPulling) {
            fragment.isPulling = true;
            fragment.binding().pullButton.setEnabled(false);
            fragment.binding().pullStatusText.setText("正在从音动音乐拉取…");
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new PullSongsTask(fragment, null), 3);
        }
    }
}
