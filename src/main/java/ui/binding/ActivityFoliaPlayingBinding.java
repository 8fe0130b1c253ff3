/*
 * Holds typed references to the views of the activity_folia_playing layout, looked up once so
 * callers need no repeated id searches. inflate creates the layout and hands its root to bind.
 * bind resolves each required child by id in a fixed order, and builds the binding around the root
 * FrameLayout only when all of them are found. A missing child ends the lookup, logs the resource
 * name of the failing id through ErrorLogger and yields null instead of a binding, so callers must
 * check the result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import util.ErrorLogger;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.FoliaLyricView;
import me.brinobex.music.widget.FlowBackgroundView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor. bind is the path shown that creates an
 * instance, and only after it has checked that each view is non-null.
 */
public final class ActivityFoliaPlayingBinding implements ViewBinding {
    /**
     * Each child view field is non-null when the binding comes from bind, because bind returns
     * null early on any missing id.
     */
    public final FrameLayout flPlay;
    /**
     * bind casts the view found under flowBg to this app widget type, so the layout must declare
     * that class for the id or the cast throws ClassCastException.
     */
    public final FlowBackgroundView flowBg;
    /**
     * Cast from the id lookup like flowBg, so the layout must use this lyric view class for
     * flyFolia.
     */
    public final FoliaLyricView flyFolia;
    public final ImageView ivClose;
    public final ImageView ivMode;
    public final ImageView ivNext;
    public final ImageView ivPanel;
    public final ImageView ivPlay;
    public final ImageView ivPlaylist;
    public final ImageView ivPrev;
    public final ConstraintLayout llContent;
    public final LinearLayout llControls;
    public final LinearLayout llTitle;
    /**
     * The Material progress indicator type is also reached by a cast, so the layout entry must be
     * that class or a subclass.
     */
    public final CircularProgressIndicator loadingProgress;
    /**
     * This is the view passed to bind, cast to FrameLayout rather than found by id; getRoot
     * returns it.
     */
    public final FrameLayout rootView;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvLrcLabel;
    public final TextView tvQualityState;
    public final TextView tvSinger;
    public final TextView tvSong;
    public final TextView tvTotalTime;

    /**
     * Stores the views as given, without checks. The arguments come in a different order from the
     * field declarations, with rootView first.
     */
    public ActivityFoliaPlayingBinding(FrameLayout rootView, FrameLayout flPlay, FlowBackgroundView flowBg, FoliaLyricView flyFolia, ImageView ivClose, ImageView ivMode, ImageView ivNext, ImageView ivPanel, ImageView ivPlay, ImageView ivPlaylist, ImageView ivPrev, ConstraintLayout llContent, LinearLayout llControls, LinearLayout llTitle, CircularProgressIndicator loadingProgress, SeekBar sbProgress, TextView tvCurrentTime, TextView tvLrcLabel, TextView tvQualityState, TextView tvSinger, TextView tvSong, TextView tvTotalTime) {
        this.rootView = rootView;
        this.flPlay = flPlay;
        this.flowBg = flowBg;
        this.flyFolia = flyFolia;
        this.ivClose = ivClose;
        this.ivMode = ivMode;
        this.ivNext = ivNext;
        this.ivPanel = ivPanel;
        this.ivPlay = ivPlay;
        this.ivPlaylist = ivPlaylist;
        this.ivPrev = ivPrev;
        this.llContent = llContent;
        this.llControls = llControls;
        this.llTitle = llTitle;
        this.loadingProgress = loadingProgress;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvLrcLabel = tvLrcLabel;
        this.tvQualityState = tvQualityState;
        this.tvSinger = tvSinger;
        this.tvSong = tvSong;
        this.tvTotalTime = tvTotalTime;
    }

    /**
     * Returns the root FrameLayout typed as View, as the ViewBinding interface requires.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root.
     */
    public static ActivityFoliaPlayingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static ActivityFoliaPlayingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false for attaching, and the root is added by hand afterwards.
        // This way bind runs on the layout root itself, not on the parent that inflate returns
        // when it attaches.
        View root = layoutInflater.inflate(R.layout.activity_folia_playing, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id in order and keeps the id being tried in id, so on failure the logged name
     * is the first child that was absent.
     */
    public static ActivityFoliaPlayingBinding bind(View view) {
        int id = R.id.flBackground;
        // flBackground is only checked for presence; its view is not stored in any field.
        if (((FrameLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.flPlay;
            FrameLayout flPlay = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flPlay != null) {
                id = R.id.flowBg;
                FlowBackgroundView flowBg = (FlowBackgroundView) ViewBindings.findChildViewById(view, id);
                if (flowBg != null) {
                    id = R.id.flyFolia;
                    FoliaLyricView flyFolia = (FoliaLyricView) ViewBindings.findChildViewById(view, id);
                    if (flyFolia != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivClose != null) {
                            id = R.id.ivMode;
                            ImageView ivMode = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivMode != null) {
                                id = R.id.ivNext;
                                ImageView ivNext = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivNext != null) {
                                    id = R.id.ivPanel;
                                    ImageView ivPanel = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivPanel != null) {
                                        id = R.id.ivPlay;
                                        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (ivPlay != null) {
                                            id = R.id.ivPlaylist;
                                            ImageView ivPlaylist = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (ivPlaylist != null) {
                                                id = R.id.ivPrev;
                                                ImageView ivPrev = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (ivPrev != null) {
                                                    id = R.id.llContent;
                                                    ConstraintLayout llContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (llContent != null) {
                                                        id = R.id.llControls;
                                                        LinearLayout llControls = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (llControls != null) {
                                                            id = R.id.llProgress;
                                                            // As with flBackground, llProgress must exist, but
                                                            // the binding keeps no reference to it.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                                                id = R.id.llTitle;
                                                                LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (llTitle != null) {
                                                                    id = R.id.loadingProgress;
                                                                    CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                                    if (loadingProgress != null) {
                                                                        id = R.id.sbProgress;
                                                                        SeekBar sbProgress = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                                        if (sbProgress != null) {
                                                                            id = R.id.tvCurrentTime;
                                                                            TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvCurrentTime != null) {
                                                                                id = R.id.tvLrcLabel;
                                                                                TextView tvLrcLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvLrcLabel != null) {
                                                                                    id = R.id.tvQualityState;
                                                                                    TextView tvQualityState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvQualityState != null) {
                                                                                        id = R.id.tvSinger;
                                                                                        TextView tvSinger = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvSinger != null) {
                                                                                            id = R.id.tvSong;
                                                                                            TextView tvSong = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvSong != null) {
                                                                                                id = R.id.tvTotalTime;
                                                                                                TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvTotalTime != null) {
                                                                                                    // Reached only when every lookup succeeded. view is
                                                                                                    // cast to FrameLayout, so the layout root must be
                                                                                                    // one.
                                                                                                    return new ActivityFoliaPlayingBinding((FrameLayout) view, flPlay, flowBg, flyFolia, ivClose, ivMode, ivNext, ivPanel, ivPlay, ivPlaylist, ivPrev, llContent, llControls, llTitle, loadingProgress, sbProgress, tvCurrentTime, tvLrcLabel, tvQualityState, tvSinger, tvSong, tvTotalTime);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the log; the method then
        // returns null rather than throwing.
        ErrorLogger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
