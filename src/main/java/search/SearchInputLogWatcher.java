/*
 * Debug watcher that logs each pending edit to the search field. Before the text changes, it logs
 * the current length, edit position, deleted and inserted counts, cursor start and focus under the
 * SearchInput tag.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.hjq.shape.view.ShapeEditText;

public final class SearchInputLogWatcher implements TextWatcher {
    public final ShapeEditText editText;

    public SearchInputLogWatcher(ShapeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This callback and onTextChanged only null-check their argument.
        editable.getClass();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
        int length = charSequence.length();
        int selectionStart = this.editText.getSelectionStart();
        boolean isFocused = this.editText.isFocused();
        // Example: typing one character at the end of "abc" logs len=3 at=3 del=0 ins=1.
        StringBuilder builder = new StringBuilder("before len=").append(length).append(" at=").append(i).append(" del=");
        builder.append(i2).append(" ins=").append(i3).append(" sel=");
        builder.append(selectionStart);
        builder.append(" focused=");
        builder.append(isFocused);
        Log.d("SearchInput", builder.toString());
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
    }
}
