/*
 * Binds the activity_settings layout: a body frame, a backdrop image, a content column, a
 * NestedScrollView and a scrim view under a LinearLayout root. bind checks all five children in
 * order and returns a binding only when each is found. Otherwise it logs the first missing id and
 * returns null. inflate creates the tree and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;

    public final FrameLayout settingsBodyFrame;

    public final ImageView backdropImage;

    public final LinearLayout settingsContent;

    public final NestedScrollView scrollView;

    /**
     * Typed as plain View, so whatever view class sits under vGlassScrim is accepted.
     */
    public final View glassScrim;

    /**
     * Stores bind's lookups in order under renamed fields, such as ivGlassBackdrop as
     * backdropImage and scrollSettings as scrollView. Nothing is checked.
     */
    public SettingsBinding(LinearLayout root, FrameLayout settingsBodyFrame,
                           ImageView backdropImage, LinearLayout settingsContent,
                           NestedScrollView scrollView, View glassScrim) {
        this.root = root;
        this.settingsBodyFrame = settingsBodyFrame;
        this.backdropImage = backdropImage;
        this.settingsContent = settingsContent;
        this.scrollView = scrollView;
        this.glassScrim = glassScrim;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params only. addView is called separately and needs a non-null
     * parent when attachToParent is true.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id follows each lookup so that after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.flSettingsBody;
            FrameLayout flSettingsBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSettingsBody == null) {
                break missingId;
            }
            id = R.id.ivGlassBackdrop;
            ImageView ivGlassBackdrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGlassBackdrop == null) {
                break missingId;
            }
            id = R.id.llSettingsContent;
            LinearLayout llSettingsContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSettingsContent == null) {
                break missingId;
            }
            id = R.id.scrollSettings;
            NestedScrollView scrollSettings = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollSettings == null) {
                break missingId;
            }
            id = R.id.vGlassScrim;
            // No cast is applied, so this lookup can fail only by returning null.
            View vGlassScrim = ViewBindings.findChildViewById(rootView, id);
            if (vGlassScrim == null) {
                break missingId;
            }

            return new SettingsBinding((LinearLayout) rootView, flSettingsBody, ivGlassBackdrop,
                    llSettingsContent, scrollSettings, vGlassScrim);
        }
        // Reached only through a break. The int id becomes a resource name in the log message, and
        // the method returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
