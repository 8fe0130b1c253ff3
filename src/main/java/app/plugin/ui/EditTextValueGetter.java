/*
 * Value getter for a free-text plugin variable that reads the edit field each time it is invoked.
 */
package app.plugin.ui;

import android.text.Editable;

import com.hjq.shape.view.ShapeEditText;
import kotlin.jvm.functions.Function0;

public final class EditTextValueGetter implements Function0 {
    public final ShapeEditText editText;

    public EditTextValueGetter(ShapeEditText shapeEditText) {
        this.editText = shapeEditText;
    }

    @Override
    public final Object invoke() {
        Editable text = this.editText.getText();
        String obj = text == null ? null : text.toString();
        // A null Editable or null string becomes "", so callers always get a non-null String.
        return obj == null ? "" : obj;
    }
}
