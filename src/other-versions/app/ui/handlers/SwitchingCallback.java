// The library methods of the merged callback app.ui.handlers.SwitchingCallback that no app file
// uses (Media3, Material, transition, Guava, Gson lambdas), kept as they stood, with the class line
// they had.

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.transition.x_2;
import androidx.transition.y_2;
import androidx.transition.z_2;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.io.T_2;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import app.common.ActionCallback;

/**
 * One object stands in for many one-method interfaces. The a, b, construct and get methods switch
 * on kind, while apply, c, countLength and decode ignore it.
 */
public final class SwitchingCallback implements ClockValueListener, androidx.media3.common.k_2, ActionCallback, BitmapFactoryImageDecoder.BitmapDecoder, y_2, ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.android.material.internal.f_2, TextInputLayout.LengthCounter, T_2, ObjectConstructor

	@Override
	public void a( x_2 listener, z_2 transition, boolean isReversed )
	{
		switch ( this.kind )
		{
			// Kinds 8 to 11 map to c, e, f and a respectively; every other kind calls g().
			case 8:
				// Each branch returns at once, so exactly one listener method runs per call.
				listener.c( transition );
				return;
			case 9:
				listener.e( transition );
				return;
			case 10:
				listener.f( transition );
				return;
			case 11:
				// Kind 11 calls a() with no arguments, so the transition is not passed on.
				listener.a();
				return;
			default:
				listener.g();
				return;
		}
	}

	@Override
	public CornerSize apply( CornerSize cornerSize )
	{
		// This ignores kind: every instance delegates to the same static MaskableFrameLayout.a.
		return MaskableFrameLayout.a( cornerSize );
	}

	@Override
	public void b( ValueAnimator valueAnimator, View view )
	{
		switch ( this.kind )
		{
			// Kinds 14 to 16 call d, a and b respectively; any other kind calls c.
			case 14:
				MultiViewUpdateListener.d( valueAnimator, view );
				return;
			case 15:
				MultiViewUpdateListener.a( valueAnimator, view );
				return;
			case 16:
				MultiViewUpdateListener.b( valueAnimator, view );
				return;
			default:
				MultiViewUpdateListener.c( valueAnimator, view );
				return;
		}
	}

	@Override
	public void c( Object listener, androidx.media3.common.n_2 flags )
	{
		// The interface types listener as Object, so it is cast to AnalyticsListener here, and
		// flags go through unchanged.
		DefaultAnalyticsCollector.p0( (AnalyticsListener) listener, flags );
	}

	@Override
	public Object construct()
	{
		switch ( kind )
		{
			// Kinds 22 to 28 pick a specific factory; any other kind returns r().
			case 22:
				return ConstructorConstructor.p();
			case 23:
				return ConstructorConstructor.c();
			case 24:
				return ConstructorConstructor.j();
			case 25:
				return ConstructorConstructor.a();
			case 26:
				return ConstructorConstructor.h();
			case 27:
				return ConstructorConstructor.b();
			case 28:
				return ConstructorConstructor.l();
			default:
				// Every kind without its own case, including 0, falls to r().
				return ConstructorConstructor.r();
		}
	}

	@Override
	public int countLength( Editable editable )
	{
		// The count comes from the static TextInputLayout.b for every kind.
		return TextInputLayout.b( editable );
	}

	@Override
	public Bitmap decode( byte[] data, int length )
	{
		// The arguments go to Factory.a in the opposite order: length first, then data.
		return BitmapFactoryImageDecoder.Factory.a( length, data );
	}

	@Override
	public FileAttribute get() throws IOException
	{
		switch ( kind )
		{
			// Only kinds 19 and 20 yield permission attributes. Every other kind throws
			// IOException naming the default file system.
			case 19:
				// asFileAttribute wraps the permission set from a_2.C as a posix:permissions
				// attribute. Kind 20 does the same with a_2.r.
				return PosixFilePermissions.asFileAttribute( com.google.android.material.appbar.a_2.C() );
			case 20:
				return PosixFilePermissions.asFileAttribute( com.google.android.material.appbar.a_2.r() );
			default:
				// The message embeds the default FileSystem's toString, so it names whatever the
				// default file system is.
				throw new IOException( "unrecognized FileSystem type " + FileSystems.getDefault() );
		}
	}

