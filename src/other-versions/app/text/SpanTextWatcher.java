/*
 * Runs SpanProcessor over text typed into an EditText. On each change that adds or replaces
 * characters, state 1 processes just the changed range. States 0 and 3 register one reused
 * SelectionRestoreTask to reprocess everything later, and any other state does nothing.
 */
package app.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import processing.SpanProcessor;

public final class SpanTextWatcher implements TextWatcher {
   public final EditText editText;
   /**
    * Created on first need and reused afterwards, so each registration passes the same object.
    */
   public SelectionRestoreTask restoreTask;
   /**
    * True from construction; while false, onTextChanged does nothing.
    */
   public boolean enabled;

   public SpanTextWatcher(EditText editText) {
      this.editText = editText;
      this.enabled = true;
   }

   /**
    * Acts only when activeEmojis is 1 and the view is attached. The selection is saved first
    * because processing the whole text can move it, then put back: for example start 3 and end -1
    * place the caret at 3.
    */
   public static void restoreSelection(EditText editText, int activeEmojis) {
      if (activeEmojis == 1 && editText != null && editText.isAttachedToWindow()) {
         Editable text = editText.getEditableText();
         int selectionStart = Selection.getSelectionStart(text);
         int selectionEnd = Selection.getSelectionEnd(text);
         SpanProcessor spanRepository = SpanProcessor.getInstance();
         int textLength = text == null ? 0 : text.length();
         spanRepository.process(text, 0, textLength);
         if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(text, selectionStart, selectionEnd);
         } else if (selectionStart >= 0) {
            Selection.setSelection(text, selectionStart);
         } else if (selectionEnd >= 0) {
            Selection.setSelection(text, selectionEnd);
         }
      }
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      EditText editText = this.editText;
      // Requiring before <= count skips edits that shrink the text; deleting one character gives
      // before 1 and count 0.
      if (!editText.isInEditMode() && this.enabled && SpanProcessor.instance != null && before <= count && s instanceof Spannable) {
         int selection = SpanProcessor.getInstance().getState();
         if (selection != 0) {
            if (selection != 1) {
               if (selection != 3) {
                  return;
               }
            } else {
               Spannable spannable = (Spannable)s;
               SpanProcessor.getInstance().process(spannable, start, start + count);
               return;
            }
         }

         // Not ready yet: process the whole text once loading has finished
         SpanProcessor spanRepository = SpanProcessor.getInstance();
         if (this.restoreTask == null) {
            this.restoreTask = new SelectionRestoreTask(editText);
         }

         spanRepository.registerCallback(this.restoreTask);
      }
   }
}
