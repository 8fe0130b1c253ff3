/*
 * Collects the views of the search screen layout into typed fields. These cover the header and
 * player bars, the history and hot-search flex layouts with their blocks, the suggestion and
 * result areas, a horizontal source strip, and a tab layout with a view pager. inflate builds the
 * tree and hands it to bind, which runs seventeen lookups in a fixed order. The first lookup that
 * finds nothing ends the search, its resource name is logged and null is returned, so a layout
 * lacking any one of these views gets no binding at all.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import util.ErrorLogger;
import me.brinobex.music.R;
import me.brinobex.music.widget.GlassBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * header and player are both GlassBarLayout, looked up under barHeader and barPlayer.
     */
    public final GlassBarLayout header;

    public final GlassBarLayout player;

    public final FlexboxLayout history;

    public final FlexboxLayout hot;

    public final LinearLayout historyList;

    /**
     * historyBlock and hotBlock come from llHistoryBlock and llHotBlock. They are separate views
     * from the flex layouts history and hot.
     */
    public final LinearLayout historyBlock;

    public final LinearLayout hotBlock;

    public final FrameLayout result;

    public final LinearLayout sources;

    public final LinearLayout suggest;

    public final LinearLayout suggestBlock;

    public final ScrollView historyScroll;

    public final HorizontalScrollView sourcesScroll;

    public final LinearLayout tabArea;

    /**
     * tabs and pager come from tabLayout and viewPage2. The binding only holds them and sets up no
     * link between them.
     */
    public final TabLayout tabs;

    public final ViewPager2 pager;

    /**
     * Takes root plus sixteen children in the same order bind finds them. Swapping two same-typed
     * arguments, such as the LinearLayouts, would compile but mix up the fields.
     */
    public SearchBinding(FrameLayout root, GlassBarLayout header,
            GlassBarLayout player, FlexboxLayout history,
            FlexboxLayout hot, LinearLayout historyList,
            LinearLayout historyBlock, LinearLayout hotBlock,
            FrameLayout result, LinearLayout sources, LinearLayout suggest,
            LinearLayout suggestBlock, ScrollView historyScroll,
            HorizontalScrollView sourcesScroll, LinearLayout tabArea,
            TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.header = header;
        this.player = player;
        this.history = history;
        this.hot = hot;
        this.historyList = historyList;
        this.historyBlock = historyBlock;
        this.hotBlock = hotBlock;
        this.result = result;
        this.sources = sources;
        this.suggest = suggest;
        this.suggestBlock = suggestBlock;
        this.historyScroll = historyScroll;
        this.sourcesScroll = sourcesScroll;
        this.tabArea = tabArea;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call always passes attachToRoot false, so it returns the layout root and not
     * parent. The manual add below then keeps that root for bind.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        int id;
        missingId: {
            // Example: a layout missing both barPlayer and tabLayout logs only the barPlayer name,
            // since the block is left at the first failed lookup.
            id = R.id.barHeader;
            GlassBarLayout header = (GlassBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.barPlayer;
            GlassBarLayout player = (GlassBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            // Required to exist, but not kept as a field.
            id = R.id.content;
            // Because this view is checked, a layout without it makes bind return null even though
            // nothing reads the view afterwards.
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.flHistory;
            FlexboxLayout history = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.flHot;
            FlexboxLayout hot = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.llHistory;
            LinearLayout historyList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.llHistoryBlock;
            LinearLayout historyBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyBlock == null) {
                break missingId;
            }

            id = R.id.llHotBlock;
            LinearLayout hotBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotBlock == null) {
                break missingId;
            }

            id = R.id.llResult;
            FrameLayout result = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            id = R.id.llSources;
            LinearLayout sources = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sources == null) {
                break missingId;
            }

            id = R.id.llSuggest;
            LinearLayout suggest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (suggest == null) {
                break missingId;
            }

            id = R.id.llSuggestBlock;
            LinearLayout suggestBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (suggestBlock == null) {
                break missingId;
            }

            id = R.id.scrollHistory;
            ScrollView historyScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (historyScroll == null) {
                break missingId;
            }

            id = R.id.scrollSources;
            // The cast must match the view's real class. A plain ScrollView with this ID would
            // throw ClassCastException rather than take the null path.
            HorizontalScrollView sourcesScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sourcesScroll == null) {
                break missingId;
            }

            id = R.id.tabArea;
            LinearLayout tabArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabArea == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewPage2;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view. The root cast to FrameLayout
            // is the final check.
            return new SearchBinding((FrameLayout) rootView, header, player, history, hot,
                    historyList, historyBlock, hotBlock, result, sources, suggest, suggestBlock,
                    historyScroll, sourcesScroll, tabArea, tabs, pager);
        }
        // id still holds the ID from the failed lookup, so this names exactly the view that broke
        // out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
