package app.core;

import android.util.Log;

import java.util.List;

/**
 * An Android-based log sink that uses {@link android.util.Log}.
 */
public class AndroidLogSink extends AbstractLogger
{
   public AndroidLogSink(LoggerConfig.LoggerConfigBuilder config, List<String> disabledTags)
   {
      super(config, disabledTags);
   }

   /**
    * Config, tag and thread id are ignored. The message passes through unchanged, and the tag goes
    * separately to Log.
    */
   @Override
   public String format(LoggerConfig.LoggerConfigBuilder config, String tag, String message, long tid)
   {
      return message;
   }

   @Override
   public void logInfo(String tag, String formattedMessage)
   {
      // Each level maps to the matching android.util.Log priority.
      Log.i(tag, formattedMessage);
   }

   @Override
   public void logDebug(String tag, String formattedMessage)
   {
      Log.d(tag, formattedMessage);
   }

   @Override
   public void logWarning(String tag, String formattedMessage)
   {
      Log.w(tag, formattedMessage);
   }

   @Override
   public void logError(String tag, String formattedMessage)
   {
      Log.e(tag, formattedMessage);
   }
}
