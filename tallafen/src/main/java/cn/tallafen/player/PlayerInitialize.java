/*
 * Runs a callback once Vitamio's native libraries are ready, calling it at once if they already
 * are. Otherwise it initializes them on a background thread behind a progress dialog that cannot
 * be cancelled. If initialization returns false, the dialog closes and the callback never runs.
 */
package cn.tallafen.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.tallafen.R;

import io.vov.vitamio.Vitamio;

public class PlayerInitialize {
    public interface OnInitializeListener {
        void onInitializeSuccess();
    }

    public static void checkVitamioLibs(final Context ctx, final OnInitializeListener onInitializeListener) {
        if (Vitamio.isInitialized(ctx))
            onInitializeListener.onInitializeSuccess();
        else {
            new AsyncTask<Object, Object, Boolean>() {
                private ProgressDialog mPD;

                @Override
                protected void onPreExecute() {
                    mPD = new ProgressDialog(ctx);
                    mPD.setCancelable(false);
                    mPD.setMessage(ctx.getResources().getString(R.string.vitamio_init_decoders));
                    mPD.show();
                }

                @Override
                protected Boolean doInBackground(Object... params) {
                    return Vitamio.initialize(ctx);
                }

                @Override
                protected void onPostExecute(Boolean inited) {
                    // The dialog is dismissed on the main thread whether initialization succeeded
                    // or not.
                    mPD.dismiss();
                    if (inited) {
                        onInitializeListener.onInitializeSuccess();
                    }
                }
            }.execute();
        }
    }
}
