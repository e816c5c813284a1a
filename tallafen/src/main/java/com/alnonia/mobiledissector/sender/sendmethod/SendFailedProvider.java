/*
 * Puts the commands of a record that could not be uploaded back into the local command cache. The
 * next sendCurrentRecord then sends them again, wrapped in a freshly built header. If the record
 * text cannot be parsed, the stack trace is printed and its commands are not restored.
 */
package com.alnonia.mobiledissector.sender.sendmethod;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alnonia.mobiledissector.json.CommandInfo;
import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;

import org.json.JSONException;

public class SendFailedProvider {
    private Context _context;

    public SendFailedProvider(Context context) {
        _context = context;
    }

    public void sendFailed(String resources) {
        try {
            Record record = new Record(resources);
            WrapCache wrapCache = new WrapCache(_context);
            CommandInfo commands = record.getCommands();
            // Each command entry is appended through addCommandInfo in index order. An empty or
            // missing command list adds nothing.
            if (commands != null && commands.length() > 0) {
                int commandlength = commands.length();
                for (int i = 0; i < commandlength; i++) {
                    wrapCache.addCommandInfo(commands.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
