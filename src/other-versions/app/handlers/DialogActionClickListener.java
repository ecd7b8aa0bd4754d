// The library case of the merged listener app.handlers.DialogActionClickListener that no app file
// creates (Material Snackbar's action), kept as it stood.

import com.google.android.material.snackbar.Snackbar;

        // Any nonzero kind forwards to Snackbar.a, with first as the Snackbar and second as its
        // listener.
        if (this.kind != 0) {
            // The clicked view is passed on after the Snackbar and its listener.
            Snackbar.a((Snackbar) this.first, (View.OnClickListener) this.second, view);
            return;
        }
