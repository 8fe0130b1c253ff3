/*
 * Handles the stop button during an import. It sets the fragment's finishing flag, which
 * ImportingFlagProvider reports, and changes the loading text and stop button to show the request.
 */
package app.mine.playlist;

import android.view.View;

/** 停止按钮：请求在已拉取的部分导入完后收尾。 */
public final class FinishClickListener implements View.OnClickListener {
    public final PlatformImportFragment fragment;

    public FinishClickListener(PlatformImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        // ImportClickListener resets this to false when it starts an import, so a stop request
        // only affects the current run.
        this.fragment.finishing = true;
        this.fragment.getBinding().tvLoading.setText("正在收尾…");
        // Disabling the button turns later taps into no-ops, so finishing is set only once per
        // run.
        this.fragment.getBinding().btnStop.setEnabled(false);
    }
}
