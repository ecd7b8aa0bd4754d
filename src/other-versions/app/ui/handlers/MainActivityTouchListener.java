// The library cases of the merged touch listener app.ui.handlers.MainActivityTouchListener that no
// app file creates (Material SearchView and text-field end icon), kept as they stood.

import com.google.android.material.search.SearchView;

			case 1:
				/**
				 * Kind 1 returns SearchView.c's result, and that result decides whether the touch
				 * is consumed.
				 */
				return SearchView.c( (SearchView) target, view, motionEvent );
			default:
				com.google.android.material.textfield.i_2 endIconDelegate = (com.google.android.material.textfield.i_2 ) target;
				// On release (1), if more than 300 ms have passed since the time in o, or the
				// clock went back, m is cleared before u() runs. Afterwards m is set and o is
				// restamped.
				if ( motionEvent.getAction() == 1 )
				{
					// For o of 1000 and a release at 1450, elapsed is 450, so m is cleared before
					// u() runs.
					long elapsed = System.currentTimeMillis() - endIconDelegate.o;
					if (elapsed < 0 || elapsed > 300)
					{
						endIconDelegate.m = false;
					}
					endIconDelegate.u();
					endIconDelegate.m = true;
					endIconDelegate.o = System.currentTimeMillis();
				}
				/**
				 * Every action returns false here, so the touch is never consumed and the view
				 * still handles it.
				 */
				return false;
