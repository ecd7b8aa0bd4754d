/*
 * Static pass-throughs to platform calls for job content triggers, media crypto patterns, animated
 * progress and locale lists, so callers reach those APIs from one place, plus a blocking executor
 * shutdown. None of the helpers keep state between calls.
 */
package app.ui.handlers;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.widget.ProgressBar;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ApiCompat
{
	public static void noOpPrimary()
	{
	}

	public static void noOpSecondary()
	{
	}

	public static void setTriggerMaxDelay( JobInfo.Builder builder, long delay )
	{
		builder.setTriggerContentMaxDelay( delay );
	}

	public static void setTriggerUpdateDelay( JobInfo.Builder builder, long delay )
	{
		builder.setTriggerContentUpdateDelay( delay );
	}

	public static void addTriggerUri( JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri )
	{
		builder.addTriggerContentUri( triggerContentUri );
	}

	public static JobInfo.TriggerContentUri createTriggerContentUri( Uri uri, int flags )
	{
		return new JobInfo.TriggerContentUri( uri, flags );
	}

	public static MediaCodec.CryptoInfo.Pattern createCryptoPattern( int blocksToEncrypt, int blocksToSkip )
	{
		return new MediaCodec.CryptoInfo.Pattern( blocksToEncrypt, blocksToSkip );
	}

	public static void setProgressAnimated(ProgressBar progressBar, int progress )
	{
		progressBar.setProgress( progress,true);
	}

	/**
	 * Blocks until the executor has terminated, waiting up to a day per round. The first interrupt
	 * switches to shutdownNow and later interrupts are swallowed. Only after the loop is the
	 * thread's interrupted flag restored, so the caller still sees it.
	 */
	public static void shutdownAndAwait( ExecutorService executorService )
	{
		// On SDK above 23 the common ForkJoinPool is left running, because shutting it down has no
		// effect and its awaitTermination never returns true, so the loop below would not end.
		if ( Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool() )
		{
			boolean terminated = executorService.isTerminated();
			if ( !terminated )
			{
				executorService.shutdown();
				boolean interrupted = false;
				while ( !terminated )
				{
					try
					{
						terminated = executorService.awaitTermination( 1L, TimeUnit.DAYS );
					}
					catch ( InterruptedException e )
					{
						if ( !interrupted )
						{
							executorService.shutdownNow();
							interrupted = true;
						}
					}
				}
				if ( interrupted )
				{
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	public static Locale getFirstLocale( LocaleList localeList )
	{
		return localeList.get( 0 );
	}

}
