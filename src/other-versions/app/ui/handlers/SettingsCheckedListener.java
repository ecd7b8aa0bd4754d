// The library case of the merged listener app.ui.handlers.SettingsCheckedListener that no app
// file creates (Material Chip), kept as it stood.

			default:
				/**
				 * Passes the chip, the button that changed and its new checked state to Chip.a.
				 */
				Chip.a( (Chip) callback, compoundButton, isChecked );
				break;
