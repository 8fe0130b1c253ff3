/*
 * Click listener with three behaviours. Action 0 stops playback on a PlayingActivity. Action 1
 * opens the /local_music route from a MineFragment. Any other value submits a search from a
 * SearchFragment. A submitted query hides the keyboard and resets the view model's search state,
 * then reports the search and moves the query to the front of the saved history.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelKt;

import app.player.PlayerControllerImpl;
import app.update.ReporterDefaults;
import app.update.StatsReportAction;
import top.wangchenyan.common.CommonApp;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.MediaType;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;
import search.SaveKeywordsCoroutine;
import search.SearchFragment;
import search.SearchViewModel;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchClick implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SearchClick(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                PathInterpolator interpolator = PlayingActivity.INTERPOLATOR;
                ((PlayerControllerImpl) playingActivity.getPlayerController()).stopPlayback();
                return;
            case 1:
                ((MineFragment) this.target).openUri("/local_music");
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                Editable text = searchFragment.getSearchInput().text.getText();
                CharSequence trimmed;
                String query;
                // A null Editable, or a null trim or toString result, collapses to the empty
                // string. Surrounding whitespace is also removed, so input of only spaces becomes
                // empty.
                if (text == null || (trimmed = StringsKt.trim(text)) == null || (query = trimmed.toString()) == null) {
                    query = "";
                }
                // An empty query ends the click with no state change at all.
                if (query.length() > 0) {
                    View input = searchFragment.getSearchInput().text;
                    input.getClass();
                    // The service is looked up by the name input_method. If the result is not an
                    // InputMethodManager, the keyboard step is skipped but focus is still cleared.
                    Object systemService = searchFragment.requireActivity().getSystemService("input_method");
                    InputMethodManager manager;
                    if (systemService instanceof InputMethodManager) {
                        manager = (InputMethodManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    // Focus is cleared after the keyboard is hidden, whether or not a manager was
                    // found.
                    input.clearFocus();
                    SearchViewModel viewModel = searchFragment.getViewModel();
                    MutableStateFlow historyFlow = viewModel.historyFlow;
                    if (query.length() != 0) {
                        viewModel.lastQuery = query;
                        // Any earlier search job still in flight is cancelled before the new
                        // query's state is published.
                        Job searchJob = viewModel.searchJob;
                        if (searchJob != null) {
                            searchJob.cancel(null);
                        }
                        // The previous results are replaced with an empty list, the query is
                        // published and loading is set to true, in that order, before the report
                        // and history update.
                        MutableStateFlow resultsFlow = viewModel.resultsFlow;
                        resultsFlow.getClass();
                        resultsFlow.setValue(EmptyList.INSTANCE);
                        MutableStateFlow queryFlow = viewModel.queryFlow;
                        queryFlow.getClass();
                        queryFlow.setValue(query);
                        MutableStateFlow loadingFlow = viewModel.loadingFlow;
                        Boolean loading = Boolean.TRUE;
                        loadingFlow.getClass();
                        loadingFlow.setValue(loading);
                        // The stats report is launched on ReporterDefaults.SCOPE with the label
                        // search, the application context and the query.
                        MediaType mediaType = ReporterDefaults.MEDIA_TYPE;
                        Context applicationContext = CommonApp.getApp().getApplicationContext();
                        BuildersKt.launch(ReporterDefaults.SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatsReportAction("search", applicationContext, query, null));
                        // Move the query to the front of the history and keep at most 16 entries
                        ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) historyFlow.getValue());
                        // Removing the query before inserting it at index 0 prevents duplicates.
                        // For example, history [a, b, c] with query b becomes [b, a, c].
                        list.remove(query);
                        list.add(0, query);
                        // take keeps the first 16 entries. A 16-entry history plus a new query
                        // drops the last, oldest entry.
                        List keywords = CollectionsKt.take(list, 16);
                        historyFlow.setValue(keywords);
                        // The trimmed list is published to historyFlow first, then saved by
                        // SaveKeywordsCoroutine on the IO dispatcher.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveKeywordsCoroutine(keywords, null));
                    }
                }
                return;
        }
    }
}
