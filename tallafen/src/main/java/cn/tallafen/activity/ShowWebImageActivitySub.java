/*
 * Shows a web image like its parent, but reads the image path, a URL list and content text from
 * the launching intent during view setup, and hides the watch and share buttons once creation
 * finishes.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class ShowWebImageActivitySub extends ShowWebImageActivity{

    private ArrayList<String> weiboUrlList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate has returned, so it acts on the buttons as the parent
        // left them.
        setShareVisible();
    }
    
    /**
     * 获取页面跳转传来的参数
     */
    private void getBundle() {
        imagePath = getIntent().getExtras().getString("image_url");
        weiboUrlList = getIntent().getStringArrayListExtra("urllist");
        weibo_content = getIntent().getExtras().getString("weibo_content");
    }

    @Override
    protected void findViews(){
        super.findViews();
        // Intent extras are read after the parent's view lookup has finished.
        getBundle();
    }
    
    private void setShareVisible(){
        btnWatch.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
    }
    
}
