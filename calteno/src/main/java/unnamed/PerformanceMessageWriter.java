/*
 * Receives performance lines through the SDK callback a, splits each into a PerformanceMessage
 * with start and end times, then logs it in debug mode, appends it to the output stream when a
 * path is set, and passes it to the listener.
 */
package unnamed;

import android.util.Log;

import com.efs.sdk.pa.PAMsgListener;

import java.io.BufferedOutputStream;

public final class PerformanceMessageWriter implements com.efs.sdk.pa.a.d {
    public PAMsgListener listener;

    public boolean debugEnabled;

    public String outputPath;

    public BufferedOutputStream outputStream;

    /**
     * Returns null for null text or when parsing throws. Example: "a: b(c)d" gives colonPart
     * "b(c)d", bracketPart "c" and an empty tailPart.
     */
    public static PerformanceMessage parseMessage(String text, long startMs, long endMs) {
        PerformanceMessage result;
        if (text == null) {
            return null;
        }
        PerformanceMessage message = new PerformanceMessage();
        try {
            int indexOf = text.indexOf(":");
            String tail = "";
            // Skips the colon and the one character after it; a colon among the last two
            // characters yields an empty part.
            String substring = indexOf != -1 ? indexOf + 2 < text.length() ? text.substring(indexOf + 2, text.length()) : "" : "";
            message.colonPart = substring;
            // Parentheses win over braces; only the first opening and first closing mark are used,
            // and a closing mark before the opening one gives an empty part.
            if (text.contains("(") && text.contains(")")) {
                int indexOf2 = text.indexOf("(");
                int indexOf3 = text.indexOf(")");
                if (indexOf2 != -1 && indexOf3 != -1 && indexOf2 + 1 < text.length() && indexOf3 > indexOf2) {
                    substring = text.substring(indexOf2 + 1, indexOf3);
                } else {
                    substring = "";
                }
            } else if (text.contains("{") && text.contains("}")) {
                int indexOf4 = text.indexOf("{");
                int indexOf5 = text.indexOf("}");
                if (indexOf4 != -1 && indexOf5 != -1 && indexOf4 + 1 < text.length() && indexOf5 > indexOf4) {
                    substring = text.substring(indexOf4 + 1, indexOf5);
                } else {
                    substring = "";
                }
            } else {
                substring = "";
            }
            message.bracketPart = substring;
            // The tail is kept only when the text has no "null" anywhere; it is everything after
            // the last brace, e.g. "x{y}z" gives "z".
            if (!text.contains("null") && text.contains("}")) {
                int lastIndexOf = text.lastIndexOf("}");
                if (lastIndexOf != -1 && lastIndexOf + 1 < text.length()) {
                    tail = text.substring(lastIndexOf + 1, text.length());
                }
            }
            message.tailPart = tail;
            result = message;
        } catch (Exception e) {
            result = null;
        }
        if (result == null) {
            return null;
        }
        result.startTime = startMs;
        result.endTime = endMs;
        return result;
    }

    @Override // com.efs.sdk.pa.a.d
    public final void a(String text, long startMs, long endMs) {
        PerformanceMessage parseMessage = parseMessage(text, startMs, endMs);
        if (parseMessage != null) {
            if (this.debugEnabled) {
                Log.e("PerformanceAnalyze", parseMessage.toString());
            }
            // outputStream must be open whenever outputPath is set; write failures are swallowed
            // so the listener still receives the message.
            if (this.outputPath != null) {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(parseMessage.toString());
                    sb.append("\n");
                    this.outputStream.write(sb.toString().getBytes());
                } catch (Exception unused) {
                }
            }
            // listener must be set before any message arrives.
            this.listener.msg(parseMessage);
        }
    }
}
