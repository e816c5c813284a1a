/*
 * Wraps Android runtime permission requests in RxJava Observables by routing each request through
 * a headless fragment, which is found by tag or added to the host's fragment manager the first
 * time it is needed. Construction only chooses the fragment manager; the fragment itself is
 * created inside a synchronized Lazy and cached there. The request methods return the fragment's
 * per-permission result list. The ensure methods pass that list through a transformer that may
 * show a guide dialog for permanently denied permissions and reduce it to one Boolean. Guide title
 * and content live on the instance and are set through chainable setters before a request.
 */
package com.calteno.open.permission;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.permission.interfaces.IDialogCallback;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;

@SuppressWarnings({"initialization.fields.uninitialized"})
public class RxPermissions {

  // Resolves the hidden fragment on first get() and caches it, so building an RxPermissions
  // touches no fragment transaction until a request is made.
  @VisibleForTesting public Lazy<IRxPermissionsFragment> fragmentLazy;
  // Shared tag used both to add the hidden fragment and to find it again, so any RxPermissions
  // over the same fragment manager reuses one fragment.
  public static final String fragmentTag = "RxPermissions";
  // Title and content for the permanent-denial guide; both stay null until the setters are called,
  // and the transformer reads them at emission time.
  public String permissionGuideTitle;
  public String permissionGuideContent;

  public RxPermissions(@NonNull Activity activity) {
    if (activity instanceof FragmentActivity) {
      // FragmentActivity exposes the support manager, so the support fragment variant is used; any
      // other Activity falls back to the framework manager and RxPermissionsAppFragment.
      this.fragmentLazy = createSupportLazy(((FragmentActivity) activity).getSupportFragmentManager());
    } else {
      this.fragmentLazy = createAppLazy(activity.getFragmentManager());
    }
  }

  public RxPermissions(@NonNull Fragment fragment) {
    // The child fragment manager attaches the hidden fragment under the given fragment rather than
    // under its activity.
    this.fragmentLazy = createSupportLazy(fragment.getChildFragmentManager());
  }

  /**
   * 推荐使用 {@link RxPermissions#newInstance(Fragment)}
   */
  public static RxPermissions newInstance(@NonNull Activity activity) {
    return new RxPermissions(activity);
  }

  public static RxPermissions newInstance(@NonNull Fragment fragment) {
    return new RxPermissions(fragment);
  }

  public final Lazy<IRxPermissionsFragment> createAppLazy(@NonNull final android.app.FragmentManager fragmentManager) {
    return new Lazy<IRxPermissionsFragment>() {
      public RxPermissionsAppFragment appFragment;

      @Override
      public synchronized RxPermissionsAppFragment get() {
        if (appFragment == null) {
          appFragment = getAppFragment(RxPermissions.this, fragmentManager);
        }
        return appFragment;
      }
    };
  }

  public final Lazy<IRxPermissionsFragment> createSupportLazy(@NonNull final FragmentManager fragmentManager) {
    return new Lazy<IRxPermissionsFragment>() {
      public RxPermissionsFragment supportFragment;

      @Override
      public synchronized RxPermissionsFragment get() {
        if (supportFragment == null) {
          supportFragment = getSupportFragment(RxPermissions.this, fragmentManager);
        }
        return supportFragment;
      }
    };
  }

  public final RxPermissionsAppFragment findAppFragment(@NonNull android.app.FragmentManager fragmentManager) {
    return (RxPermissionsAppFragment) fragmentManager.findFragmentByTag(fragmentTag);
  }

  public final RxPermissionsFragment findSupportFragment(@NonNull FragmentManager fragmentManager) {
    return (RxPermissionsFragment) fragmentManager.findFragmentByTag(fragmentTag);
  }

  // Reuses a fragment already registered under fragmentTag; only when none exists is a new
  // view-less fragment added.
  public final RxPermissionsAppFragment findOrAddAppFragment(@NonNull android.app.FragmentManager fragmentManager) {
    boolean isNeedAdd;
    RxPermissionsAppFragment rxPermissionsFragment = findAppFragment(fragmentManager);
    isNeedAdd = rxPermissionsFragment == null;
    if (isNeedAdd) {
      rxPermissionsFragment = new RxPermissionsAppFragment();
      FragmentTransaction transaction = fragmentManager.beginTransaction().add(rxPermissionsFragment, fragmentTag);
      // Framework transactions gain commitNowAllowingStateLoss only from API 24; older versions
      // commit asynchronously and then flush with executePendingTransactions so the fragment is
      // attached before it is returned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        transaction.commitNowAllowingStateLoss();
      } else {
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
      }
    }
    return rxPermissionsFragment;
  }

  public final RxPermissionsFragment findOrAddSupportFragment(@NonNull FragmentManager fragmentManager) {
    boolean isNeedAdd;
    RxPermissionsFragment rxPermissionsFragment = findSupportFragment(fragmentManager);
    isNeedAdd = rxPermissionsFragment == null;
    if (isNeedAdd) {
      rxPermissionsFragment = new RxPermissionsFragment();
      // The support library's commitNowAllowingStateLoss attaches the fragment synchronously, so
      // no version branch is needed here.
      fragmentManager.beginTransaction().add(rxPermissionsFragment, fragmentTag).commitNowAllowingStateLoss();
    }
    return rxPermissionsFragment;
  }

  /**
   * 判断是否未自定义引导窗标题和内容
   *
   * @return 标题和内容都为空时返回 true
   */
  public final boolean isPermissionGuideTextEmpty() {
    // Text counts as absent only when both title and content are empty by StringUtils5.isEmpty;
    // setting either one turns the guide dialog on in the ensure transformer.
    return StringUtils5.isEmpty(this.permissionGuideTitle) && StringUtils5.isEmpty(permissionGuideContent);
  }

  // === 以下方法支持链式调用 ===

  /**
   * 自定义权限拒绝并且选择了不再提示后的引导窗标题
   *
   * @param permissionGuideTitle 引导窗标题
   * @return 当前权限请求库对象引用
   */
  public RxPermissions setPermissionGuideTitle(@NonNull String permissionGuideTitle) {
    this.permissionGuideTitle = permissionGuideTitle;
    return this;
  }

  /**
   * 自定义权限拒绝并且选择了不再提示后的引导窗内容
   *
   * @param permissionGuideContent 引导窗内容
   * @return 当前权限请求库对象引用
   */
  public RxPermissions setPermissionGuideContent(@NonNull String permissionGuideContent) {
    this.permissionGuideContent = permissionGuideContent;
    return this;
  }

  // Built fresh on each ensure call and bound to this instance, so the guide text it reads is
  // whatever the setters hold when a result list arrives.
  public final ObservableTransformer<List<Permission>, Boolean> createPermanentDenialTransformer() {
    return new ObservableTransformer<List<Permission>, Boolean>() {

      @Override
      public ObservableSource<Boolean> apply(Observable<List<Permission>> permissionsObservable) {
        return permissionsObservable
            .doOnNext((permissionList) -> {
              showGuideIfPermanentlyDenied(permissionList);
            })
            .flatMap((permissionList) -> {
              // For example, [CAMERA granted, LOCATION denied] emits false, all granted emits
              // true, and an empty list emits no value at all.
              if (permissionList.isEmpty()) {
                // An empty list emits nothing
                return Observable.empty();
              }
              // Return true if all permissions request are granted, false otherwise
              for (Permission p : permissionList) {
                if (!p.granted) {
                  return Observable.just(false);
                }
              }
              return Observable.just(true);
            });
      }

      private void showGuideIfPermanentlyDenied(List<Permission> permissionList) throws Throwable {
        // Without custom guide text no dialog is shown, so an instance whose setters were never
        // called never shows the guide.
        if (RxPermissions.isPermissionGuideEmpty(RxPermissions.this)) {
          return;
        }
        if (permissionList.isEmpty()) {
          return;
        }
        // Collects every denied name; for [CAMERA granted, LOCATION denied] the list becomes
        // [LOCATION].
        List<String> permanentDeniedList = new ArrayList<>();
        for (Permission p : permissionList) {
          if (!p.granted) {
            permanentDeniedList.add(p.name);
          }
        }
        if (permanentDeniedList.size() > 0) {
          // A plain denial does not qualify; the fragment decides whether any collected name is
          // permanently denied. Both get() calls return the same cached fragment.
          if (((IRxPermissionsFragment) getFragmentLazy(RxPermissions.this).get()).somePermissionPermanentlyDenied(permanentDeniedList)) {
            RxPermissions.showGuideDialog((IRxPermissionsFragment) getFragmentLazy(RxPermissions.this).get(), getPermissionGuideTitle(RxPermissions.this), getPermissionGuideContent(RxPermissions.this), permanentDeniedList);
          }
        }
      }
    };
  }

  // Static accessors over the instance fields, used from the anonymous lazy and transformer
  // classes.
  public static String getPermissionGuideTitle(RxPermissions rxPermissions) {
    return rxPermissions.permissionGuideTitle;
  }

  public static String getPermissionGuideContent(RxPermissions rxPermissions) {
    return rxPermissions.permissionGuideContent;
  }

  public static boolean isPermissionGuideEmpty(RxPermissions rxPermissions) {
    return rxPermissions.isPermissionGuideTextEmpty();
  }

  public static Lazy getFragmentLazy(RxPermissions rxPermissions) {
    return rxPermissions.fragmentLazy;
  }

  // Each call performs a full find-or-add; caching is left to the Lazy that calls it.
  public static RxPermissionsFragment getSupportFragment(RxPermissions rxPermissions, FragmentManager fragmentManager) {
    return rxPermissions.findOrAddSupportFragment(fragmentManager);
  }

  public static RxPermissionsAppFragment getAppFragment(RxPermissions rxPermissions, android.app.FragmentManager fragmentManager) {
    return rxPermissions.findOrAddAppFragment(fragmentManager);
  }

  /**
   * 判断权限是否进行了拒绝并且选择不再提示处理
   *
   * @param activity        当前activity对象引用
   * @param permissionNames 权限标签集合
   * @return 若包含任意一个指定的权限被永久拒绝，则返回true
   */
  public static boolean somePermissionPermanentlyDenied(@NonNull Activity activity, @NonNull List<String> permissionNames) {
    // Delegates to EasyPermissions; the result is true if any one of the names is reported
    // permanently denied.
    return EasyPermissions.somePermissionPermanentlyDenied(activity, permissionNames);
  }

  /**
   * 判断指定的权限是否存在被拒绝并且选择不再提示的操作
   *
   * @param fragment        当前fragment对象引用
   * @param permissionNames 权限标签集合
   * @return 若包含任意一个指定的权限被永久拒绝，则返回true
   */
  public static boolean somePermissionPermanentlyDenied(@NonNull Fragment fragment, @NonNull List<String> permissionNames) {
    return EasyPermissions.somePermissionPermanentlyDenied(fragment, permissionNames);
  }

  /**
   * 统一检查判断是否已经拥有所有权限
   *
   * @param context     上下文对象引用
   * @param permissions 权限标签集合
   * @return true 表示都有权限
   */
  public static boolean hasPermissions(@NonNull Context context, @Size(min = 1) @NonNull String... permissions) {
    // Delegates to PermissionUtil; at least one permission name is expected.
    return PermissionUtil.hasPermissions(context, permissions);
  }

  /**
   * 显示权限引导窗口
   *
   * @param fragment        当前权限请求库对象引用
   * @param guideTitle      引导窗口标题
   * @param guideContent    引导窗内容
   * @param denipermissions 被拒绝的权限名称
   */
  public static void showPermissionGuideDialog(@Nullable final IRxPermissionsFragment fragment, String guideTitle, String guideContent, @NonNull final List<String> denipermissions) {
    // A null fragment returns without showing any dialog.
    if (fragment == null) {
      return;
    }

    // 显示引导弹框，确认后交给 JumpManager 处理被拒绝的权限
    PermissionUtil.showPermissionGuideDialog(fragment, guideTitle, guideContent, new IDialogCallback() {
      @Override
      public void onConfirm() {
        // The host activity is read when the user confirms, not when the dialog is shown, and
        // JumpManager receives the full denied list.
        JumpManager jumpManager = new JumpManager(fragment.getHostActivity());
        jumpManager.invoke(denipermissions);
      }

      @Override
      public void onCancel() {
        // 点击取消按钮
      }
    });
  }

  /**
   * 当用户拒绝并选择不再提示窗操作后，显示引导窗口
   */
  public static void showGuideDialog(IRxPermissionsFragment fragment, String guideTitle, String guideContent, List<String> permanentDeniedList) {
    showPermissionGuideDialog(fragment, guideTitle, guideContent, permanentDeniedList);
  }

  /**
   * 申请一个或多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回申请权限的结果集
   */
  public Observable<List<Permission>> request(@NonNull final String... permissions) {
    // Passes null guide content; because permissions is a String array, the call binds to the
    // varargs overload rather than the List one.
    return request(null, permissions);
  }

  /**
   * 申请多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回一个 boolean 状态值，表示都允许或任意一个是否拒绝
   */
  public Observable<Boolean> ensure(@NonNull final String... permissions) {
    return ensure(null, permissions);
  }

  /**
   * 申请一个或多个权限接口
   *
   * @param permissionGuideContent 权限被拒绝并选择不再提示时引导提示内容
   * @param permissions            权限标签集合
   * @return 返回申请权限的结果集
   */
  public Observable<List<Permission>> request(String permissionGuideContent, @NonNull final String... permissions) {
    // The first call on this instance triggers the lazy find-or-add of the hidden fragment.
    return fragmentLazy.get().request(permissionGuideContent, permissions);
  }

  /**
   * 申请多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回申请权限的结果集
   */
  public Observable<List<Permission>> request(@NonNull final List<String> permissions) {
    return request(null, permissions);
  }

  /**
   * 申请多个权限接口
   *
   * @param permissionGuideContent 权限被拒绝并选择不再提示时引导提示内容
   * @param permissions            权限标签集合
   * @return 返回申请权限的结果集
   */
  public Observable<List<Permission>> request(String permissionGuideContent, @NonNull final List<String> permissions) {
    return fragmentLazy.get().request(permissionGuideContent, permissions);
  }

  /**
   * 申请多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回一个 boolean 状态值，表示都允许或任意一个是否拒绝
   */
  public Observable<Boolean> ensure(@NonNull final List<String> permissions) {
    return ensure(null, permissions);
  }

  /**
   * 申请多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回一个 boolean 状态值，表示都允许或任意一个是否拒绝
   */
  public Observable<Boolean> ensure(String permissionGuideContent, @NonNull final List<String> permissions) {
    // Emits true only if every permission in the result list is granted, and false as soon as one
    // is denied.
    return fragmentLazy.get().request(permissionGuideContent, permissions)
            .compose(createPermanentDenialTransformer());
  }

  /**
   * 申请多个权限接口
   *
   * @param permissions 权限标签集合
   * @return 返回一个 boolean 状态值，表示都允许或任意一个是否拒绝
   */
  public Observable<Boolean> ensure(String permissionGuideContent, @NonNull final String... permissions) {
    return fragmentLazy.get().request(permissionGuideContent, permissions).compose(createPermanentDenialTransformer());
  }

  /**
   * 申请一个敏感权限
   *
   * @param permissionGuideTitle   申请权限时的标题
   * @param permissionGuideContent 申请权限时的说明
   * @param sensitivePermission    指定的权限
   * @return 是否允许权限
   */
  public Observable<Boolean> ensureSensitive(@Nullable String permissionGuideTitle, @Nullable String permissionGuideContent, @NonNull final String sensitivePermission) {
    // The null first argument is forwarded unchanged, while the title and content go to
    // requestSensitive; the transformer's guide check still reads the instance fields set by the
    // setters, not these parameters.
    return fragmentLazy.get()
            .requestSensitive(null, permissionGuideTitle, permissionGuideContent, sensitivePermission).compose(createPermanentDenialTransformer());
  }


  // Single-method supplier, so either fragment variant can be resolved on demand behind one type.
  @FunctionalInterface
  public interface Lazy<V> {
    V get();
  }
}
