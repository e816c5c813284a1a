/*
 * Collects a text report, a contact and up to three picked images, checks them, and posts
 * everything as one multipart request to a configured feedback URL. The picked images live in two
 * parallel lists, mResults with the file paths and mData with the same paths wrapped as
 * SelectPhotoEntity. addPhotoResults redraws the thumbnail strip from mData. The image picker and
 * the big-image viewer hand back a new path list in onActivityResult, which replaces both lists
 * and redraws the strip. Submission runs doSubmit for validation and then submitFeedbackData,
 * which is guarded by isSubmitComplete so only one request runs at a time.
 */
package cn.tallafen.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageListContent;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReportActivity extends BaseSwipeBackActivity implements
        View.OnClickListener {
    private EditText etReportContent;
    private EditText etReportContact;
    private TextView tvReportCount;
    private Button btnReportButton;
    private Dialog dialog;
    /**
     * Holds one inflated tile per picked image, followed by the trailing add tile; addPhotoResults
     * rebuilds it from scratch.
     */
    private LinearLayout mLLPhotoResult;           // 缩略图LinearLayout
    private ImageView bigImageView;                     // 大图ImageView
    private static final int BIG_IMAGE_CODE = 731;      // 与 ShowBigImageActivity 通信的请求码
    private static final int SELECT_REQUEST_CODE = 732; // 与 ImagesSelectorActivity 通信的请求码
    private final String PATH_ADD = "path_add";         // 添加照片条目用到的常量
    /**
     * Set to false just before the request is built and back to true on the missing-file path, in
     * onSuccess and in onFailure, so taps made while a post is running are ignored.
     */
    protected boolean isSubmitComplete = true;          // 上一次提交是否已完成的标志
    /**
     * Mirrors mResults entry for entry; the delete handler and onActivityResult change both lists
     * together, so they must stay in step.
     */
    private ArrayList<SelectPhotoEntity> mData = new ArrayList<>();		// 已选择的图片
    /**
     * Read by addPhotoResults to size the tiles, so it has to be set before the first call in
     * onCreate; before that it is 0.
     */
    private int screenWidth = 0;
    /**
     * Paths of the chosen images; it is sent to both picker screens as the current selection and
     * uploaded as file1, file2 and so on.
     */
    private ArrayList<String> mResults = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmHeaderTitleBtn().setText(R.string.myreport_title);
        showBackHeadBar();
        screenWidth = Utils.getWidthPixels(this);
        // With mData still empty, this draws only the add tile.
        addPhotoResults(mData);		// 显示添加图片按钮
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_myreport;
    }

    @Override
    protected void findViews() {
        super.findViews();
        etReportContent = (EditText) findViewById(R.id.et_report_content);
        etReportContact = (EditText) findViewById(R.id.et_report_contact);
        tvReportCount = (TextView) findViewById(R.id.tv_report_count);
        btnReportButton = (Button) findViewById(R.id.btn_report_submit);
        mLLPhotoResult = (LinearLayout) findViewById(R.id.ll_photo_result);
        // Keeps the character counter below the content box updated as the user types.
        etReportContent.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        btnReportButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_report_submit:
                doSubmit();
                break;
        }
    }

    /**
     * 单击图片显示对话框并显示大图
     */
    private void doPhotoClick(String url) {
        // One dialog is created lazily and reused; each call swaps in a freshly built ImageView as
        // its content.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.AppTheme);
        }
        bigImageView = getImageView(url);
        dialog.setContentView(bigImageView);
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 布局图片对话框中的ImageView并返回
     */
    private ImageView getImageView(String path) {
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        iv.setPadding(20, 0, 20, 0);
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, which leaves the
        // image view blank.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        iv.setImageBitmap(bmp);
        return iv;
    }

    /**
     * Checks run in a fixed order and the first failure shows its message, focuses the relevant
     * field and returns, so a request is built only when every check passes.
     */
    private void doSubmit() {
        String reportContent = etReportContent.getText().toString().trim();
        String reportContact = etReportContact.getText().toString().trim();
        boolean isContentLengthValid = isContentLength(reportContent);
        // 判断反馈内容
        if (TextUtils.isEmpty(reportContent) && mResults.size() == 0) {
            String message = getString(R.string.dialog_error);
            String sure = "确定";

            //不带标题构造方法
            DialogUtil.showOnlyConfirm(mContext, message, sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etReportContent.requestFocus();
                }
            });
            return;
        } else if (!isContentLengthValid && !TextUtils.isEmpty(reportContent)) {

            // The 10 to 500 length rule applies only when text is present: 5 characters plus an
            // image is rejected, while no text plus an image passes.
            Toast toast = Toast.makeText(mContext,
                    R.string.myreport_content_toast, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            etReportContent.requestFocus();

            return;
        } else if (TextUtils.isEmpty(reportContact)) {
            // A contact is always required, even when only images are sent.
            Toast toast = Toast.makeText(mContext,
                    R.string.myreport_contact, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            etReportContact.requestFocus();
            return;
        } else if (StringTools.isLegalEmail(reportContact) || StringTools.isLegalMobilephone(reportContact)) {

        } else {
            Toast toast = Toast.makeText(mContext,
                    R.string.contact_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            etReportContact.requestFocus();
            return;
        }
        // The contact goes into exactly one field: a string that passes the email check goes to
        // email, otherwise it goes to tel, and the other field stays empty.
        String email = "", tel = "";
        if (StringTools.isLegalEmail(reportContact)) {
            email = reportContact;
        } else if (StringTools.isLegalMobilephone(reportContact)) {
            tel = reportContact;
        } else {
            Toast toast = Toast.makeText(mContext,
                    R.string.contact_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            etReportContact.requestFocus();
            return;
        }

        // The phone value is passed as the second argument, which submitFeedbackData receives as
        // contact and sends under the key "tel".
        submitFeedbackData(reportContent, tel, email);

    }

    // 提交反馈数据到服务器
    private void submitFeedbackData(String content, String contact, String email) {
        // Returning here drops the tap with no message while an earlier request is still running.
        if (!isSubmitComplete) {
            return;
        }
        isSubmitComplete = false;
        // 获取反馈服务器地址
        String urlStr = MainConfig.getConfigData("feedbackNewUrl");
        // All form fields are sent as strings; attached images are added later as File parts.
        AjaxParams params = new AjaxParams();

        // With no logged-in user, userId and userName are still sent, as empty strings.
        LoginUserInfo queryUser = UserUtil.getLoginUserInfo();
        if (queryUser != null) {
            String userid = queryUser.getUserid();
            params.put("userId", userid);
            // 获取昵称
            String userName = queryUser.getNickname();
            params.put("userName", userName);
        } else {
            params.put("userId", "");
            params.put("userName", "");
        }
        // A null carrier name is sent as an empty string so the "mno" field is always present.
        String simOperator = BaseUtil.getSIMOperatorName(mContext);
        if (simOperator != null) {
            params.put("mno", simOperator);
        } else {
            params.put("mno", "");
        }

        params.put("content", content);
        params.put("tel", contact);
        params.put("email", email);

        // versionId(版本Id标志,常量)
        params.put("versionId", "13");

        // productId(产品版本）
        params.put("productId", "22");

        // 终端Id
        params.put("terminalId", "-1");

        // 栏目id
        params.put("sourceId", "22");

        // 反馈Id,为常量
        params.put("feedbackId", "63");

        // 种类
        params.put("category", "0");

        // 获取版本信息
        params.put("appVersion", Utils.getAppVersion(this, ""));

        // 系统信息
        params.put("appSystem", "android" + Build.VERSION.RELEASE);

        // 手机操作系统平台名称 android
        params.put("phoneSystem", "android");

        // 手机型号
        params.put("phoneModel", Build.MODEL);
        // If putting any file throws FileNotFoundException, the flag is reset and a failure toast
        // is shown, so the user can retry without reopening the screen.
        try {
            for (int i = 0; i < mResults.size(); i++) {
                File file = new File(mResults.get(i));
                // Files are sent as file1, file2, and so on, numbered from 1. If a file is
                // missing, the exception ends the loop and the post is not sent.
                params.put("file" + (i + 1), file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSubmitComplete = true;
            Toast toast = Toast.makeText(mContext,
                    R.string.feedback_submit_fail, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            return;
        }

        // Both callbacks reset isSubmitComplete first, so a new submission is possible whatever
        // the outcome.
        finalHttp.post(urlStr, params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                isSubmitComplete = true;
                // A null or blank body counts as a failed submission and keeps the form as filled
                // in.
                if (t != null && !"".equals(t.trim())) {

                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(t);
                        String result = jsonObj.getString("code");
                        // A "code" of "0" means success: the fields, the shared image selection in
                        // ImageListContent and both local lists are cleared, the strip is redrawn
                        // with only the add tile, and the screen closes 3000 ms later.
                        if ("0".equals(result)) {
                            Toast toast = Toast.makeText(mContext,
                                    R.string.report_submit_success, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 300);
                            toast.show();
                            etReportContent.setText("");
                            etReportContact.setText("");
                            etReportContent.requestFocus();
                            ImageListContent.clearSelectedImages();
                            mResults.clear();
                            mData.clear();
                            addPhotoResults(mData);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        } else {
                            // Any other code shows the server's "desc" text; a missing "code" or
                            // "desc" key throws JSONException and ends up in the generic failure
                            // toast.
                            String errMsg = jsonObj.getString("desc");
                            Toast toast = Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 300);
                            toast.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(mContext,
                                R.string.feedback_submit_fail, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 300);
                        toast.show();
                        Log.e("MyReportActivity", "解析出错");
                    }
                } else {
                    Toast toast = Toast.makeText(mContext,
                            R.string.feedback_submit_fail, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                    Log.i("MyReportActivity", "服务器返回数据为空");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                isSubmitComplete = true;
                // 413 is the HTTP status for a request body that is too large, so it gets the
                // image-size message; every other failure shows the network message.
                if (413 == errorNo) {
                    Toast toast = Toast.makeText(mContext,
                            R.string.image_too_big, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(mContext,
                            R.string.network_exception, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                }
            }
        });
    }

    /**
     * 判断内容的长度
     */
    public boolean isContentLength(String content) {
        // Bounds are inclusive: 9 characters gives false, 10 and 500 give true, and 501 gives
        // false. The caller passes the trimmed text, so spaces inside it count.
        if (content.length() < 10) {
            return false;
        } else if (content.length() >= 10 && content.length() <= 500) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * onTextChanged stores the latest text in temp, and afterTextChanged shows its length with
     * every space removed, so "ab c" displays 3/500字. The counter can therefore differ from the
     * length that isContentLength checks.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            editStart = etReportContent.getSelectionStart();
            editEnd = etReportContent.getSelectionEnd();

            String content = temp.toString().replaceAll(" ", "");
            tvReportCount.setText(content.length() + "/500字");
        }
    };

    /**
     * 邮箱地址合法性
     *
     * @param strEmail
     * @return
     */
    public static boolean isLegalEmail(String strEmail) {
        Pattern pt = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        if (strEmail == null || strEmail.trim().length() == 0) {
            return false;
        }
        return pt.matcher(strEmail).matches();
    }


    /**
     * 自定义对话框
     */
    class AlertDialog {
        /**
         * The constructor shows the dialog at once, so creating the object is enough to make it
         * visible.
         */
        android.app.AlertDialog ad;
        TextView titleView;
        TextView messageView;
        LinearLayout buttonLayout;
        Context context;

        public AlertDialog(Context context) {
            this.context = context;
            ad = new android.app.AlertDialog.Builder(context).create();
            // show() runs first so the dialog has built its own window content before
            // window.setContentView replaces it with the custom layout.
            ad.show();
            // 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
            Window window = ad.getWindow();
            window.setContentView(R.layout.dialog_report_success);
            // Buttons added through setPositiveButton are placed inside this container from the
            // custom layout.
            buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);
        }

        public void setTitle(int resId) {
            titleView.setText(resId);
        }

        public void setTitle(String string) {
            titleView.setText(string);
        }

        public void setMessage(int resId) {
            messageView.setText(resId);
        }

        public void setMessage(String string) {
            messageView.setText(string);
        }

        /**
         * Each call appends a new button to the container, so calling it twice gives two buttons.
         */
        public void setPositiveButton(String string, View.OnClickListener listener) {
            Button button = new Button(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params);
            button.setText(string);
            button.setTextColor(Color.WHITE);
            button.setTextSize(16f);
            button.setBackgroundResource(R.drawable.login_android);
            button.setOnClickListener(listener);
            buttonLayout.addView(button);
        }

        public void dismiss() {
            ad.dismiss();
        }
    }
    /**
     * 选择图片返回结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes replace the whole selection with the list the other screen returns; a
        // cancelled result leaves the lists and the strip as they were.
        if (requestCode == SELECT_REQUEST_CODE) {
            // Other results leave the current selection untouched.
            if (resultCode == RESULT_OK) {
                // The returned list becomes mResults itself, and mData is rebuilt from it so the
                // two lists match again before redrawing.
                mResults = data
                        .getStringArrayListExtra("selector_results");
                mData.clear();
                for (String path : mResults) {
                    mData.add(new SelectPhotoEntity(path));
                }
                addPhotoResults(mData);
            }
        } else if (requestCode == BIG_IMAGE_CODE) {
            // -1 is the value of Activity.RESULT_OK, so this is the same success check as in the
            // picker branch.
            if (resultCode == -1) {
                mResults = data
                        .getStringArrayListExtra("ShowBigImageResult");
                mData.clear();
                for (String path : mResults) {
                    mData.add(new SelectPhotoEntity(path));
                }
                addPhotoResults(mData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将这个ImageView添加到布局中
     */
    private void addPhotoResults(List<SelectPhotoEntity> result) {
        // Does nothing on null; an empty list still draws the add tile.
        if (result == null) {
            //防止result为空
            return;
        }
        mLLPhotoResult.removeAllViews();
        // Each tile has width 0 and weight 1 against a weight sum of 3, so it gets a third of the
        // strip's width. Its height is (screenWidth - 110) / 3, for example (1080 - 110) / 3 = 323
        // px on a 1080 px wide screen.
        mLLPhotoResult.setWeightSum(3);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, (screenWidth - 110) / 3);
        llp.weight = 1;
        for (int i = 0; i < result.size(); i++) {
            mLLPhotoResult.addView(getPhotoChild(result.get(i), i), llp);
        }
        // The add tile is always appended last, with index -1 and the marker path PATH_ADD in
        // place of a file.
        mLLPhotoResult.addView(getPhotoChild(new SelectPhotoEntity(PATH_ADD), -1), llp);
    }

    /**
     * 得到图片并布局
     */
    private View getPhotoChild(final SelectPhotoEntity entity, final int index) {
        final View child = LayoutInflater.from(this).inflate(R.layout.photolistview_item, null);
        ImageView imageView = (ImageView) child.findViewById(R.id.iv_photolistview);
        ImageView delImage = (ImageView) child.findViewById(R.id.iv_photolistview_del);

        // A real image shows its thumbnail and a delete icon; the marker entry shows the add
        // button and hides the delete icon.
        if (!PATH_ADD.equals(entity.url)) {
            ImageUtils.getInstance().loadRoundImage(mContext, entity.url, imageView);//加载显示图片
            delImage.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.add_image_btn);//加载添加按钮
            delImage.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo tile opens the viewer with its path, both lists and its index. The add
                // tile opens the picker with a limit of 3 images, the minimum size 100000 and the
                // current paths as the starting selection.
                if (!PATH_ADD.equals(entity.url)) {

                    Intent intent = new Intent(MyReportActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("currentpath", entity.url);
                    intent.putExtra("mresults", mResults);
                    intent.putExtra("mdata", mData);         // 记录之前选择好的图片
                    intent.putExtra("requestIndex", index);
                    startActivityForResult(intent, BIG_IMAGE_CODE);
                } else {
                    Intent intent = new Intent(MyReportActivity.this, ImagesSelectorActivity.class);
                    intent.putExtra("selector_max_image_number",
                            3);
                    intent.putExtra("selector_min_image_size",
                            100000);
                    intent.putStringArrayListExtra(
                            "selector_initial_selected_list", mResults);
                    startActivityForResult(intent, SELECT_REQUEST_CODE);
                }
            }
        });
        delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this tile and does not rebuild the strip, so the add tile stays at
                // the end. The path is dropped from mResults, from mData (matched through equals)
                // and from the shared selection.
                mLLPhotoResult.removeView(child);
                ImageListContent.toggleImageSelected(entity.url);
                mResults.remove(entity.url);
                mData.remove(entity);
            }
        });
        return child;
    }

    /**
     * Wraps an image path so it can be put into an Intent. equals and hashCode depend only on url,
     * so two entries with the same path count as equal.
     */
    public static class SelectPhotoEntity implements Serializable, Parcelable {
        public String url;
        public int isSelect;

        public SelectPhotoEntity(String url) {
            this.url = url;
        }

        public SelectPhotoEntity() {
        }

        /**
         * Fields are read in the order writeToParcel writes them, url then isSelect; changing one
         * order without the other would mix up the fields.
         */
        protected SelectPhotoEntity(Parcel in) {
            this.url = in.readString();
            this.isSelect = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(isSelect);
        }

        public static final Parcelable.Creator<SelectPhotoEntity> CREATOR = new Parcelable.Creator<SelectPhotoEntity>() {
            @Override
            public SelectPhotoEntity createFromParcel(Parcel source) {
                return new SelectPhotoEntity(source);
            }

            @Override
            public SelectPhotoEntity[] newArray(int size) {
                return new SelectPhotoEntity[size];
            }
        };

        @Override
        public int hashCode() {
            // An entity with a null url falls back to the identity hash, so it equals only itself.
            return url != null ? url.hashCode() : super.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            // Two entities are equal when their hash codes match, which for non-null urls comes
            // from the url strings; this is what lets mData.remove(entity) find the right entry.
            return o instanceof SelectPhotoEntity ? (o.hashCode() == hashCode()) : super.equals(o);
        }
    }
}
