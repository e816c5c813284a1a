package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.pagedetector.IPageChangeObserver;

/**
 * Hands the page changes that the page watcher reports to the pop-up service: a page that appears
 * (an activity or a page view) is entered under its biz page with its seer params, and the page
 * that comes back from the background is resumed.
 */
public class PopLayerPageObserver implements IPageChangeObserver {

    @Override
    public void pageAppear(Object obj) {
        String pageName = SeerPageWatcher.getInstance().getBizPage(obj);
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Activity activity = obj instanceof Activity ? (Activity) obj
                : obj instanceof View ? ActivityUtil.getActivity(((View) obj).getContext()) : null;
        PageParams params = new PageParams(activity, pageName);
        params.setExtras(SeerPageWatcher.getInstance().getPageParams(obj));
        ServiceManager2.getService(IPopupService.class).enterPage(params);
    }

    @Override
    public void pageResume() {
        ServiceManager2.getService(IPopupService.class).resumePage();
    }

    @Override
    public void pageDisappear() {
    }

    @Override
    public void onJsPageUpdate(String url, boolean isPass, PopupRequest webPageConfig) {
    }

    @Override
    public void onJsPageUpdate(boolean isPass, PopupRequest webPageConfig) {
    }

    @Override
    public void onJsPageLoaded(String url, boolean isPass, PopupRequest webPageConfig) {
    }

    @Override
    public void onJsPageLoaded(boolean isPass, PopupRequest webPageConfig) {
    }
}
