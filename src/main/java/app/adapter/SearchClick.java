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
import appcontext.AppConfig;
import collections.CollectionUtil;
import kotlin.collections.EmptyList;
import gc.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlowImpl;
import okhttp3.MediaType;
import launcher.Coroutines;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;
import search.SaveKeywordsCoroutine;
import search.SearchFragment;
import search.SearchViewModel;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Action 0 stops playback, 1 opens local music, and any other action runs a search from the
 * SearchFragment input.
 */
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
                Editable text = searchFragment.getSearchInput().editText.getText();
                CharSequence trimmed;
                String query;
                // A null text or a null trim result falls back to an empty query.
                if (text == null || (trimmed = StringUtils.trim(text)) == null || (query = trimmed.toString()) == null) {
                    query = "";
                }
                // An empty or whitespace-only query does nothing at all, and the keyboard stays
                // open.
                if (query.length() > 0) {
                    View input = searchFragment.getSearchInput().editText;
                    input.getClass();
                    // If the service is not an InputMethodManager, the keyboard is left as is, but
                    // focus is still cleared.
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
                    input.clearFocus();
                    SearchViewModel viewModel = searchFragment.getViewModel();
                    StateFlowImpl historyFlow = viewModel.historyFlow;
                    if (query.length() != 0) {
                        viewModel.lastQuery = query;
                        // Any running search job is cancelled, so only the new search keeps going.
                        Job searchJob = viewModel.searchJob;
                        if (searchJob != null) {
                            searchJob.cancel(null);
                        }
                        StateFlowImpl resultsFlow = viewModel.resultsFlow;
                        resultsFlow.getClass();
                        // Results are cleared before the new query and loading flag are published,
                        // so observers do not see old results with the new query.
                        resultsFlow.updateState(null, EmptyList.INSTANCE);
                        StateFlowImpl queryFlow = viewModel.queryFlow;
                        queryFlow.getClass();
                        queryFlow.updateState(null, query);
                        StateFlowImpl loadingFlow = viewModel.loadingFlow;
                        Boolean loading = Boolean.TRUE;
                        loadingFlow.getClass();
                        loadingFlow.updateState(null, loading);
                        MediaType mediaType = ReporterDefaults.MEDIA_TYPE;
                        Context applicationContext = AppConfig.getApp().getApplicationContext();
                        // The stats report is launched in the reporter scope, not the view model
                        // scope.
                        Coroutines.launch(ReporterDefaults.SCOPE, null, null, new StatsReportAction("search", applicationContext, query, null), 3);
                        // Move the query to the front of the history and keep at most 16 entries
                        ArrayList list = CollectionUtil.newArrayList((Collection) historyFlow.getValue());
                        // Removing the query first avoids duplicates. History [a, b, c] with query
                        // b becomes [b, a, c].
                        list.remove(query);
                        list.add(0, query);
                        // With 16 entries and a new query, the entry at the end is dropped.
                        List keywords = CollectionUtil.take(list, 16);
                        historyFlow.updateState(null, keywords);
                        // The capped list is saved on the IO dispatcher in the view model scope,
                        // after the in-memory history has been updated.
                        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.IO, null, new SaveKeywordsCoroutine(keywords, null), 2);
                    }
                }
                return;
        }
    }
}
