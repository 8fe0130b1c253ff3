/*
 * Binds one row of the item_plugin list: a more icon, an enable switch, a format tag, and name,
 * summary and update-tag texts under a LinearLayout root. inflate creates the row, and bind
 * resolves all six children by id. A binding is built only when all six are present. If one is
 * missing, bind stops at it, logs its resource name and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.shape.view.ShapeTextView;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PluginItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView moreIcon;

    public final SwitchMaterial enabledSwitch;

    public final ShapeTextView formatText;

    public final TextView nameText;

    public final TextView summaryText;

    public final TextView updateTagText;

    /**
     * Fields receive bind's lookups in order, renamed: ivMore to moreIcon, switchEnabled to
     * enabledSwitch, tvFormat to formatText, and so on. No null checks are made.
     */
    public PluginItemBinding(LinearLayout root, AppCompatImageView moreIcon,
                             SwitchMaterial enabledSwitch, ShapeTextView formatText,
                             TextView nameText, TextView summaryText, TextView updateTagText) {
        this.root = root;
        this.moreIcon = moreIcon;
        this.enabledSwitch = enabledSwitch;
        this.formatText = formatText;
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.updateTagText = updateTagText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PluginItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the row to parent only when attachToParent is true.
     * parent must be non-null in that case.
     */
    public static PluginItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PluginItemBinding bind(View rootView) {
        // id is reassigned before every lookup so a break leaves the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.ivMore;
            // The cast requires the view under ivMore to be an AppCompatImageView or a subclass.
            // Another class throws ClassCastException.
            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.switchEnabled;
            // The cast expects the Material Components SwitchMaterial under switchEnabled, not a
            // plain Switch.
            SwitchMaterial switchEnabled = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switchEnabled == null) {
                break missingId;
            }
            id = R.id.tvFormat;
            ShapeTextView tvFormat = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormat == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvSummary;
            TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tvUpdateTag;
            TextView tvUpdateTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTag == null) {
                break missingId;
            }

            return new PluginItemBinding((LinearLayout) rootView, ivMore, switchEnabled, tvFormat,
                    tvName, tvSummary, tvUpdateTag);
        }
        // The shared failure path logs the missing view's resource name and returns null, so
        // callers must check the result.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
