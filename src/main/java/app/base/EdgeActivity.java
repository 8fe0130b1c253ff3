package app.base;

import top.wangchenyan.common.ui.activity.BaseActivity;

import ui.insets.EdgeToEdgeHelper;

/**
 * The app's base activity. Its fragments share one edge-to-edge helper through it: the first one
 * that needs the helper creates it and stores it here.
 */
public abstract class EdgeActivity extends BaseActivity {
    public EdgeToEdgeHelper edgeHelper;
}
