/*
 * Binds the fragment_plugin screen: batch-delete, scan and smart-switch buttons, a filter field, a
 * header, the plugin RecyclerView, a scan bar and five text controls. bind looks up fourteen
 * children in a fixed order and returns a binding only when all are found. Two of them, content
 * and pbScan, are required but kept in no field. Three further buttons are not checked by bind.
 * Getters fetch them on each call, so they may be absent without bind failing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;

import me.brinobex.music.R;
import me.brinobex.music.widget.GlassBarLayout;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PluginFragmentBinding implements ViewBinding {
    public final LinearLayout root;

    public final ShapeButton batchDeleteButton;

    public final ShapeButton scanPluginsButton;

    public final ShapeButton smartSwitchButton;

    public final ShapeEditText filterEdit;

    public final LinearLayout header;

    public final RecyclerView recyclerView;

    /**
     * bind casts the view with id scanBar to GlassBarLayout, so the layout must use that widget
     * class there.
     */
    public final GlassBarLayout scanBar;

    public final TextView cancelScanText;

    public final TextView checkUpdateText;

    public final TextView enabledCountText;

    public final TextView scanProgressText;

    public final TextView toggleAllText;

    /**
     * Takes twelve child views in bind's lookup order, leaving out content and pbScan. No argument
     * is validated, so a direct caller can pass nulls.
     */
    public PluginFragmentBinding(LinearLayout root, ShapeButton batchDeleteButton,
                                 ShapeButton scanPluginsButton, ShapeButton smartSwitchButton,
                                 ShapeEditText filterEdit, LinearLayout header,
                                 RecyclerView recyclerView, GlassBarLayout scanBar,
                                 TextView cancelScanText, TextView checkUpdateText,
                                 TextView enabledCountText, TextView scanProgressText,
                                 TextView toggleAllText) {
        this.root = root;
        this.batchDeleteButton = batchDeleteButton;
        this.scanPluginsButton = scanPluginsButton;
        this.smartSwitchButton = smartSwitchButton;
        this.filterEdit = filterEdit;
        this.header = header;
        this.recyclerView = recyclerView;
        this.scanBar = scanBar;
        this.cancelScanText = cancelScanText;
        this.checkUpdateText = checkUpdateText;
        this.enabledCountText = enabledCountText;
        this.scanProgressText = scanProgressText;
        this.toggleAllText = toggleAllText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    /** The "导入本地" button (id btnImportLocal), looked up on demand. */
    public ShapeButton getBtnImportLocal() {
        // findViewById runs on every call, is not cached, and also matches root itself. It returns
        // null if the layout has no such id. The generic result is cast to ShapeButton on return,
        // so a view of another type throws ClassCastException.
        return root.findViewById(R.id.btnImportLocal);
    }

    /** The "手动添加" button (id btnAddManual), looked up on demand. */
    public ShapeButton getBtnAddManual() {
        // Same uncached lookup as above. The result is null if btnAddManual is absent, since bind
        // never checks for it.
        return root.findViewById(R.id.btnAddManual);
    }

    /** The "帮助" button (id btnHelp), looked up on demand. */
    public ShapeButton getBtnHelp() {
        // Same uncached lookup. A missing btnHelp yields null rather than a bind failure.
        return root.findViewById(R.id.btnHelp);
    }

    public static PluginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, using parent only for layout params, then calls addView when
     * attachToParent is true. That call needs a non-null parent.
     */
    public static PluginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PluginFragmentBinding bind(View rootView) {
        // id always holds the id being looked up, so the error path below reports the first
        // failing one. For example, if only etFilter is missing, the log names etFilter.
        int id;
        missingId: {
            id = R.id.btnBatchDelete;
            ShapeButton btnBatchDelete = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBatchDelete == null) {
                break missingId;
            }
            id = R.id.btnScanPlugins;
            ShapeButton btnScanPlugins = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnScanPlugins == null) {
                break missingId;
            }
            id = R.id.btnSmartSwitch;
            ShapeButton btnSmartSwitch = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSmartSwitch == null) {
                break missingId;
            }
            // content is required to exist, but it is discarded after this check.
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.etFilter;
            ShapeEditText etFilter = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFilter == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The progress bar must be found for bind to succeed, yet no field exposes it.
            id = R.id.pbScan;
            ProgressBar pbScan = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbScan == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.scanBar;
            GlassBarLayout scanBar = (GlassBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (scanBar == null) {
                break missingId;
            }
            id = R.id.tvCancelScan;
            TextView tvCancelScan = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancelScan == null) {
                break missingId;
            }
            id = R.id.tvCheckUpdate;
            TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckUpdate == null) {
                break missingId;
            }
            id = R.id.tvEnabledCount;
            TextView tvEnabledCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnabledCount == null) {
                break missingId;
            }
            id = R.id.tvScanProgress;
            TextView tvScanProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScanProgress == null) {
                break missingId;
            }
            id = R.id.tvToggleAll;
            TextView tvToggleAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToggleAll == null) {
                break missingId;
            }

            // Argument order follows the lookups above, minus content and pbScan. A reordering
            // here must match the constructor's parameter list.
            return new PluginFragmentBinding((LinearLayout) rootView, btnBatchDelete, btnScanPlugins,
                    btnSmartSwitch, etFilter, header, recyclerView, scanBar, tvCancelScan,
                    tvCheckUpdate, tvEnabledCount, tvScanProgress, tvToggleAll);
        }
        // Reached only by a break. The method logs the missing id's resource name and returns null
        // instead of throwing.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
