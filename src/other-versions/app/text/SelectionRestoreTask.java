/*
 * Holds the EditText weakly; when the processor runs this callback, the field's whole text is
 * reprocessed and its selection put back, if the view still exists.
 */
package app.text;

import android.widget.EditText;

import java.lang.ref.WeakReference;

import processing.LoadCallback;

public final class SelectionRestoreTask extends LoadCallback {
   public final WeakReference editText;

   public SelectionRestoreTask(EditText editText) {
      this.editText = new WeakReference<>(editText);
   }

   @Override
   public final void run() {
      SpanTextWatcher.restoreSelection((EditText)this.editText.get(), 1);
   }
}
