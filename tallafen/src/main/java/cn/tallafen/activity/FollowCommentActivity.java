/*
 * Hosts a FollowCommentFragment for an Item passed in the launching Intent, keyed by the Item
 * class name. skip builds that Intent and starts the screen with a slide-in animation. onCreate
 * reuses a fragment already restored into R.id.content, or adds a new one. The back key first
 * hides the fragment's soft keyboard when its edit box is showing.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.FollowCommentFragment;
import cn.tallafen.view.EditBox;

public class FollowCommentActivity extends BaseSwipeBackActivity {
    private FollowCommentFragment mFollowCommentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackHeadBar();
        getmHeaderTitleBtn().setText(R.string.chat_watch_title);
        Item item = (Item)getIntent().getSerializableExtra(Item.class.getName());
        // After a recreate, the fragment manager has already restored the fragment, so it is
        // looked up here rather than adding a second copy.
        if (savedInstanceState != null) {
            mFollowCommentFragment = (FollowCommentFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
        if (mFollowCommentFragment == null) {
            FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
            mFollowCommentFragment = FollowCommentFragment.newInstance(item, null);
            fragTran.add(R.id.content, mFollowCommentFragment);
            fragTran.commit();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_follow_comment;
    }

    /**
     * Hiding the keyboard does not consume the back key, so super still receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EditBox editBox = mFollowCommentFragment.getEditBox();
            if (editBox != null && editBox.getVisibility() == View.VISIBLE) {
                mFollowCommentFragment.hideSoftKeyboard();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The Item is stored under its class name, the same key onCreate uses to read it back.
     */
    public static void skip(Activity context, Item item) {
        Intent chatIntent = new Intent(context, FollowCommentActivity.class);
        chatIntent.putExtra(Item.class.getName(), item);
        context.startActivity(chatIntent);
        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
    }
}
