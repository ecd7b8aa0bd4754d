/*
 * Builds the page-grid bottom sheet on the activity's secondary dialog context, creating a fresh
 * SheetDialog on every click, or leaves the app for the home screen. The page cells receive an
 * AnimationVisibilityCallback of kind 3, which shows the top button.
 */
package app.ui.handlers;

import app.adapters.PageGridAdapter;
import app.clock.SheetDialog;
import app.handlers.ActivityDismissListener;
import app.handlers.MainDialogContext;
import app.handlers.ReturnOnCancelListener;
import app.util.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * Kind 0 opens the sheet of the page grid; any other kind hides the top button and sends the
 * user to the home screen.
 */
public final class MainActivityClickListener implements View.OnClickListener
{
	public final MainActivity activity;
	public final int kind;

	public MainActivityClickListener( MainActivity mainActivity , int kind)
	{
		this.kind = kind;
		this.activity = mainActivity;
	}

	@Override
	public final void onClick( View view )
	{
		switch ( kind )
		{
			case 0:
				MainDialogContext dialogContext2 = activity.secondaryDialogContext;
				AnimationVisibilityCallback animationVisibilityCallback = new AnimationVisibilityCallback(activity,3);
				Activity activity2 = dialogContext2.activity;
				LayoutInflater inflater = LayoutInflater.from(activity2);
				// Any earlier dialog held by the context is replaced rather than reused.
				dialogContext2.dialog = new SheetDialog(activity2);
				View contentView = inflater.inflate(2131427492, null);
				dialogContext2.dialog.setContentView(contentView);
				dialogContext2.dialog.setCancelable(true);
				TextView textView = (TextView) contentView.findViewById(2131231078);
				Context context = dialogContext2.context;
				textView.setTypeface(app.fonts.FontCache.heading(context));
				// A Dialog keeps one cancel listener, so the ReturnOnCancelListener kind 1 set
				// below replaces this one.
				dialogContext2.dialog.setOnCancelListener(new ReturnOnCancelListener(dialogContext2,0));
				dialogContext2.dialog.setOnDismissListener(new ActivityDismissListener(dialogContext2,4));
				RecyclerView recyclerView = (RecyclerView) contentView.findViewById(2131230804);
				// The page cells are laid out three per row.
				recyclerView.setLayoutManager( new GridLayoutManager( activity2, 3 ) );
				recyclerView.setAdapter( new PageGridAdapter( context, animationVisibilityCallback ) );
				dialogContext2.dialog.setOnCancelListener( new ReturnOnCancelListener( dialogContext2, 1 ) );
				// This runs after setContentView, because only then does the content view have the
				// sheet container as its parent.
				BottomSheetBehavior.from( (View) contentView.getParent() ).setPeekHeight( AppUtils.getPeekHeight() );
				// The sheet is shown only while the activity is not finishing. The dialog was just
				// created, so the null and showing checks always pass here.
				if ( !activity2.isFinishing() ) {
					Dialog dialog = dialogContext2.dialog;
					if (dialog == null || !dialog.isShowing()) {
						dialogContext2.dialog.show();
					}
				}
				break;
			default:
				activity.hideTopButton();
				Intent intent = new Intent( "android.intent.action.MAIN" );
				intent.addCategory( "android.intent.category.HOME" );
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				Context context2 = AppUtils.getTopContext();
				// Starting an activity from a context that is not an Activity needs
				// FLAG_ACTIVITY_NEW_TASK, and setFlags above already sets it for every context.
				if ( !( context2 instanceof Activity ) )
				{
					intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				}
				context2.startActivity( intent );
				break;
		}
	}
}
