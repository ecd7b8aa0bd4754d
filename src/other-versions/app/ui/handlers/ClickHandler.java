// The library cases of the merged click listener app.ui.handlers.ClickHandler that no app file
// creates (Material date picker, side sheet and text-field end icons), kept as they stood.

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.u_2;

            case 2:
                /**
                 * Kind 2 hands the picker and the clicked view to MaterialDatePicker.i.
                 */
                MaterialDatePicker.i((MaterialDatePicker) this.target, view);
                return;
            case 3:
                /**
                 * Kind 3 passes only the side sheet object, not the view, to f_2.b.
                 */
                com.google.android.material.sidesheet.f_2.b((com.google.android.material.sidesheet.f_2) this.target);
                return;
            case 4:
                com.google.android.material.textfield.c_2 clearTextDelegate = (com.google.android.material.textfield.c_2) this.target;
                /**
                 * The EditText is read once from field i and used for the clear below.
                 */
                EditText editText = clearTextDelegate.i;
                // With no attached EditText nothing happens, not even the follow-up call. A null
                // Editable only skips the clear.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 5:
                ((com.google.android.material.textfield.i_2) this.target).u();
                return;
            case 6:
                u_2 endTextInputLayout = (u_2) this.target;
                EditText editText2 = endTextInputLayout.f;
                if (editText2 != null) {
                    // The cursor position is captured first because changing the transformation
                    // method resets the selection.
                    int selectionEnd = editText2.getSelectionEnd();
                    // f is read again for the test. It is the same field that was found non-null
                    // just above.
                    EditText editText3 = endTextInputLayout.f;
                    // This toggles the mode: masked text becomes plain, anything else becomes
                    // masked.
                    if (editText3 == null || !(editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        // Starting from plain text, the first click masks it with the shared
                        // PasswordTransformationMethod instance, and the next click sets null to
                        // show it again.
                        endTextInputLayout.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        endTextInputLayout.f.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is not
                    // restored.
                    if (selectionEnd >= 0) {
                        // setSelection with one index places a caret there, so an earlier selected
                        // range is not kept; only its end survives.
                        endTextInputLayout.f.setSelection(selectionEnd);
                    }
                    // q() runs after the mode and the cursor are set, and only when f is non-null.
                    endTextInputLayout.q();
                    return;
                }
                return;
