/*
 * Menu entry with the fixed label "评论". Clicking it only shows the short toast "敬请期待".
 */
package app.menu;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.ui.menu.MenuItem;

// 评论
public final class CommentMenuItem implements MenuItem {

    @Override
    public String getName() {
        return "评论";
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showShort("敬请期待");
    }
}
