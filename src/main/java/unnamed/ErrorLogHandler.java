/*
 * Turns a log event into one text line and writes it to the Android log only when its configured
 * level is FATAL. The line is built from optional prefixes for the downloader identifier and event
 * label, then the message, then any debug map. For example identifier dl, label ev and message
 * boom give "[dl]: [ev] boom". Events lacking log configuration or a message are ignored.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ErrorLogHandler extends ResultCallback {

    @Override
    public void onResult(@NonNull LogEvent logEvent) {
        LogInfo configData = logEvent.log;
        String message = logEvent.message;

        if (configData != null && message != null) {
            // A level value that fromValue cannot map returns null, and the event is dropped.
            LogLevel2 level = LogLevel2.fromValue(configData.level);
            if (level == null) {
                return;
            }

            EventInfo file = logEvent.event;
            AppDownloader downloader = logEvent.sdkInfo.appDownloader;
            Map debugInfo = logEvent.debugInfo;

            StringBuilder messageBuilder = new StringBuilder();

            if (downloader != null) {
                messageBuilder.append('[').append(downloader.identifier).append("]: ");
            }
            if (file != null) {
                messageBuilder.append('[').append(file.label).append("] ");
            }
            messageBuilder.append(logEvent.message);

            if (debugInfo != null) {
                messageBuilder.append(" ").append(debugInfo);
            }

            // Only FATAL reaches the log, through Log.wtf with the configured tag; every other
            // level builds the text and then discards it.
            switch (level) {
                case FATAL:
                    Log.wtf(configData.tag, messageBuilder.toString());
                    break;
            }
        }
    }
}
