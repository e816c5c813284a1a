package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.account.IAccount;
import com.calteno.open.account.ILoginMethod;
import com.calteno.open.account.ISwitchLoginMethodHandler;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class PhoneLoginMethod implements ILoginMethod {

  @Override
  public void login(@NonNull Context context, @Nullable IAccount fromAccount) {
    // Login is delegated to the account's switch handler with "phone". A missing handler is
    // asserted, then skipped.
    if (fromAccount == null) {
      return;
    }
    ISwitchLoginMethodHandler handler = fromAccount.getConfig().getSwitchLoginMethodHandler();
    AssertUtil.assertNotNull(handler);
    if (handler != null) {
      handler.handleSwitch("phone");
    }
  }

  /** The phone page opened through the switch handler is left by the user; nothing is pending here. */
  @Override
  public void cancelLogin() {
  }
}
