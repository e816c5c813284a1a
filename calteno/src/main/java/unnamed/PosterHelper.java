/*
 * Shared helpers for the poster-share flow: they build PosterViewState objects from feed details,
 * live rooms, feed items, share info or a we-media author, decide whether a state has enough
 * content to draw a poster, and drive the poster view's lifecycle. A createPosterParams* method
 * sets currentIndex (-1 means no poster), helper and retryCount; hasPosterContent then judges that
 * state. showLoading* records startTime, puts a loading view into shadowView and preloads images,
 * and createPosterView attaches the view and posts a task whose callback either reveals the poster
 * or tears the loading state down. closePosterView undoes the parallax and view changes. Every
 * method first asks AndroidInstantRuntime whether $ipChange handles its string id; if so it
 * forwards the boxed arguments there and returns that result instead of running its own body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.poster.impl.PosterViewWrapperTask;
import com.calteno.open.poster.widget.AbsPosterView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 海报业务相关的工具类（海报层共用）
 *
 */
public final class PosterHelper {
    /**
     * Checked by every method through AndroidInstantRuntime.support with that method's own id;
     * when support answers true, ipc$dispatch receives the boxed arguments and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Private constructor: the class only holds static members and is never instantiated.
     */
    private PosterHelper() {
    }

    /**
     * Returns false for a null view. Example: a rect of left 10, top 20, right 110, bottom 220
     * contains the point (110, 220), but not (111, 220).
     */
    public static boolean isPointInView(View v, float x, float y) {
        if (AndroidInstantRuntime.support($ipChange, "13341")) {
            return ((Boolean) $ipChange.ipc$dispatch("13341", new Object[]{v, Float.valueOf(x), Float.valueOf(y)})).booleanValue();
        } else if (v == null) {
            return false;
        } else {
            Rect frame = ViewUtils3.getScreenRect(v);
            // All four edges are inclusive. x and y must be in the same coordinate space as the
            // rect from ViewUtils3.getScreenRect.
            if (!(y >= ((float) frame.top)) || !(y <= ((float) frame.bottom)) || !(x >= ((float) frame.left)) || !(x <= ((float) frame.right))) {
                return false;
            }
            return true;
        }
    }

    /**
     * The null image view is reported through AssertUtil but then skipped quietly. A non-empty
     * logo URL from PosterShareUtils is loaded through loadImageUrl; otherwise the platform_logo
     * drawable is set directly.
     */
    public static void loadPosterImage(@Nullable ImageView imageView, @Nullable PosterShareInfo shareInfo) {
        if (!AndroidInstantRuntime.support($ipChange, "13453")) {
            AssertUtil.assertNotNull(imageView);
            if (imageView != null) {
                String imageUrl = PosterShareUtils.getLogoImageUrl(shareInfo);
                if (StringUtils5.isNotEmpty(imageUrl)) {
                    loadImageUrl(imageUrl, imageView);
                } else {
                    imageView.setImageDrawable(ResHelper.getDrawable(DrawableResources2.platform_logo));
                }
            }
        } else {
            $ipChange.ipc$dispatch("13453", new Object[]{imageView, shareInfo});
        }
    }

    /**
     * Loads only the item's default thumbnail. If either argument or the thumbnail is null,
     * nothing is requested, so the view keeps whatever it showed before.
     */
    public static void loadThumbnail(@Nullable RatioImageView imageView, @Nullable ArticleItem2 adInfo) {
        if (AndroidInstantRuntime.support($ipChange, "13462")) {
            $ipChange.ipc$dispatch("13462", new Object[]{imageView, adInfo});
        } else if (imageView != null && adInfo != null) {
            Thumbnail thumbnail = adInfo.getDefaultThumbnail();
            // The same light foreground colour serves as both the placeholder and the error
            // drawable, so a failed load looks like a load still in progress.
            if (thumbnail != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with((View) imageView).load(thumbnail.getUrl()).placeholder((Drawable) new ColorDrawable(ResHelper.getColor(ColorResourceIds.common_fg_light_color)))).error((Drawable) new ColorDrawable(ResHelper.getColor(ColorResourceIds.common_fg_light_color)))).into((ImageView) imageView);
            }
        }
    }

    /**
     * Starts from the builder returned by PosterShareUtils.buildShareText and appends the ad title
     * to it when an ad is given; the same builder is returned, not a copy.
     */
    public static SpannableStringBuilder buildShareTitle(PosterShareInfo shareInfo, @Nullable ArticleItem2 adInfo) {
        if (!AndroidInstantRuntime.support($ipChange, "13536")) {
            SpannableStringBuilder shareTitle = PosterShareUtils.buildShareText(shareInfo);
            if (adInfo != null) {
                shareTitle.append(adInfo.title);
            }
            return shareTitle;
        }
        return (SpannableStringBuilder) $ipChange.ipc$dispatch("13536", new Object[]{shareInfo, adInfo});
    }

    /**
     * The argument acts as a gate, not a fallback: the result is true only when it is true, the
     * IFeatureSwitch service exists, and the poster_enable switch (defaulting to "1") is on.
     * Passing false always yields false.
     */
    public static boolean isPosterEnabled(boolean defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "13543")) {
            return ((Boolean) $ipChange.ipc$dispatch("13543", new Object[]{Boolean.valueOf(defaultValue)})).booleanValue();
        }
        IFeatureSwitch featureSwitch = (IFeatureSwitch) ServiceManager.instance.getService(IFeatureSwitch.class);
        if (featureSwitch == null || !defaultValue || !featureSwitch.enable("poster_config", "poster_enable", "1")) {
            return false;
        }
        return true;
    }

    /**
     * Sets the ratio to height divided by width, for example 600 / 800 = 0.75. A thumbnail that
     * PosterShareUtils rejects gets a ratio of 0, and a null thumbnail leaves the ratio unchanged.
     */
    public static void setThumbnailRatio(@Nullable RatioImageView imageView, @Nullable ArticleItem2 adInfo) {
        if (AndroidInstantRuntime.support($ipChange, "13601")) {
            $ipChange.ipc$dispatch("13601", new Object[]{imageView, adInfo});
        } else if (imageView != null && adInfo != null) {
            Thumbnail thumbnail = adInfo.getDefaultThumbnail();
            if (thumbnail != null) {
                imageView.setRatio(PosterShareUtils.isValidThumbnail(thumbnail) ? ((float) thumbnail.height) / ((float) thumbnail.width) : 0.0f);
            }
        }
    }

    /**
     * Skips setVisibility when the value is already current, avoiding a redundant visibility
     * change on the view.
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (AndroidInstantRuntime.support($ipChange, "13634")) {
            $ipChange.ipc$dispatch("13634", new Object[]{view, Integer.valueOf(visibility)});
        } else if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A view without layout params is left unchanged. Otherwise width and height are written into
     * the existing params, and setLayoutParams is called again so the view requests a new layout.
     */
    public static void setLayoutSize(View view, int w, int h) {
        if (!AndroidInstantRuntime.support($ipChange, "13740")) {
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = h;
                    params.width = w;
                    view.setLayoutParams(params);
                }
            }
        } else {
            $ipChange.ipc$dispatch("13740", new Object[]{view, Integer.valueOf(w), Integer.valueOf(h)});
        }
    }

    /**
     * Expects state.container to be a ViewGroup. shadowView is assigned before the null check, so
     * a failed inflation leaves shadowView null. The view is added with wrap_content in both
     * directions and centred.
     */
    public static void addLoadingView(PosterViewState state) {
        if (!AndroidInstantRuntime.support($ipChange, "13806")) {
            if (state != null && state.container != null) {
                View loadingView = createLoadingView(state.container.getContext());
                state.shadowView = loadingView;
                if (loadingView == null) {
                    AssertUtil.fail("loadingView生成为空");
                    return;
                }
                state.container.addView(loadingView, createCenteredLayoutParams(true, true));
                return;
            }
            AssertUtil.fail("extraContainer为空");
        } else {
            $ipChange.ipc$dispatch("13806", new Object[]{state});
        }
    }

    /**
     * params must be non-null because activity is read without a check. The view is inflated
     * without a parent, so its root layout attributes are dropped and it takes the content
     * container's default layout params. bgColor is treated as a colour resource id; 0 or negative
     * keeps the layout's own background. When no content container is found, shadowView is still
     * set but never attached.
     */
    public static void showLoadingView(PosterViewState params, int bgColor) {
        if (!AndroidInstantRuntime.support($ipChange, "13787")) {
            if (params.activity != null) {
                final View loadingView = LayoutInflater.from(params.activity).inflate(LayoutRes5.poster_yangshi_loading_view_layout, null);
                params.shadowView = loadingView;
                ViewGroup rootView = getContentContainer(params.activity);
                if (rootView != null) {
                    if (bgColor > 0) {
                        loadingView.setBackgroundColor(ResHelper.getColor(bgColor));
                    }
                    rootView.addView(loadingView);
                }
            }
        } else {
            $ipChange.ipc$dispatch("13787", new Object[]{params, Integer.valueOf(bgColor)});
        }
    }

    /**
     * The timestamp is taken from elapsedRealtime, a monotonic clock, before the loading view is
     * inflated, so the interval it starts covers inflation and image preloading. The loading view
     * is attached before preloading starts.
     */
    public static void showLoadingWithBackground(int bgColor, PosterViewState state, AbsPosterView.PosterShareCallback callback) {
        if (!AndroidInstantRuntime.support($ipChange, "13814")) {
            state.startTime = SystemClock.elapsedRealtime();
            showLoadingView(state, bgColor);
            PosterShareUtils.preloadPosterImages(state, callback);
            return;
        }
        $ipChange.ipc$dispatch("13814", new Object[]{Integer.valueOf(bgColor), state, callback});
    }

    /**
     * Same sequence as showLoadingWithBackground, but the loading view goes into state.container
     * through addLoadingView instead of the activity's content view.
     */
    public static void showLoadingInContainer(PosterViewState state, AbsPosterView.PosterShareCallback callback) {
        if (!AndroidInstantRuntime.support($ipChange, "13823")) {
            state.startTime = SystemClock.elapsedRealtime();
            addLoadingView(state);
            PosterShareUtils.preloadPosterImages(state, callback);
            return;
        }
        $ipChange.ipc$dispatch("13823", new Object[]{state, callback});
    }

    /**
     * Returns null when there is no state or activity, or when the factory produces no view. In
     * that case the loading view is removed and an added dialog is dismissed with state loss
     * allowed, which avoids the exception thrown after the activity has saved its state. The
     * parallax layout is attached first, so its gesture is already disabled while the poster is
     * being built.
     */
    public static AbsPosterView createPosterView(PosterViewState state, boolean needBackground) {
        if (AndroidInstantRuntime.support($ipChange, "11621")) {
            return (AbsPosterView) $ipChange.ipc$dispatch("11621", new Object[]{state, Boolean.valueOf(needBackground)});
        } else if (state == null || state.activity == null) {
            return null;
        } else {
            attachParallaxLayout(state);
            final AbsPosterView posterView = PosterViewFactory.createPosterView(state);
            if (posterView == null) {
                hideView(state.shadowView);
                if (state.dialog != null && state.dialog.isAdded()) {
                    state.dialog.dismissAllowingStateLoss();
                }
                return null;
            }
            state.posterView = posterView;
            bindPosterView(state, needBackground, posterView);
            // The wrapper task is queued with posterView.post, so it runs on the view's UI thread
            // after bindPosterView has added the view and the current work has finished.
            posterView.post(new PosterViewWrapperTask(state, new PosterViewWrapperTask.PosterViewWrapperCallback() {
                // The anonymous callback has its own dispatch field, checked with its own ids in
                // the same way as the outer class.
                private static transient IpChange $ipChange;

                @Override
                public void onFailed(String msg) {
                    if (AndroidInstantRuntime.support($ipChange, "11356")) {
                        $ipChange.ipc$dispatch("11356", new Object[]{this, msg});
                    } else {
                        PosterTracker.logPosterClick("-1", msg);
                        PosterHelper.hideView(state.shadowView);
                        if (state.dialog != null && state.dialog.isAdded()) {
                            state.dialog.dismissAllowingStateLoss();
                            PosterMonitor.reportDownloadResult(1002, state);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (AndroidInstantRuntime.support($ipChange, "11495")) {
                        $ipChange.ipc$dispatch("11495", new Object[]{this});
                        return;
                    }
                    PosterHelper.hideLoadingView(state.shadowView, true);
                    posterView.show();
                    PosterMonitor.reportDownloadResult(1000, state);
                }
            }));
            return posterView;
        }
    }

    /**
     * Same check as isActivityInvalidWithLog with logging always on.
     */
    public static boolean isActivityInvalid(FragmentActivity activity) {
        if (!AndroidInstantRuntime.support($ipChange, "11731")) {
            return isActivityInvalidWithLog(activity, true);
        }
        return ((Boolean) $ipChange.ipc$dispatch("11731", new Object[]{activity})).booleanValue();
    }

    /**
     * An activity counts as invalid when it is null, finishing or destroyed. Only an invalid
     * result is logged, and only when shouldLog is true.
     */
    public static boolean isActivityInvalidWithLog(FragmentActivity activity, boolean shouldLog) {
        if (!AndroidInstantRuntime.support($ipChange, "11810")) {
            boolean isInvalid = activity == null || activity.isFinishing() || activity.isDestroyed();
            if (isInvalid && shouldLog) {
                PosterTracker.logPosterClick("-1", "当前Activity不合法");
            }
            return isInvalid;
        }
        return ((Boolean) $ipChange.ipc$dispatch("11810", new Object[]{activity, Boolean.valueOf(shouldLog)})).booleanValue();
    }

    /**
     * Decides whether the state holds enough data to draw a poster. currentIndex -1, a null helper
     * or posterEnabled false all give false. Style 2 needs a share title. Style 1 first rejects an
     * empty QR hint, then checks by retryCount: 0 or 1 need a title or a summary, 2 needs any
     * author field, and 3 needs non-null extras. Example: style 1, retryCount 2, empty name and
     * avatar but description "x" returns true.
     */
    public static boolean hasPosterContent(PosterViewState state) {
        if (AndroidInstantRuntime.support($ipChange, "11898")) {
            return ((Boolean) $ipChange.ipc$dispatch("11898", new Object[]{state})).booleanValue();
        } else if (state == null || state.currentIndex == -1) {
            return false;
        } else {
            PosterShareInfo info = state.helper;
            if (info == null) {
                AssertUtil.fail("posterShareInfo is null");
                return false;
            } else if (!info.posterEnabled) {
                return false;
            } else {
                if (info.posterStyleType == 2) {
                    // Exclusive-or with true is a negation: the result is true exactly when the
                    // share title is non-empty.
                    return true ^ StringUtils5.isEmpty(PosterShareUtils.getShareTitle(info));
                }
                if (info.posterStyleType == 1) {
                    if (PosterShareUtils.hasEmptyQrHint(info)) {
                        PosterTracker.logPosterClick("-1", "当前海报没有下发二维码提示文案，shareTitle=" + PosterShareUtils.getShareTitle(state.helper) + "，posterType=" + state.retryCount);
                        return false;
                    } else if (state.retryCount == 0 || state.retryCount == 1) {
                        if (StringUtils5.isEmpty(PosterShareUtils.getShareTitle(state.helper)) && StringUtils5.isEmpty(PosterShareUtils.getPosterSummary(state.helper))) {
                            return false;
                        }
                        return true;
                    } else if (state.retryCount == 2) {
                        if (StringUtils5.isEmpty(PosterShareUtils.getAuthorName(state.helper)) && StringUtils5.isEmpty(PosterShareUtils.getAuthorAvatarUrl(state.helper)) && StringUtils5.isEmpty(PosterShareUtils.getAuthorDescription(state.helper))) {
                            return false;
                        }
                        return true;
                    } else if (state.retryCount != 3) {
                        // unknown poster type: falls through to the style type report below
                        PosterTracker.logPosterClick("-1", "当前分享海报类型无法识别，posterType=" + state.retryCount);
                        AssertUtil.fail("posterType error:" + state.retryCount);
                    } else if (state.extras == null) {
                        return false;
                    } else {
                        return true;
                    }
                }
                // Reached by any style type other than 1 or 2, and also by style 1 with an
                // unrecognised retryCount, which therefore logs twice before returning false.
                PosterTracker.logPosterClick("-1", "当前分享海报类型无法识别，posterStyleType=" + info.posterStyleType);
                AssertUtil.fail("posterType error:" + info.posterStyleType);
                return false;
            }
        }
    }

    /**
     * Closes the poster without a completion callback.
     */
    public static void closePoster(PosterViewState state) {
        if (!AndroidInstantRuntime.support($ipChange, "12067")) {
            closePosterView(state, (AbsPosterView.ClosePosterViewCallBack) null);
        } else {
            $ipChange.ipc$dispatch("12067", new Object[]{state});
        }
    }

    /**
     * The parallax gesture is turned back on even when there is no poster view. The poster view is
     * removed from its parent, and shadowView is removed only while it is shown (attached, with it
     * and its ancestors visible). The callback runs only when both the activity and the poster
     * view exist.
     */
    public static void closePosterView(PosterViewState state, AbsPosterView.ClosePosterViewCallBack back) {
        if (!AndroidInstantRuntime.support($ipChange, "12053")) {
            if (state != null) {
                if (state.parallaxLayout != null) {
                    state.parallaxLayout.setEnableGesture(true);
                }
                if (state.activity != null && state.posterView != null) {
                    ViewUtils3.removeViewFromParent(state.posterView);
                    if (!(state.shadowView == null || !state.shadowView.isShown())) {
                        hideView(state.shadowView);
                    }
                    if (back != null) {
                        back.onCloseCallback();
                    }
                }
            }
        } else {
            $ipChange.ipc$dispatch("12053", new Object[]{state, back});
        }
    }

    /**
     * state.helper must be non-null. extras are copied into helper.extraData before
     * setPosterShareParams so the view receives them. The view is added to the container and given
     * a touch callback, and loadViewData runs last, after the parameters and container are in
     * place.
     */
    public static void bindPosterView(@NonNull PosterViewState state, boolean needBackground, @NonNull AbsPosterView posterView) {
        if (!AndroidInstantRuntime.support($ipChange, "12118")) {
            state.helper.extraData = state.extras;
            posterView.setPosterShareParams(state);
            if (needBackground) {
                posterView.setBackgroundColor(ResHelper.getColor(ColorResourceIds.common_default_translate_white));
            }
            ViewUtils3.addViewSafely(state.container, posterView);
            posterView.setCaptureViewTouchCallback(new PosterTouchCallback(state));
            posterView.loadViewData();
            return;
        }
        $ipChange.ipc$dispatch("12118", new Object[]{state, Boolean.valueOf(needBackground), posterView});
    }

    /**
     * A null view or a blank URL starts no request, so the view keeps its current content.
     * Glide.with(imageView) ties the request to the lifecycle of the view's host.
     */
    public static void loadImageUrl(String url, ImageView imageView) {
        if (!AndroidInstantRuntime.support($ipChange, "12220")) {
            if (!StringUtils5.isBlank(url) && imageView != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(imageView).load(url).placeholder((Drawable) new ColorDrawable(ResHelper.getColor(ColorResourceIds.common_fg_light_color)))).error((Drawable) new ColorDrawable(ResHelper.getColor(ColorResourceIds.common_fg_light_color)))).into(imageView);
            }
        } else {
            $ipChange.ipc$dispatch("12220", new Object[]{url, imageView});
        }
    }

    /**
     * Inflated with no parent and attachToRoot false, so the layout's root params are not applied;
     * callers add it with params of their own, as addLoadingView does.
     */
    public static View createLoadingView(@NonNull Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "12340")) {
            return LayoutInflater.from(context).inflate(LayoutRes5.poster_loading_view_layout, (ViewGroup) null, false);
        }
        return (View) $ipChange.ipc$dispatch("12340", new Object[]{context});
    }

    /**
     * Builds from the detail alone, with no fallback share info.
     */
    public static PosterViewState createPosterParams(FeedsDetail feedsDetail) {
        if (!AndroidInstantRuntime.support($ipChange, "12408")) {
            return createPosterParamsFromDetail(feedsDetail, (ArticleShareInfo) null);
        }
        return (PosterViewState) $ipChange.ipc$dispatch("12408", new Object[]{feedsDetail});
    }

    /**
     * Prefers the detail's own shareInfo and uses networkShareInfo only when the detail or its
     * shareInfo is missing. With neither, it returns null rather than a state. Otherwise
     * currentIndex is 0 when poster sharing is allowed and -1 when not. When a detail is given,
     * the chosen share info object is changed in place: extraData takes the related author and
     * dataVersion takes showTime.
     */
    public static PosterViewState createPosterParamsFromDetail(FeedsDetail feedsDetail, ArticleShareInfo networkShareInfo) {
        if (AndroidInstantRuntime.support($ipChange, "12352")) {
            return (PosterViewState) $ipChange.ipc$dispatch("12352", new Object[]{feedsDetail, networkShareInfo});
        } else {
            PosterViewState params = new PosterViewState();
            ArticleShareInfo shareInfo = null;
            if (feedsDetail == null || feedsDetail.shareInfo == null) {
                if (networkShareInfo != null) {
                    shareInfo = networkShareInfo;
                }
            } else {
                shareInfo = feedsDetail.shareInfo;
            }
            if (shareInfo == null) {
                params.currentIndex = -1;
                return null;
            }
            params.currentIndex = !shareInfo.allowPosterShare ? -1 : 0;
            if (feedsDetail != null) {
                shareInfo.extraData = feedsDetail.relatedWmAuthor;
                shareInfo.dataVersion = feedsDetail.showTime;
            }
            params.helper = PosterShareUtils.toPosterShareInfo(shareInfo);
            return params;
        }
    }

    /**
     * Never returns null: a missing room or share info yields a state with currentIndex -1 and no
     * helper. retryCount is copied from the share info's posterType, which hasPosterContent reads.
     */
    public static PosterViewState createPosterParamsFromLiveRoom(@Nullable LiveRoom liveRoom) {
        if (!AndroidInstantRuntime.support($ipChange, "12477")) {
            PosterViewState state = new PosterViewState();
            if (liveRoom == null || liveRoom.getArticleShareInfo() == null) {
                state.currentIndex = -1;
            } else {
                state.currentIndex = !liveRoom.getArticleShareInfo().allowPosterShare ? -1 : 0;
                state.helper = PosterShareUtils.fromLiveRoom(liveRoom);
                state.retryCount = liveRoom.getArticleShareInfo().posterType;
            }
            return state;
        }
        return (PosterViewState) $ipChange.ipc$dispatch("12477", new Object[]{liveRoom});
    }

    /**
     * Same rules as the live-room builder, using the item's articleShareInfo and
     * PosterShareUtils.fromFeedItem.
     */
    public static PosterViewState createPosterParamsFromItem(ArticleItem2 item) {
        if (!AndroidInstantRuntime.support($ipChange, "12466")) {
            PosterViewState state = new PosterViewState();
            if (item == null || item.articleShareInfo == null) {
                state.currentIndex = -1;
            } else {
                state.currentIndex = !item.articleShareInfo.allowPosterShare ? -1 : 0;
                state.helper = PosterShareUtils.fromFeedItem(item);
                state.retryCount = item.articleShareInfo.posterType;
            }
            return state;
        }
        return (PosterViewState) $ipChange.ipc$dispatch("12466", new Object[]{item});
    }

    /**
     * Unlike the other builders, currentIndex here follows the converted helper's posterEnabled
     * flag rather than allowPosterShare, so a null conversion also gives -1.
     */
    public static PosterViewState createPosterParamsFromShareInfo(@Nullable ArticleShareInfo info) {
        if (!AndroidInstantRuntime.support($ipChange, "12667")) {
            PosterViewState state = new PosterViewState();
            if (info == null) {
                state.currentIndex = -1;
                return state;
            }
            state.helper = PosterShareUtils.toPosterShareInfo(info);
            state.currentIndex = (state.helper == null || !state.helper.posterEnabled) ? -1 : 0;
            return state;
        }
        return (PosterViewState) $ipChange.ipc$dispatch("12667", new Object[]{info});
    }

    /**
     * Changes the given info in place to style 1, type 2, with the author as extraData, before
     * converting it. currentIndex is 1 when enabled, not 0 as in the other builders, and -1
     * otherwise. The result is never null, though helper may be.
     */
    @NonNull
    public static PosterViewState createWeMediaPosterParams(@Nullable ArticleShareInfo info, @Nullable WeMediaAuthor relatedWmAuthor, boolean isEnable) {
        if (AndroidInstantRuntime.support($ipChange, "12567")) {
            return (PosterViewState) $ipChange.ipc$dispatch("12567", new Object[]{info, relatedWmAuthor, Boolean.valueOf(isEnable)});
        }
        if (info != null) {
            info.posterStyleType = 1;
            info.posterType = 2;
            info.extraData = relatedWmAuthor;
        }
        PosterViewState params = new PosterViewState();
        params.currentIndex = isEnable ? 1 : -1;
        PosterShareInfo shareInfo = PosterShareUtils.toPosterShareInfo(info);
        // The negated condition means: fill posterDesc only when a share info and an author both
        // exist and posterDesc is blank. The value is a configured base URL with type=1 and an id
        // made by Base64-encoding "wemedia_id=<wmId>&wemedia_type=<wmType>". For wmId 42 and
        // wmType 3, the encoded text is "wemedia_id=42&wemedia_type=3", read with the platform
        // default charset.
        if (!(shareInfo == null || relatedWmAuthor == null || !StringUtils5.isBlank(shareInfo.posterDesc))) {
            shareInfo.posterDesc = URLUtil.appendParam(URLUtil.appendParam(AguaManagerImpl.getInstance().getDictValue("poster_share_wm_url", "base_url", "https://app.news.example/index.html#/"), "type", "1"), "id", Base64Codec.encode(StringUtils5.concat("wemedia_id=", relatedWmAuthor.wmId, "&wemedia_type=", String.valueOf(relatedWmAuthor.wmType)).getBytes()));
        }
        params.helper = shareInfo;
        return params;
    }

    /**
     * Returns null when either input is missing; otherwise a Space that already carries the given
     * params.
     */
    public static Space createSpace(Context context, ViewGroup.LayoutParams params) {
        if (AndroidInstantRuntime.support($ipChange, "12735")) {
            return (Space) $ipChange.ipc$dispatch("12735", new Object[]{context, params});
        } else if (context == null || params == null) {
            return null;
        } else {
            Space space = new Space(context);
            space.setLayoutParams(params);
            return space;
        }
    }

    @Nullable
    public static Bitmap createViewBitmap(@Nullable View view) {
        if (AndroidInstantRuntime.support($ipChange, "12788")) {
            return (Bitmap) $ipChange.ipc$dispatch("12788", new Object[]{view});
        } else if (view == null) {
            PosterTracker.logPosterClick("-1", "当前view为空，生成的bitMap为空，请检查");
            return null;
        } else {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            } catch (Exception e) {
                AssertUtil.fail(e.getMessage());
                PosterTracker.logPosterClick("-1", e.getMessage());
            }
            if (bitmap == null) {
                return null;
            }
            view.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * Plain resource lookup for the default bottom background.
     */
    public static Drawable getDefaultBottomBackground() {
        if (AndroidInstantRuntime.support($ipChange, "12803")) {
            return (Drawable) $ipChange.ipc$dispatch("12803", new Object[0]);
        }
        return ResHelper.getDrawable(DrawableResources2.default_bottom_bg);
    }

    /**
     * Returns the view behind android.R.id.content, or null for a null activity. The cast assumes
     * that view is a ViewGroup.
     */
    public static ViewGroup getContentContainer(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "12845")) {
            return (ViewGroup) $ipChange.ipc$dispatch("12845", new Object[]{activity});
        } else if (activity == null) {
            return null;
        } else {
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
    }

    @NonNull
    public static FrameLayout.LayoutParams createCenteredLayoutParams(boolean isMatchContentW, boolean isMatchContentH) {
        if (!AndroidInstantRuntime.support($ipChange, "12926")) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isMatchContentW ? -2 : -1, !isMatchContentH ? -1 : -2);
            layoutParams.gravity = 17;
            return layoutParams;
        }
        return (FrameLayout.LayoutParams) $ipChange.ipc$dispatch("12926", new Object[]{Boolean.valueOf(isMatchContentW), Boolean.valueOf(isMatchContentH)});
    }

    /**
     * A timestamp of 0 or less gives "". A null shareInfo passes that check and formats epoch 0 in
     * the local time zone. The value is taken as milliseconds by the Date constructor. A missing
     * cached formatter or any exception, which is reported as fatal, also yields "".
     */
    public static String formatPosterTime(PosterShareInfo shareInfo) {
        if (AndroidInstantRuntime.support($ipChange, "13067")) {
            return (String) $ipChange.ipc$dispatch("13067", new Object[]{shareInfo});
        } else if (shareInfo != null && shareInfo.posterTimestamp <= 0) {
            return "";
        } else {
            String format = "";
            try {
                SimpleDateFormat formatterServer = DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss");
                if (formatterServer != null) {
                    format = formatterServer.format(new Date(shareInfo != null ? shareInfo.posterTimestamp : 0));
                }
            } catch (IllegalArgumentException e) {
                AssertUtil.reportFatal((Throwable) e);
            } catch (Exception e2) {
                AssertUtil.reportFatal((Throwable) e2);
            }
            return format;
        }
    }

    /**
     * Style type 3 selects a dedicated top background; every other value, as judged by
     * PosterShareUtils.getPosterStyleType, uses the default.
     */
    public static Drawable getPosterTopBackground(PosterShareInfo shareInfo) {
        if (AndroidInstantRuntime.support($ipChange, "13158")) {
            return (Drawable) $ipChange.ipc$dispatch("13158", new Object[]{shareInfo});
        } else if (PosterShareUtils.getPosterStyleType(shareInfo) == 3) {
            return ResHelper.getDrawable(DrawableResources2.img_xi_share_bg);
        } else {
            return ResHelper.getDrawable(DrawableResources2.default_top_bg);
        }
    }

    /**
     * Stores the activity's back layout in the state and disables its gesture while the poster is
     * open; closePosterView turns the gesture back on. A missing layout leaves parallaxLayout
     * null, and later calls skip it.
     */
    public static void attachParallaxLayout(PosterViewState state) {
        if (!AndroidInstantRuntime.support($ipChange, "13187")) {
            state.parallaxLayout = ParallaxHelper.getBackLayout(state.activity);
            if (state.parallaxLayout != null) {
                state.parallaxLayout.setEnableGesture(false);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("13187", new Object[]{state});
    }

    /**
     * Removes the view from its parent instead of changing its visibility, so showing it again
     * requires adding it back.
     */
    public static void hideView(View view) {
        if (!AndroidInstantRuntime.support($ipChange, "13223")) {
            if (view != null) {
                ViewUtils3.removeViewFromParent(view);
            }
        } else {
            $ipChange.ipc$dispatch("13223", new Object[]{view});
        }
    }

    /**
     * With onlyHideCenterView true, only the child with id ll_center_view is removed and the
     * loading view itself stays; false removes the whole loading view.
     */
    public static void hideLoadingView(View loadingView, boolean onlyHideCenterView) {
        if (!AndroidInstantRuntime.support($ipChange, "13235")) {
            if (loadingView != null) {
                if (onlyHideCenterView) {
                    ViewUtils3.removeViewFromParent(loadingView.findViewById(ViewIds3.ll_center_view));
                } else {
                    ViewUtils3.removeViewFromParent(loadingView);
                }
            }
        } else {
            $ipChange.ipc$dispatch("13235", new Object[]{loadingView, Boolean.valueOf(onlyHideCenterView)});
        }
    }

    /**
     * screenLayout & 15 is the size class; a value of 3 or more (large or xlarge) counts as a
     * tablet right away. Otherwise the physical diagonal is measured: for example 1600 x 2560
     * pixels at 320 dpi gives 5 and 8 inches, sqrt(25 + 64) ≈ 9.43, which is below the configured
     * minimum of 10 inches and returns false.
     */
    public static boolean isPadDevice() {
        if (AndroidInstantRuntime.support($ipChange, "13302")) {
            return ((Boolean) $ipChange.ipc$dispatch("13302", new Object[0])).booleanValue();
        } else if ((AppContextHolder3.getApplication().getApplicationContext().getResources().getConfiguration().screenLayout & 15) >= 3) {
            return true;
        } else {
            Display display = ((WindowManager) AppContextHolder3.getApplication().getApplicationContext().getSystemService("window")).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            double x = Math.pow((double) (((float) dm.widthPixels) / dm.xdpi), 2.0d);
            double y = Math.pow((double) (((float) dm.heightPixels) / dm.ydpi), 2.0d);
            double diagonalInches = Math.sqrt(x + y);
            double minInches = AguaManagerImpl.getInstance().getDictValue("poster_config", "pad_min_screen_inches", Double.valueOf(10.0d)).doubleValue();
            if (Double.compare(diagonalInches, minInches) >= 0) {
                return true;
            }
            return false;
        }
    }
}
