/*
 * Screen that gets the CBoxP2P instance and shows a non-cancelable progress dialog while P2P
 * initialization reports progress. The dialog is dismissed on success or failure. onCreate must
 * build mDialog before registering the listener, because every callback uses it. onDestroy swaps
 * in a do-nothing listener, so later plugin callbacks no longer reach this activity or its dialog.
 */
package cn.ixtato.player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.util.DialogUtil;
import cn.tallafen.R;
import cn.tallafen.util.LogUtil;

import com.cntv.cbox.player.core.CBoxP2P;

public class MainActivity extends Activity {

	private ProgressDialog mDialog;
	VideoInfo videoInfo;
	
	private CBoxP2P pPlugin;
	
	/**
	 * Declared static, so it holds no reference to an activity even though the plugin keeps it
	 * after onDestroy.
	 */
	private static final CBoxP2P.OnP2PInitListener EMPTY_P2P_INIT_LISTENER = new CBoxP2P.OnP2PInitListener() {
		@Override
		public void p2pInitUpdate(String msgInfo) {
		}
		
		@Override
		public void p2pInitSuccess() {
		}
		
		@Override
		public void p2pInitFailed() {
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_main_activity);
        
        // Must run before setP2pInitListener, because the listener dereferences mDialog.
        mDialog = DialogUtil.getInstance().createProgress(this, R.string.p2p_ing);
        setP2pInitListener();
    }
    
    private void setP2pInitListener() {
    	pPlugin = CBoxP2P.getInstance(this);
		pPlugin.setOnP2PInitListener(new CBoxP2P.OnP2PInitListener() {
			
			@Override
			public void p2pInitUpdate(String msgInfo) {
				LogUtil.i("zl", "displayInfo = " + msgInfo);
				// Null or empty messages are ignored. If the dialog is hidden, it is shown and
				// made non-cancelable without taking msgInfo as its text; only later messages that
				// arrive while it is showing replace the text.
				if(msgInfo!=null && !"".equals(msgInfo)) {
					if(mDialog.isShowing()) {
						mDialog.setMessage(msgInfo);
					} else {
						mDialog.show();
						mDialog.setCancelable(false);
					}
				}
			}
			
			@Override
			public void p2pInitSuccess() {
				if(mDialog.isShowing()) {
					mDialog.cancel();
				}
			}
			
			@Override
			public void p2pInitFailed() {
				if(mDialog.isShowing()) {
					mDialog.cancel();
				}
			}
		});
    }
    
    @Override
    protected void onDestroy() {
    	if (pPlugin != null) {
    		// Replaces the listener instead of clearing it, so the plugin always has a non-null
    		// listener.
    		pPlugin.setOnP2PInitListener(EMPTY_P2P_INIT_LISTENER);
    	}
    	super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first back press, not auto-repeats, finishes the activity, and it returns false
    	// instead of running the default handling. All other keys go to the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }
}
