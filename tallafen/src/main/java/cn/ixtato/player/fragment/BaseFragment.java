/*
 * Base for fragments that inflate a layout, bind views and load JSON over HTTP. onCreate creates
 * the HTTP client, database and bitmap helpers once per instance. onCreateView inflates the
 * subclass layout and calls findViews, then onActivityCreated calls setListensers, so listeners
 * are set after views are found. initJsonData issues a GET and routes the outcome to the
 * overridable initDataSuccess or initDataFailed hooks, which are empty here.
 */
package cn.ixtato.player.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.player.p2p.engine.Const;
import cn.tallafen.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected   FinalHttp finalHttp;//http请求
    protected	Activity mActivity;
    protected	Context mContext;
    protected FinalDb finalDb;//数据库
    protected FinalBitmap finalBitmap;//图片加载
     protected View rootView;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
        // The null checks keep any helper a subclass has already assigned before calling
        // super.onCreate.
        if(mActivity==null)
        {
            mActivity=getActivity();
        }
        if(finalHttp==null)
        {
            finalHttp = new FinalHttp();
        }
        if(finalDb==null)
        {
            finalDb=FinalDb.create(mContext, "cntvPlayDb.db");
        }
        if(finalBitmap==null)
        {
            finalBitmap=FinalBitmap.create(mContext);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView=inflater.inflate(setContentLayout(), container,false);
        if(rootView!=null)
            findViews(rootView);
        return rootView;
    }
    protected void findViews(View rootView){


    }

    protected void setListensers(){

    }
    protected void initDataSuccess(String url, JSONObject response){

    }

    protected abstract int setContentLayout();
    protected void initDataSuccess(String url, String response){

    }
    protected void initDataFailed(String url, int errorNo, String strMsg){

    }

    protected void initJsonData(String url) {
        // By default an unparseable response is treated as a failure.
        initJsonData(url, false);
    }

    protected void initJsonData(final String url, final boolean isExceptionHandle) {
        // A null URL is only logged and no hook is called, whereas a blank one reports
        // ERROR_REQUEST_NULL through initDataFailed.
        if (url == null) {
            LogUtil.i("zl", "initJsonData url = null");
            return;
        }
        if (url.trim().length() == 0) {
            initDataFailed(url, Const.ERROR_REQUEST_NULL, getString(R.string.request_url_null));
            return;
        }
        finalHttp.get(url, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The callback can arrive after the fragment has left its activity. getString
                // would then throw, so the result is dropped.
                if(getActivity()==null)
                    return;
                JSONObject json;
                try {
                    // An empty or whitespace-only body counts as a failure, ERROR_RESPONSE_NULL,
                    // before any parsing.
                    if (result == null || "".equals(result.trim())) {
                        initDataFailed(url, Const.ERROR_RESPONSE_NULL,getString(R.string.server_data_null));
                        return;
                    }
                    json = new JSONObject(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getActivity()==null)
                        return;
                    // With isExceptionHandle true, a body that is not a JSON object, such as a
                    // JSON array or plain text, goes to the String overload of initDataSuccess
                    // instead of failing with ERROR_DATA_EXCEPTION.
                    if(isExceptionHandle) {
                        initDataSuccess(url, result);
                    } else {
                        initDataFailed(url, Const.ERROR_DATA_EXCEPTION,getString(R.string.server_data_exception));
                    }
                    return;
                }
                initDataSuccess(url, json);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The toast is shown before the activity check, using the context saved in
                // onCreate. The hook then receives the library's error number and message.
                Toast.makeText(mContext, "播放错误，请重试", Toast.LENGTH_SHORT).show();
                if(getActivity()==null)
                    return;
                initDataFailed(url, errorNo, strMsg);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listener setup waits until the host activity is created, after onCreateView has already
        // run findViews.
        setListensers();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

}
