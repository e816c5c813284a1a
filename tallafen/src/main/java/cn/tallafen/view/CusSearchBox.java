/*
 * A search bar view that inflates its own layout, wires up the keyword field and the cancel label,
 * and passes their events to one OnSearchBoxListener. Pressing Enter sends the raw text to the
 * listener, then stores the trimmed text as search history on a background task, skipping keywords
 * already stored. Every edit reports the current text, and a tap on the cancel label reports
 * cancellation. While the listener is null, no events are forwarded and no history is saved.
 */
package cn.tallafen.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.SearchHistory;

import java.util.List;

public class CusSearchBox
        extends RelativeLayout
{
    private ClearEditText et_keyword;
    private ImageView iv_clear;
    private TextView tv_cancel;
    private Context context;
    private OnSearchBoxListener searchBoxListener;
    private App app;
    
    public ClearEditText getEt_keyword()
    {
        return et_keyword;
    }
    
    public void setOnSearchBoxListener(OnSearchBoxListener searchBoxListener)
    {
        this.searchBoxListener = searchBoxListener;
    }
    
    public CusSearchBox(Context context)
    {
        super(context);
        initView(context);
    }
    
    public CusSearchBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    public CusSearchBox(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context)
    {
        this.context = context;
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the ids looked up in onFinishInflate are found among this view's children.
        View.inflate(context, R.layout.tv_plus_search, this);
        // The application context is cast to App because SaveAsynTask reaches the database through
        // it, so any other Application class throws ClassCastException here.
        app = (App) context.getApplicationContext();
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        et_keyword = (ClearEditText) findViewById(R.id.et_keyword);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new ClickListener());
        // The keyword field shares ClickListener, but that listener only acts on the tv_cancel id,
        // so taps on the field fall through the switch without effect.
        et_keyword.setOnClickListener(new ClickListener());
        et_keyword.setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down event of Enter is handled, so one press starts one search
                // instead of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (searchBoxListener != null)
                    {
                        // The listener gets the untrimmed text while history stores the trimmed
                        // text; for example, " tea " is searched as " tea " and saved as "tea".
                        searchBoxListener.search(et_keyword.getText()
                                                         .toString());
                        saveSearchHistory(et_keyword.getText()
                                                    .toString()
                                                    .trim());
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still handles
                // Enter itself.
                return false;
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                if (searchBoxListener != null)
                {
                    // This runs after every edit, including when the field is cleared, so the
                    // listener may receive an empty string.
                    searchBoxListener.textChanged(et_keyword.getText()
                                                            .toString());
                }
            }
        });
    }
    
    private void saveSearchHistory(String keyword)
    {
        // Input made only of spaces trims to length zero and is never saved.
        if (keyword.length() > 0)
        {
            // The lookup and insert run on an AsyncTask so database work stays off the UI thread.
            new SaveAsynTask().execute(keyword);
        }
    }
    
    class ClickListener
            implements OnClickListener
    {
        
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.tv_cancel:
                {
                    if (searchBoxListener != null)
                    {
                        searchBoxListener.searchCanceled();
                    }
                }
                    break;
            }
        }
    }
    
    public interface OnSearchBoxListener
    {
        void searchCanceled();
        
        void search(String key);
        
        void textChanged(String key);
    }
    
    class SaveAsynTask
            extends AsyncTask<String, Void, Void>
    {
        
        @Override
        protected Void doInBackground(String... params)
        {
            // Only the first argument is read, matching the single keyword passed to execute.
            String keyword = params[0];
            // Single quotes are doubled so the keyword stays inside the SQL string literal
            List<SearchHistory> histories = app.Db()
                                               .findAllByWhere(SearchHistory.class, "searchName='" + keyword.replace("'", "''") + "'");
            // A new row is written only when no row with the same searchName exists, so repeating
            // a search adds no duplicate entry.
            if (histories == null || histories.size() == 0)
            {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setSearchName(keyword);
                app.Db()
                   .save(searchHistory);
            }
            // Nothing is returned to the UI thread, so the result is always null.
            return null;
        }
    }
}
