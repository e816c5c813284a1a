/*
 * Binds a list of microblog Status objects to rows that show the post text and either one
 * thumbnail or a grid of thumbnails, three per row. getView stores the current row's holder in the
 * shared viewHolder field and reads the theme into themeFlag. It then builds the image area, and
 * the helper methods read both fields, so they only work for the row getView is binding. For a
 * grid, the large-image URLs are collected in urlList and saved in map under the row position. A
 * click hands those URLs, or the single original picture, to turnToShowWebImageActivity, which
 * adds an Item describing the post and opens GalleryActivity.
 */
package cn.tallafen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tallafen.R;
import cn.tallafen.activity.GalleryActivity;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CYTextView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import weibo4android.PicUrl;
import weibo4android.Status;

@SuppressLint("UseSparseArrays")
public class SinaCctvnewsWeiboAdapter extends BaseAdapter {
    String imagenews_month, imagenews_day;
    List<String> urlList = null;
    /**
     * Maps a row position to the large-image URLs built the last time that row was bound as a
     * grid. Binding the row again overwrites its entry, and nothing in this class removes entries.
     */
    HashMap<Integer, List<String>> map = null;
    private Context context;
    private List<Status> listItems;
    /**
     * Holds the holder of the row currently being bound, not one holder per row; setThemeMode,
     * getWeiboImages and addImageView all write through it.
     */
    private ViewHolder viewHolder;
    /**
     * Values 0 and 2 select day colours and any other value selects night colours; 2 and 3 also
     * hide the images.
     */
    private int themeFlag;
    private Item item;

    public SinaCctvnewsWeiboAdapter(final Context context, List<Status> listItems) {
        this.context = context;
        this.listItems = listItems;
        map = new HashMap<Integer, List<String>>();
    }

    public void setListItems(List<Status> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.activity_tallafen_weibo_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_pic_more = (LinearLayout) convertView.findViewById(R.id.ll_pic_more);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            viewHolder.tv_content = (CYTextView) convertView.findViewById(R.id.tv_content);
            // The text width is the screen width minus the content padding on both sides. For
            // example, 1080 - 2 * 30 = 1020 pixels.
            viewHolder.tv_content.setTextWith(Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.weibo_detail_content_padding) * 2);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The theme is read again on every bind, so a changed preference shows on rows as they are
        // redrawn.
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
        setThemeMode(convertView);
        getWeiboImages(position);

        // This tap opens the gallery with one GalleryItem holding the post's original-size picture
        // and its text; the final position ties the listener to this row.
        viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                Bundle b = new Bundle();
                List<GalleryItem> listGallery = new ArrayList<GalleryItem>();
                GalleryItem galleryItem = new GalleryItem();
                galleryItem.setPhoto_path1(listItems.get(position).getOriginal_pic());
                galleryItem.setPhoto_brief(listItems.get(position).getText());
                listGallery.add(galleryItem);
                // The cast is needed because putSerializable takes a Serializable and the List
                // type is not declared as one; the object is an ArrayList, which is.
                b.putSerializable("album_photo_list", (Serializable) listGallery);
                turnToShowWebImageActivity(b, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.tv_content.setText(listItems.get(position).getText());
        return convertView;
    }

    private void setThemeMode(View convertView) {
        if (themeFlag == 0 || themeFlag == 2) {
            convertView.setBackgroundResource(R.color.whole_bg);
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            convertView.setBackgroundResource(R.color.whole_bg_night);
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * More than one picture builds a grid inside ll_pic_more; zero or one picture falls back to
     * the single iv_image.
     */
    private void getWeiboImages(final int position) {
        int total_num = 0;
        if (listItems.get(position).getPic_urls() != null) {
            total_num = listItems.get(position).getPic_urls().size();
        }

        if (total_num > 1) {
            urlList = new ArrayList<String>();

            viewHolder.ll.setVisibility(View.VISIBLE);
            viewHolder.ll_pic_more.removeAllViews();
            // For example, 7 pictures give row = 2 full rows of three and col = 1 picture left
            // over, which goes in a third row.
            int row = total_num / 3;
            int col = total_num % 3;

            for (int i = 0; i < row; i++) {
                LinearLayout ll_i = new LinearLayout(context);
                ll_i.setOrientation(LinearLayout.HORIZONTAL);
                ll_i.removeAllViews();
                addImageView(3, i, ll_i, position);
            }

            if (col != 0) {
                LinearLayout ll_i = new LinearLayout(context);
                ll_i.setOrientation(LinearLayout.HORIZONTAL);
                ll_i.removeAllViews();
                addImageView(col, row, ll_i, position);
            }

            // This runs after every addImageView call, so the list stored for the position is
            // complete when a grid image is tapped.
            map.put(position, urlList);
            System.out.print("央视微博urlList.size()：" + urlList.size() + "===============================\r\n");
            System.out.print("央视微博哈希map里面的position：" + position + "===============================\r\n");
        } else {
            viewHolder.ll_pic_more.removeAllViews();
            // removeAllViews also detaches iv_image, so it is added back; a recycled row that last
            // showed a grid needs this.
            viewHolder.ll_pic_more.addView(viewHolder.iv_image);

            // With no thumbnail URL, the image is made invisible and its whole container is
            // removed from the layout.
            if (listItems.get(position).getThumbnail_pic() != null && listItems.get(position).getThumbnail_pic().length() != 0) {
                if (themeFlag == 2 || themeFlag == 3) {
                    viewHolder.iv_image.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_image.setVisibility(View.VISIBLE);
                }
                viewHolder.ll.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().
                        displayImage(listItems.get(position).getThumbnail_pic(), viewHolder.iv_image);
            } else {
                viewHolder.iv_image.setVisibility(View.INVISIBLE);
                viewHolder.ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the shared item field with a fresh Item built from the tapped post, with an empty
     * detail URL.
     */
    private void setItemObj(Status status) {
        item = new Item();
        item.setItemID(String.valueOf(status.getId()));
        item.setItemTitle(status.getText());
        item.setDetailUrl("");
        item.setItemType("weibo_flag");
    }

    /**
     * The context must be an Activity, because the transition animation is set through a cast; the
     * post text travels in the bundle under "weibo_content".
     */
    private void toActivity(Class<?> _activity, Bundle b, String content) {
        Intent intent = new Intent(context, _activity);
        b.putString("weibo_content", content);
        intent.putExtras(b);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,
                R.anim.fade_out);
    }

    /**
     * Adds count images for one grid row, taking pictures row * 3 + k from the post. Each image's
     * URL goes into urlList, so urlList must be created before the first call.
     */
    private void addImageView(int count, final int row, final LinearLayout ll, final int position) {
        // The 30 subtracted covers the 5-pixel margins on both sides of three images. With a
        // 1080-pixel screen and 30-pixel padding, (1080 - 30 - 60) / 3 = 330 pixels square.
        int ivWidth = (Utils.getWidthPixels(context) - 30 - (int) context.getResources().getDimension(R.dimen.weibo_detail_content_padding) * 2) / 3;
        int ivHeight = ivWidth;

        for (int k = 0; k < count; k++) {
            final ImageView iv_k = new ImageView(context);
            iv_k.setBackgroundResource(R.drawable.bg_default_item);
            iv_k.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ivWidth,
                    ivHeight);
            lp.setMargins(5, 5, 5, 5);
            iv_k.setLayoutParams(lp);

            final int currentPosition = row * 3 + k;
            final String thumbnailUrl = listItems.get(position).getPic_urls().get(row * 3 + k).getThumbnail_pic();

            // The large URL comes from replacing "thumbnail" in the thumbnail URL; a URL without
            // that text is stored unchanged.
            urlList.add(thumbnailUrl.replace("thumbnail", "large"));

            ImageUtils.getInstance().
                    displayImage(thumbnailUrl, iv_k);

            // The view id holds the picture's index in the post, and the click handler reads it
            // back as the gallery's start position.
            iv_k.setId(currentPosition);
            iv_k.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    NBSEventTraceEngine.onClickEventEnter(arg0, this);
                    final String largeUrl = thumbnailUrl.replace("thumbnail", "large");
                    int finalPosition = iv_k.getId();
                    Bundle b = new Bundle();
                    b.putInt("currentPosition", finalPosition);
                    // The list is looked up from map when tapped, so it is whatever this position
                    // stored on its latest bind; the cast holds because urlList is an ArrayList.
                    b.putStringArrayList("urllist", (ArrayList<String>) map.get(position));
                    turnToShowWebImageActivity(b, position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            ll.addView(iv_k);
            if (themeFlag == 2 || themeFlag == 3) {
                iv_k.setVisibility(View.GONE);
            } else {
                iv_k.setVisibility(View.VISIBLE);
            }

        }
        viewHolder.ll_pic_more.addView(ll);
    }

    /**
     * Attaches the post's Item to the bundle, then opens the gallery and records a tracking event.
     */
    private void turnToShowWebImageActivity(Bundle _b, int _position) {
        setItemObj(listItems.get(_position));
        item.setHeaderBarTitle("央视微博");
        _b.putSerializable(Item.class.getName(), item);
        // A tap judged too fast skips both opening the gallery and the tracking event.
        if (!Utils.isFastDoubleClick()) {
            toActivity(GalleryActivity.class, _b, listItems.get(_position).getText());
            MobileAppTracker.trackEvent(item.getHeaderBarTitle(), "列表", item.getHeaderBarTitle(),
                    15, item.getItemID(),
                    "图片查看", context);
        }
    }

    /**
     * pdate is parsed as epoch milliseconds, and the result is true when its month and day equal
     * imagenews_month and imagenews_day. A null or empty pdate returns false before parsing.
     */
    private boolean CheckNew(String pdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if ("".equals(pdate) || null == pdate) {
            return false;
        }
        Date d = new Date(Long.valueOf(pdate));

        String[] today = sdf.format(d).split("-");

        if (imagenews_month.equals(today[1]) && imagenews_day.equals(today[2])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Caches the views found in a newly inflated row and is kept as the view's tag for reuse.
     */
    class ViewHolder {
        LinearLayout ll_pic_more;
        LinearLayout ll;
        CYTextView tv_content;
        ImageView iv_image;

        void addImageView(ImageView iv_i) {
        }
    }
}
