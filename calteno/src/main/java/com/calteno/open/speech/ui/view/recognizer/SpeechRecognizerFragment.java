/*
 * A fragment that runs the speech-input screen: a prompt area with title and subtitle, a wave view
 * fed by volume levels, a result area, a list, and a button that starts or stops recognition
 * through an ISpeechRecognizer listener. createFragment packs title, subtitle and entrance into
 * the argument bundle, and onViewCreated reads them back, fades the view in, builds the views and
 * registers the page with the Seer tracker. After that the host drives the screen with setVolume,
 * setResultText and the showPushPage, showFailPage and showResultPage switches. Title, subtitle
 * and adapter are cached in fields, so values given before the view exists are applied once it is
 * built. Every method first asks AndroidInstantRuntime.support with its own key; when that is
 * true, the arguments go to $ipChange.ipc$dispatch and the body below is skipped.
 */
package com.calteno.open.speech.ui.view.recognizer;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.speech.ui.view.ColorfulTextView;
import com.calteno.open.speech.ui.view.recyclerview.adapter.RecyclerAdapter;
import com.calteno.open.speech.ui.view.view.SpeechButton;
import com.calteno.open.speech.ui.view.view.SpeechWaveView;

import unnamed.AppContextHolder3;
import unnamed.DimenIds2;
import unnamed.FontLoader;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SpeechInputTracker;
import unnamed.SpeechVolumeHelper;
import unnamed.StringResIds4;
import unnamed.ViewIds11;

/**
 * 语音识别UI主界面
 */
public class SpeechRecognizerFragment extends Fragment {
    /**
     * Static hook read by every method's AndroidInstantRuntime.support check; while support
     * returns true for a method's key, the call goes through ipc$dispatch instead of that method's
     * body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "SpeechRecognizerFragment";

    /**
     * Fade-in length in milliseconds, passed to ObjectAnimator.setDuration in onViewCreated.
     */
    private static final long ANIMATION_DURATION_TIME = 500;


    /**
     * Bundle keys shared by createFragment, which writes them, and parseArguments, which reads
     * them; both sides must use the same strings.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUB_TITLE = "sub_title";
    private static final String ARG_ENTRANCE = "entrance";

    /**
     * Filled only by parseArguments; they stay null if the fragment has no arguments.
     */
    private String mTitle;
    private String mSubTitle;
    private String mEntrance;

    /**
     * Null until setListener is called, and cleared again in destroyView, so each use checks it
     * first.
     */
    @Nullable
    private ISpeechRecognizer mListener;

    /**
     * Created in onCreate; setVolume feeds it raw levels and shows its getVolume result.
     */
    private SpeechVolumeHelper mSpeechVolumeHelper;

    private RecyclerView mRecyclerView;
    private RecyclerAdapter mRecyclerAdapter;


    private RelativeLayout mMainLayout;
    private LinearLayout mPushLayout;
    private TextView mPushLayoutTitle;
    private TextView mPushLayoutSubtitle;
    private LinearLayout mSpeechButtonLayout;
    private ColorfulTextView mResultText;
    private LinearLayout mResultLayout;

    private TextView mSpeechTextView;

    private SpeechButton mSpeechButton;
    private SpeechWaveView mVolumeView;

    /**
     * Cached texts kept apart from the TextViews so that setTitle or setSubtitle calls made before
     * the view exists survive and are applied in initView and showPushPage.
     */
    private String mPushLayoutTitleText;
    private String mPushLayoutSubtitleText;

    /**
     * The three strings are only stored here; they reach the fields when onViewCreated calls
     * parseArguments.
     */
    public static SpeechRecognizerFragment createFragment(String title, String subTitle, String entrance) {
        if (AndroidInstantRuntime.support($ipChange, "9231")) {
            return (SpeechRecognizerFragment) $ipChange.ipc$dispatch("9231", new Object[]{title, subTitle, entrance});
        }
        final SpeechRecognizerFragment fragment = new SpeechRecognizerFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUB_TITLE, subTitle);
        args.putString(ARG_ENTRANCE, entrance);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onDetach after onExit has been sent, so the listener hears about the exit before
     * it is dropped.
     */
    private void destroyView() {
        if (!AndroidInstantRuntime.support($ipChange, "9348")) {
            if (mVolumeView != null) {
                mVolumeView.stop();
            }

            if (null != mListener) {
                mListener = null;
            }
        } else {
            $ipChange.ipc$dispatch("9348", new Object[]{this});
        }
    }

    /**
     * Attaches an adapter that setAdapter stored before the view existed; later adapters are
     * attached directly by setAdapter.
     */
    private void initRecyclerView(View view) {
        if (AndroidInstantRuntime.support($ipChange, "9495")) {
            $ipChange.ipc$dispatch("9495", new Object[]{this, view});
            return;
        }
        mRecyclerView = (RecyclerView) view.findViewById(ViewIds11.recyclerView);
        if (mRecyclerAdapter != null) {
            mRecyclerView.setAdapter(mRecyclerAdapter);
        }
    }

    /**
     * Finds and wires all views, so it must run after inflation; until then the view fields are
     * null, which is why the public setters check them.
     */
    private void initView(View root) {
        if (!AndroidInstantRuntime.support($ipChange, "9707")) {
            ((Button) root.findViewById(ViewIds11.exitButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidInstantRuntime.support($ipChange, "9121")) {
                        Logger4.i(TAG, "initView:EXIT");
                        if (null != mListener) {
                            mListener.onExit();
                        }
                    } else {
                        $ipChange.ipc$dispatch("9121", new Object[]{this, v});
                    }
                }
            });

            mMainLayout = (RelativeLayout) root.findViewById(ViewIds11.mainLayout);
            // A negative translation moves the main layout up by the dimension value in pixels.
            mMainLayout.setTranslationY(-ResHelper.getDimenAsInt(DimenIds2.speech_dp20d5));

            mPushLayout = (LinearLayout) root.findViewById(ViewIds11.pushLayout);

            mPushLayoutTitle = (TextView) root.findViewById(ViewIds11.voicePageTitle);
            mPushLayoutTitle.setTypeface(FontLoader.getBoldTypeface());
            // Reapplies a title set through setTitle before the view was built; an empty cache
            // leaves the layout's own text.
            if (!TextUtils.isEmpty(mPushLayoutTitleText)) {
                mPushLayoutTitle.setText(mPushLayoutTitleText);
            }

            mPushLayoutSubtitle = (TextView) root.findViewById(ViewIds11.voicePageSubtitle);
            if (!TextUtils.isEmpty(mPushLayoutSubtitleText)) {
                mPushLayoutSubtitle.setText(mPushLayoutSubtitleText);
            }

            initRecyclerView(root);

            mResultLayout = (LinearLayout) root.findViewById(ViewIds11.resultLayout);
            mResultText = (ColorfulTextView) root.findViewById(ViewIds11.resultText);

            mVolumeView = (SpeechWaveView) root.findViewById(ViewIds11.volumeView);
            // The wave runs from the start; showFailPage stops it and showPushPage restarts it.
            mVolumeView.start();
            mSpeechTextView = (TextView) root.findViewById(ViewIds11.speechButtonText);

            mSpeechButton = (SpeechButton) root.findViewById(ViewIds11.speechButton);
            // The button begins in status 0, the state the click handler below treats as
            // recognition running.
            mSpeechButton.setStatus(0);
            mSpeechButtonLayout = (LinearLayout) root.findViewById(ViewIds11.speechButtonLayout);
            mSpeechButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidInstantRuntime.support($ipChange, "9177")) {
                        // Status 0 hides the button layout, moves to status 1, tracks the finish
                        // with mEntrance and calls onStopRecognizer; status 1 shows the layout,
                        // moves back to 0 and calls onStartRecognizer. Any other status does
                        // nothing. A GONE layout takes no clicks, so after a stop the button is
                        // reachable again only after showFailPage makes it visible with status 1,
                        // and a click then restarts recognition.
                        switch (mSpeechButton.getStatus()) {
                            case 0:
                                mSpeechButtonLayout.setVisibility(View.GONE);
                                mSpeechButton.setStatus(1);
                                SpeechInputTracker.trackSpeechFinish(mEntrance);
                                if (null != mListener) {
                                    mListener.onStopRecognizer();
                                }
                                break;
                            case 1:
                                mSpeechButtonLayout.setVisibility(View.VISIBLE);
                                mSpeechButton.setStatus(0);
                                if (null != mListener) {
                                    mListener.onStartRecognizer();
                                }
                                break;
                        }
                    } else {
                        $ipChange.ipc$dispatch("9177", new Object[]{this, view});
                    }
                }
            });


            // Runs after the views are found so argument values reach them. A null or empty title
            // argument keeps any stored title; the subtitle argument always replaces the stored one.
            if (!TextUtils.isEmpty(mTitle)) {
                setTitle(mTitle);
            }
            setSubtitle(mSubTitle);
        } else {
            $ipChange.ipc$dispatch("9707", new Object[]{this, root});
        }
    }

    /**
     * With no bundle all three fields stay null; initView then skips setTitle and calls
     * setSubtitle(null), which clears the cached subtitle.
     */
    private void parseArguments() {

        if (AndroidInstantRuntime.support($ipChange, "10125")) {
            $ipChange.ipc$dispatch("10125", new Object[]{this});
            return;
        }
        final Bundle args = getArguments();
        if (args == null) {
            return;
        }
        mTitle = args.getString(ARG_TITLE);
        mSubTitle = args.getString(ARG_SUB_TITLE);
        mEntrance = args.getString(ARG_ENTRANCE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (AndroidInstantRuntime.support($ipChange, "9851")) {
            $ipChange.ipc$dispatch("9851", new Object[]{this, savedInstanceState});
            return;
        }
        // The volume helper is built here, before any view exists, so it is ready by the time
        // setVolume can reach it.
        super.onCreate(savedInstanceState);
        Logger4.i(TAG, "onCreate");
        mSpeechVolumeHelper = new SpeechVolumeHelper();
        mSpeechVolumeHelper.init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (AndroidInstantRuntime.support($ipChange, "9913")) {
            return (View) $ipChange.ipc$dispatch("9913", new Object[]{this, inflater, container, savedInstanceState});
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.recognizerfragment, container, false);
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "10019")) {
            $ipChange.ipc$dispatch("10019", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // Pairs with registerPageView in onViewCreated.
        Seer.getTracker().unregisterPageView(getView());
    }

    @Override
    public void onDetach() {
        if (AndroidInstantRuntime.support($ipChange, "10050")) {
            $ipChange.ipc$dispatch("10050", new Object[]{this});
            return;
        }
        super.onDetach();
        Logger4.debug(TAG, "onDetach");
        // onExit can reach the listener from here as well as from the exit button.
        if (mListener != null) {
            mListener.onExit();
        }
        destroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (AndroidInstantRuntime.support($ipChange, "10054")) {
            $ipChange.ipc$dispatch("10054", new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Five alpha keyframes spread evenly over 500 ms, so 0, 0.2, 0.4, 0.8 and 1.0 fall 125 ms
        // apart in animation fraction before the default interpolator is applied.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                0.0f, 0.2f, 0.4f, 0.8f, 1.0f);
        animator.setDuration(ANIMATION_DURATION_TIME);
        animator.start();

        // Must come before initView, which reads mTitle and mSubTitle, and before the tracker
        // calls below, which use mEntrance.
        parseArguments();

        initView(view);
        TrackerHelper.putBizPage(view, "search_speech_page");
        TrackerHelper.putPageArgs(view, "search_scope", mEntrance);
        // Registered only after the page name and the search_scope argument are attached to the
        // view.
        Seer.getTracker().registerPageView(view);
    }

    public void setAdapter(RecyclerAdapter newAdapter) {
        if (AndroidInstantRuntime.support($ipChange, "10144")) {
            $ipChange.ipc$dispatch("10144", new Object[]{this, newAdapter});
            return;
        }
        // The adapter is always kept in mRecyclerAdapter for initRecyclerView; once the view
        // exists it also goes straight to the RecyclerView.
        mRecyclerAdapter = newAdapter;
        // Before onViewCreated the adapter is only stored, and the warning is logged.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(newAdapter);
        } else {
            Logger4.warn(TAG, "setAdapter:NULL");
        }
    }

    /**
     * destroyView clears this on detach, so a reused fragment needs a new call.
     */
    public void setListener(@Nullable ISpeechRecognizer listener) {
        if (AndroidInstantRuntime.support($ipChange, "10185")) {
            $ipChange.ipc$dispatch("10185", new Object[]{this, listener});
            return;
        }
        mListener = listener;
    }

    public void setResultText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "10295")) {
            $ipChange.ipc$dispatch("10295", new Object[]{this, text});
            return;
        }
        // mResultText is used without a null check, so this may only be called once initView has
        // run.
        mResultText.setText(text);
    }

    public void setSubtitle(String subTitle) {
        if (AndroidInstantRuntime.support($ipChange, "10322")) {
            $ipChange.ipc$dispatch("10322", new Object[]{this, subTitle});
            return;
        }
        // An empty or null subtitle leaves the shown text alone but still overwrites the cache, so
        // showPushPage will not restore the earlier subtitle.
        if (mPushLayoutSubtitle != null) {
            if (!TextUtils.isEmpty(subTitle)) {
                mPushLayoutSubtitle.setText(subTitle);
            }
        }
        mPushLayoutSubtitleText = subTitle;
    }

    public void setTitle(String title) {
        if (AndroidInstantRuntime.support($ipChange, "10363")) {
            $ipChange.ipc$dispatch("10363", new Object[]{this, title});
            return;
        }
        // An empty title keeps the shown text but clears the cache, so a later showPushPage falls
        // back to speech_title_normal.
        if (mPushLayoutTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mPushLayoutTitle.setText(title);
            }
        }
        mPushLayoutTitleText = title;
    }

    public void setVolume(float level) {
        if (AndroidInstantRuntime.support($ipChange, "10424")) {
            $ipChange.ipc$dispatch("10424", new Object[]{this, level});
            return;
        }
        // Levels that arrive before the view is built are dropped, not passed to the helper.
        if (mVolumeView != null) {
            mSpeechVolumeHelper.setVolume(level);
            mVolumeView.setValue(mSpeechVolumeHelper.getVolume());
        }
    }

    /**
     * Switches to the failure state: the prompt shows an error or warning title, the wave is
     * stopped and hidden, the result is hidden, and the button layout becomes visible in status 1
     * so a click restarts recognition. An exposure event is logged on every call.
     */
    public void showFailPage(String debug, int code) {
        if (AndroidInstantRuntime.support($ipChange, "10687")) {
            $ipChange.ipc$dispatch("10687", new Object[]{this, debug, code});
            return;
        }
        Logger4.i(TAG, "showFailPage");
        if (mPushLayout != null) {
            mPushLayout.setVisibility(View.VISIBLE);
        }
        if (mPushLayoutTitle != null) {
            // Resets to the 24 size first so that a smaller size left by an earlier failure does
            // not carry over.
            mPushLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenIds2.speech_dp24));

            StringBuilder titleBuilder = new StringBuilder();
            final StringBuilder debugBuilder = new StringBuilder();
            String debugInfo = debug;

            // 10000002 and 10002 share the smaller text size and the network-error strings; 10000
            // and 10001 both show speech_warning but with different debug texts; any other code
            // shows speech_warning and keeps the caller's debug string.
            switch (code) {
                case 10000002:
                    mPushLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenIds2.speech_dp20d5));
                    titleBuilder.append(ResHelper.getString3(StringResIds4.speech_network_error));
                    debugInfo = ResHelper.getString3(StringResIds4.speech_debug_network_error);
                    break;

                case 10000:
                    titleBuilder.append(ResHelper.getString3(StringResIds4.speech_warning));
                    debugInfo = ResHelper.getString3(StringResIds4.speech_debug_no_content);
                    break;

                case 10002:
                    mPushLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenIds2.speech_dp20d5));
                    titleBuilder.append(ResHelper.getString3(StringResIds4.speech_network_error));
                    debugInfo = ResHelper.getString3(StringResIds4.speech_debug_network_error);
                    break;

                case 10001:
                    titleBuilder.append(ResHelper.getString3(StringResIds4.speech_warning));
                    debugInfo = ResHelper.getString3(StringResIds4.speech_debug_token_invalidate);
                    break;

                default:
                    titleBuilder.append(ResHelper.getString3(StringResIds4.speech_warning));
                    break;
            }

            // Only debug builds add the details. Code 10001, for example, gives the speech_warning
            // text, then a line "[10001]", then the speech_debug_token_invalidate text.
            if (AppContextHolder3.isDebug()) {
                debugBuilder.append("\n[")
                        .append(code)
                        .append("]\n")
                        .append(debugInfo);
                titleBuilder.append(debugBuilder);
            }
            mPushLayoutTitle.setText(titleBuilder);
        }

        if (mVolumeView != null) {
            mVolumeView.stop();
            mVolumeView.setVisibility(View.GONE);
        }

        if (mResultLayout != null) {
            mResultLayout.setVisibility(View.GONE);
        }

        if (mSpeechButtonLayout != null) {
            mSpeechButtonLayout.setVisibility(View.VISIBLE);
        }

        if (mSpeechButton != null) {
            mSpeechButton.setStatus(1);
        }

        if (mSpeechTextView != null) {
            // INVISIBLE hides the prompt text but keeps its space in the layout.
            mSpeechTextView.setVisibility(View.INVISIBLE);
        }

        //Log埋点
        final ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule("speech_input");
        exposureEvent.setElement("recog_fail");
        Seer.getTracker().exposure(exposureEvent);
    }

    public void showFailPage(int code) {

        if (AndroidInstantRuntime.support($ipChange, "10599")) {
            $ipChange.ipc$dispatch("10599", new Object[]{this, code});
            return;
        }
        // With an empty debug string, an unlisted code in a debug build shows the bracketed code
        // followed by an empty line.
        showFailPage("", code);
    }

    /**
     * Returns to the listening state: prompt visible, title back to size 24 with the cached or
     * default text, wave restarted, result hidden. The button layout and its status are left
     * unchanged.
     */
    public void showPushPage() {
        if (AndroidInstantRuntime.support($ipChange, "10949")) {
            $ipChange.ipc$dispatch("10949", new Object[]{this});
            return;
        }
        Logger4.i(TAG, "showPushPage");
        if (mPushLayout != null) {
            mPushLayout.setVisibility(View.VISIBLE);
        }

        if (mPushLayoutTitle != null) {
            mPushLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenIds2.speech_dp24));

            if (!TextUtils.isEmpty(mPushLayoutTitleText)) {
                mPushLayoutTitle.setText(mPushLayoutTitleText);
            } else {
                mPushLayoutTitle.setText(ResHelper.getString3(StringResIds4.speech_title_normal));
            }
        }

        // Only a non-empty cached subtitle is written; otherwise the view keeps whatever it showed
        // before.
        if (mPushLayoutSubtitle != null) {
            if (!TextUtils.isEmpty(mPushLayoutSubtitleText)) {
                mPushLayoutSubtitle.setText(mPushLayoutSubtitleText);
            }
        }

        if (mVolumeView != null) {
            mVolumeView.start();
            mVolumeView.setVisibility(View.VISIBLE);
        }

        if (mResultLayout != null) {
            mResultLayout.setVisibility(View.GONE);
        }

        if (mSpeechTextView != null) {
            mSpeechTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the prompt for the result area and shows the wave view; a wave stopped by showFailPage
     * is not restarted here.
     */
    public void showResultPage() {
        if (AndroidInstantRuntime.support($ipChange, "11012")) {
            $ipChange.ipc$dispatch("11012", new Object[]{this});
            return;
        }
        if (mResultLayout != null) {
            // isShown also needs every ancestor to be visible, so repeated calls while the result
            // is already on screen do nothing.
            if (mResultLayout.isShown()) {
                return;
            }
        }
        if (mPushLayout != null) {
            mPushLayout.setVisibility(View.GONE);
        }
        if (mVolumeView != null) {
            mVolumeView.setVisibility(View.VISIBLE);
        }
        if (mResultLayout != null) {
            mResultLayout.setVisibility(View.VISIBLE);
        }
    }
}
