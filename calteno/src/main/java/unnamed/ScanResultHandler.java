/*
 * Turns a barcode scan result into an action and reports the outcome as an int code through an
 * optional callback. The first non-empty scanned text is offered in turn to registered
 * ITextResultHandler extensions, the action router, internal module routing and web-URL routing;
 * if none takes it, a dialog shows the text with a copy button. Codes are 0 for empty text, 1 for
 * navigation to an activity or web path, 2 when handled elsewhere, 3 when copied from the dialog
 * and 4 when the dialog closes without a copy. The remaining static helpers cover status bar
 * height, renderer detection, app settings and a transparent status bar.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.service.module.services.scan.ITextResultHandler;
import com.calteno.open.service.module.services.scanner.OnHandleScanResultCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScanResultHandler {
  public final static String TAG = "ix3";

  /**
   * Returns null when there is no result array or it is empty; otherwise a list, in scan order, of
   * results whose text is non-empty, which may itself be empty.
   */
  @Nullable
  public static List<MaScanResult> getValidScanResults(@Nullable MultiMaScanResult multiScanResult) {
    if (multiScanResult != null && multiScanResult.maScanResults != null && multiScanResult.maScanResults.length > 0) {
      List<MaScanResult> validResults = new ArrayList<>();
      for (MaScanResult r : multiScanResult.maScanResults) {
        if (!TextUtils.isEmpty(r.text)) {
          validResults.add(r);
        }
      }
      return validResults;
    }
    return null;
  }

  /**
   * Uses only the first valid result and trims its whitespace, so "  abc\n" becomes "abc"; null
   * when no result has text.
   */
  @Nullable
  public static String getFirstScanText(@Nullable MultiMaScanResult multiScanResult) {
    List<MaScanResult> validResults = getValidScanResults(multiScanResult);
    if (CollectionUtils3.isCollectionEmpty(validResults)) {
      return null;
    }
    String resultText = validResults.get(0).text;
    if (resultText != null) {
      resultText = resultText.trim();
    }
    return resultText;
  }

  public static int getStatusBarHeight(Context context) {
    int result = 0;
    // getIdentifier returns 0 when the platform has no such dimension, which leaves the height at
    // 0.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public static void handleScanResult(@Nullable FragmentActivity activity, @Nullable MultiMaScanResult multiMaScanResult, @Nullable final OnHandleScanResultCallback callback) {
    final String resultText = getFirstScanText(multiMaScanResult);
    // Empty text ends handling at once with code 0; no handler, router or dialog sees it.
    if (StringUtils5.isEmpty(resultText)) {
      if (callback != null) {
        callback.onScanResultHandle(0, resultText);
      }
      return;
    } else {
      Logger4.log(TAG, "ScanResult = " + resultText);
    }
    // Handlers are tried in the loader's iteration order; the loop ends at the first one whose
    // handle returns true, and code 2 is reported after the loop. When all decline, the branch
    // below tries the remaining routes.
    Iterator extensions = ExtensionLoader.getServices(ITextResultHandler.class).iterator();
    ITextResultHandler handler;

    do {
      if (!extensions.hasNext()) {
        // A true result from the action router skips everything below and reports code 2.
        if (!ActionRouter.getInstance().handleAction(resultText)) {
          // The whole text is first tried as a module URI; on success that call has already
          // reported its own code, so this returns without another callback.
          if (handleInternalRoute(resultText, callback)) {
            return;
          }

          // For a web URL, a "module" query parameter takes priority; otherwise the URL itself is
          // opened by router path with source "scan" and code 1, but only while the activity is
          // alive.
          if (Patterns.WEB_URL.matcher(resultText).matches()) {
            Uri uri = Uri.parse(resultText);
            if (handleInternalRoute(uri.getQueryParameter("module"), callback)) {
              return;
            }
            if (activity != null && !activity.isFinishing()) {
              Postcard postcard = CRouter.postcardForPath(resultText);
              postcard.withString("toc_source_id", "scan");
              postcard.navigation();

              if (callback != null) {
                callback.onScanResultHandle(1, resultText);
              }
              return;
            }
          }
          // Without a live activity the text is dropped and no callback fires, so the caller hears
          // nothing in this case.
          if (activity == null || activity.isFinishing()) {
            return;
          }

          // Lambdas can only capture effectively final locals, so this holder carries the copy
          // outcome from the click listener to the dismiss listener.
          final AtomicBoolean handleSuccess = new AtomicBoolean(false);
          CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(activity.getSupportFragmentManager()).setLayoutRes(LayoutResources.layout_title_content_two_button_dialog);
          builder.setDimAmountWithContext(activity, 0.75f).setOnBindViewListener(container -> {
            container.setText2(ResourceIds9.tv_title, ResHelper.getString(StringResources.scan_result));
            container.setText2(ResourceIds9.tv_content, resultText);
            TextView content = (TextView) container.findView(ResourceIds9.tv_content);
            if (content != null) {
              // Caps the text at three quarters of the screen minus 118dp and scrolls the rest;
              // with a 2000px screen and 118dp at 354px, 2000 * 3 / 4 - 354 = 1146px.
              int maxHeight = DisplayUtils3.getScreenHeight(activity) * 3 / 4 - ResHelper.dpToPx(118f);
              content.setMaxHeight(maxHeight);
              content.setMovementMethod(ScrollingMovementMethod.getInstance());
              content.setVerticalScrollBarEnabled(true);
            }
            container.setText2(ResourceIds9.btn_left, ResHelper.getString(StringResources.scan_cancel));
            container.setText2(ResourceIds9.btn_right, ResHelper.getString(StringResources.scan_copy));
            container.setTextColor2(ResourceIds9.btn_right, ResHelper.getColor(ColorResources13.common_primary1_color));
            container.setTypeface(ResourceIds9.tv_title, FontLoader.getTypeface());
            container.setTypeface(ResourceIds9.btn_right, FontLoader.getTypeface());
          }).setOnViewClickListener((container, view, fragment) -> {
            // Both buttons are registered for clicks and both dismiss the dialog, but only the
            // right one copies; a null clipboard or a thrown error leaves the flag false.
            if (view.getId() == ResourceIds9.btn_right && activity != null && !activity.isFinishing()) {
              try {
                ClipboardManager cm = (ClipboardManager) AppContextHolder3.getContext().getSystemService("clipboard");

                if (cm != null) {
                  cm.setPrimaryClip(ClipData.newPlainText("Label", resultText));
                  handleSuccess.set(true);
                  ToastManager.getInstance().showText(ResHelper.getString(StringResources.scan_copy_success), 0);
                }
              } catch (Throwable throwable) {
                Logger4.logError(TAG, throwable);
              }
            }
            fragment.dismiss();
          }, ResourceIds9.btn_left, ResourceIds9.btn_right).setOnDismissListener(dialogInterface -> {
            // Runs on any dismissal, reporting 3 after a successful copy and 4 otherwise,
            // including cancel and a failed copy.
            if (callback != null) {
              callback.onScanResultHandle(handleSuccess.get() ? 3 : 4, resultText);
            }
          }).build().show();
          return;
        }

        if (callback != null) {
          callback.onScanResultHandle(2, resultText);
        }

        return;
      }

      handler = (ITextResultHandler) extensions.next();
    } while(!handler.handle(resultText));

    if (callback != null) {
      callback.onScanResultHandle(2, resultText);
    }

  }

  /**
   * 处理内部调用/服务/页面
   */
  public static boolean handleInternalRoute(String url, @Nullable OnHandleScanResultCallback callback) {
    // Returns true only when the string is a valid module URI that yields a postcard; it then
    // navigates with source "scan" and reports 1 for an activity route or 2 for any other route
    // type. False means nothing was done and the caller should try its next option.
    if (RouterUris.isValidModuleUri(url)) {
      Uri uri = Uri.parse(url);
      if (uri != null) {
        Postcard postcard = RouterUris.buildPostcard(uri);
        if (postcard != null) {
          postcard.withString("toc_source_id", "scan");
          postcard.navigation();

          if (callback != null) {
            callback.onScanResultHandle(postcard.getType() == RouteType.ACTIVITY ? 1 : 2, url);
          }

          return true;
        }
      }
    }

    return false;
  }

  public static boolean isSkiaGlRenderer() {
    // The renderer property is only consulted from API 26 up; older versions always report false.
    if (Build.VERSION.SDK_INT < 26) {
      return false;
    }

    String renderType = null;

    try {
      // SystemProperties is read by reflection; any failure logs a warning and leaves renderType
      // null, giving false. The result is true only for the exact value "skiagl".
      Class c = Class.forName("android.os.SystemProperties");
      Method get = c.getMethod("get", String.class);
      renderType = (String) (get.invoke(null, "debug.hwui.renderer"));
    } catch (Throwable throwable) {
      Logger4.logWarning("skiaGlUsedDetect", "can't get skiagl system field");
    }

    if (!TextUtils.isEmpty(renderType) && TextUtils.equals(renderType, "skiagl")) {
      return true;
    }

    return false;
  }

  /**
   * Opens this app's details page in system settings. NEW_TASK lets a non-activity context start
   * it, and the other two flags keep the page out of history and recents. Returns false if
   * starting it throws, such as when no activity handles the intent.
   */
  public static boolean openAppSettings(
      @androidx.annotation.NonNull Context context
  ) {
    try {
      Intent intent = new Intent();

      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.parse("package:" + context.getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

      context.startActivity(intent);

      return true;
    } catch (Exception ignore) { }

    return false;
  }

  public static void setTransparentStatusBar(@androidx.annotation.NonNull Activity activity) {
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
      // setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag changes come first.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // Lets content lay out beneath the status bar while keeping the insets stable.
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.setStatusBarColor(Color.TRANSPARENT);
      } else {
        // Before Marshmallow the bar gets a faint translucent black instead of full transparency.
        window.setStatusBarColor(0x20000000);
      }
    } else {
      // Before Lollipop there is no setStatusBarColor, so only the translucent status flag is
      // applied.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }
}
