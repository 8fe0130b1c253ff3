/*
 * Holds the search screen's state in state flows: history, loading flag, results, suggestions, raw
 * query and search input. History is read from SearchHistoryStore on construction and capped at 16
 * entries; if more were stored, the capped list is written back on the IO dispatcher. Each flow is
 * also exposed through a second public field holding the same object, so a write through one name
 * is seen through the others.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.prefs.PrefStore;
import app.prefs.SharedPrefStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

public final class SearchViewModel extends ViewModel {
    /**
     * Fixed keyword list shared by every instance. listOf gives a read-only list.
     */
    public static final List<String> hotKeywords = CollectionsKt.listOf(new String[]{"周杰伦", "林俊杰", "薛之谦", "陈奕迅", "邓紫棋"});
    public final MutableStateFlow<List<String>> historyFlow;
    public final MutableStateFlow historyState;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow<Boolean> loadingState;
    /**
     * Trimmed text of the latest edit, set by the text watcher.
     */
    public String lastQuery = "";

    public final MutableStateFlow rawQuery = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow rawQueryState = rawQuery;
    public final MutableStateFlow searchInput = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow<String> searchInputState = searchInput;
    /* Names the plugin result tabs read: the submitted query and the selected source option id. */
    public final MutableStateFlow<String> queryFlow = rawQuery;
    public final MutableStateFlow<String> optionIdFlow = searchInput;
    /**
     * Job for the latest non-blank edit. It is replaced on each such edit and cancelled before the
     * next one.
     */
    public Job searchJob;
    public final MutableStateFlow<List<String>> resultsFlow;
    public final MutableStateFlow resultsState;

    public final MutableStateFlow suggestionsFlow;
    public final MutableStateFlow<List<String>> suggestionsState;
    /**
     * historyFlow must be assigned before the size check, because both the check and the
     * write-back read it.
     */
    public SearchViewModel() {
        SearchHistoryStore store = SearchHistoryStore.INSTANCE;
        store.getClass();
        PrefStore.TypedPrefMarker marker = SearchHistoryStore.companion;
        KProperty<Object>[] properties = SearchHistoryStore.kProperties;
        KProperty<Object> property = properties[0];
        marker.getClass();
        property.getClass();
        SharedPrefStore prefs = store.prefs;
        // A missing entry reads as null and is treated as an empty list.
        Iterable storedKeywords = prefs.getHistoryKeywords();
        List empty = CollectionsKt.emptyList();
        // take(16) keeps the first 16 entries, so 20 stored keywords leave 16 in the flow.
        MutableStateFlow mutable = StateFlowKt.MutableStateFlow(CollectionsKt.take(storedKeywords == null ? empty : storedKeywords, 16));
        this.historyFlow = mutable;
        this.historyState = mutable;
        KProperty<Object> property2 = properties[0];
        marker.getClass();
        property2.getClass();
        // Read a second time to compare the stored count with the kept count.
        List keywords = prefs.getHistoryKeywords();
        // Stored history longer than the kept part: write the trimmed list back
        if ((keywords == null ? empty : keywords).size() > ((List) this.historyFlow.getValue()).size()) {
            @DebugMetadata(c = "me.brinobex.music.search.SearchViewModel$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
            final class InitHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                public InitHistoryCoroutine(Continuation<? super InitHistoryCoroutine> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ((InitHistoryCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new InitHistoryCoroutine((Continuation) completion);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    // Writes the capped list back, so with 20 stored, entries 17 to 20 are dropped
                    // from storage.
                    SearchHistoryStore.INSTANCE.setHistoryKeywords((List) SearchViewModel.this.historyFlow.getValue());
                    return Unit.INSTANCE;
                }
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitHistoryCoroutine(null));
        }
        MutableStateFlow mutable2 = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = mutable2;
        this.loadingState = mutable2;
        // Results and suggestions start out empty, sharing the same empty list object with the
        // history fallback.
        MutableStateFlow mutable3 = StateFlowKt.MutableStateFlow(empty);
        this.resultsFlow = mutable3;
        this.resultsState = mutable3;
        MutableStateFlow mutable4 = StateFlowKt.MutableStateFlow(empty);
        this.suggestionsFlow = mutable4;
        this.suggestionsState = mutable4;
    }

    public final void setSearchInput(String keyword) {
        // A null keyword throws here before any state changes.
        keyword.getClass();
        MutableStateFlow searchInput = this.searchInput;
        // An equal value is skipped, so repeated selection of the same id emits nothing.
        if (!Intrinsics.areEqual(searchInput.getValue(), keyword)) {
            searchInput.getClass();
            searchInput.setValue(keyword);
        }
    }
}
