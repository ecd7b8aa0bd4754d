// The library parts of the merged callback app.text.TypedCallback that no app file creates
// (profileinstaller diagnostics, Glide's image-header reader, an object pool, a thread pool and
// an emoji2 text helper), kept as they stood.

import android.graphics.drawable.Drawable;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.io.InputStream;
import java.io.IOException;
import threads.PoolThreadFactory;
import stream.EndOfStreamException;
import stream.ByteReader;
import profiling.ResultCallback;
import pools.ObjectPool;
import network.ResponseCallback;
import network.RequestCall;
import network.ApiResponse;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.appcompat.widget.m1_2;
   @Override
   public void onInstallResult(int resultCode, Object data) {
      // A code with no name here, such as 9, is logged as an empty string.
      String resultName = "";
      switch (resultCode) {
         case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultName = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultName = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultName = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6 to 8 are failures and carry the causing throwable
      if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
         // Success and skip results go to the debug log, and so does an unnamed code, with an
         // empty message.
         Log.d("ProfileInstaller", resultName);
      } else {
         // data is cast to Throwable only on this branch, so for any other code it may be of any
         // type. A non-Throwable here throws ClassCastException.
         Log.e("ProfileInstaller", resultName, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
   }


   /**
    * Returns the next byte as 0 to 255. End of stream throws instead of returning -1.
    */
   @Override
   public short readByte() throws IOException {
      // read() yields 0 to 255 for a byte and -1 at the end of the stream.
      int next = ((InputStream)this.target).read();
      if (next == -1) {
         throw new EndOfStreamException();
      } else {
         // A short holds 0 to 255 without a sign problem, so 0xFF comes back as 255, where a cast
         // to byte would give -1.
         return (short) next;
      }
   }

   /**
    * Reads until len bytes arrive or the stream ends, so a short count means the stream ended. A
    * len of 0 returns 0 without reading.
    */
   @Override
   public int readFully(int len, byte[] buffer) throws IOException {
      int got = 0;
      int ret = 0;

      while(got < len) {
         // read may deliver fewer bytes than asked, so each call fills from offset got. For len 10
         // and a first read of 6, the second call asks for 4 bytes at offset 6.
         ret = ((InputStream)this.target).read(buffer, got, len - got);
         if (ret == -1) {
            // At the end of the stream the loop stops with got below len, and ret keeps -1 for the
            // check below.
            break;
         }
         // got never exceeds len, because each read asks for at most len minus got bytes.
         got += ret;
      }

      // This throws only when the stream ended before any byte was read. A partial read returns
      // its count.
      if (got == 0 && ret == -1) {
         throw new EndOfStreamException();
      } else {
         return got;
      }
   }


   /**
    * Big-endian: Java evaluates left to right, so the first byte is the high one. Bytes 0x12 and
    * 0x34 give 0x1234 = 4660.
    */
   @Override
   public int readUnsignedShort() throws IOException {
      return this.readByte() << 8 | this.readByte();
   }

   /**
    * Returns the number of bytes actually skipped. This is less than toSkip only when the stream
    * ends. A negative request skips nothing.
    */
   @Override
   public long skip(long toSkip) throws IOException {
      if (toSkip < 0L) {
         return 0L;
      } else {
         long remaining;
         long skipped;
         // Each pass subtracts what was skipped. For toSkip 100 and a stream with 60 bytes left,
         // remaining ends at 40 and the method returns 60.
         for(remaining = toSkip; remaining > 0L; remaining -= skipped) {
            skipped = ((InputStream)this.target).skip(remaining);
            // InputStream.skip may return 0 without being at the end, so the loop cannot stop on
            // that alone.
            if (skipped <= 0L) {
               // skip() made no progress; read one byte to detect the end of the stream
               if (((InputStream)this.target).read() == -1) {
                  break;
               }

               // The byte just read counts as one skipped, so progress continues even when skip()
               // keeps returning 0.
               skipped = 1L;
            }
         }

         return toSkip - remaining;
      }
   }

   @Override
   public void onDiagnosticCompressed() {
      // This only logs. Unlike onInstallResult, it does not touch the receiver.
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }


   /**
    * type 19 wraps an ObjectPool created with 10.
    */
   public TypedCallback() {
      this.type = 19;
      this.target = new ObjectPool(10);
   }

   /**
    * type 0 wraps a TextViewHelper for the given view.
    */
   public TypedCallback(TextView tv) {
      this.type = 0;
      this.target = new TextViewHelper(tv);
   }

   /**
    * type 2: no core threads and no upper limit, and idle threads end after 60 seconds. The
    * SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new one.
    */
   public TypedCallback(PoolThreadFactory threadFactory) {
      this.type = 2;
      // With Integer.MAX_VALUE as the maximum, execute never turns a task away for lack of threads
      // while threadFactory can still make them.
      this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
   }
