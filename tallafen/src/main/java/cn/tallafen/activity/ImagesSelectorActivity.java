package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.tallafen.R;
import cn.tallafen.util.ImageListContent;
import cn.tallafen.util.MyToast;

/**
 * 选图页：列出本机不小于 selector_min_image_size 字节的图片，最多选 selector_max_image_number 张
 * （起始已选 selector_initial_selected_list），点“完成”以 selector_results 返回所选路径
 */
public class ImagesSelectorActivity extends Activity {

	private final List<String> mImages = new ArrayList<String>();
	private int mMaxNumber;
	private BaseAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_selector);
		Intent intent = getIntent();
		mMaxNumber = intent.getIntExtra("selector_max_image_number", 9);
		long minSize = intent.getIntExtra("selector_min_image_size", 0);
		if (savedInstanceState == null) {
			ImageListContent.clearSelectedImages();
			ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
			if (initial != null) {
				ImageListContent.SELECTED_IMAGES.addAll(initial);
			}
		}
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">=?",
				new String[]{String.valueOf(minSize)}, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				mImages.add(cursor.getString(0));
			}
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.gv_images);
		grid.setAdapter(mAdapter = new ImagesAdapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = mImages.get(position);
				if (!ImageListContent.isImageSelected(path) && ImageListContent.SELECTED_IMAGES.size() >= mMaxNumber) {
					MyToast.showToast(ImagesSelectorActivity.this, getString(R.string.selector_max_number, mMaxNumber), MyToast.LENGTH_SHORT);
					return;
				}
				ImageListContent.toggleImageSelected(path);
				mAdapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.btn_images_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results",
						new ArrayList<String>(ImageListContent.SELECTED_IMAGES)));
				finish();
			}
		});
	}

	private class ImagesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mImages.size();
		}

		@Override
		public Object getItem(int position) {
			return mImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = convertView == null ? new ImageView(ImagesSelectorActivity.this) : (ImageView) convertView;
			int size = parent.getWidth() / 3;
			image.setLayoutParams(new GridView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			image.setImageBitmap(BitmapFactory.decodeFile(mImages.get(position), options));
			boolean selected = ImageListContent.isImageSelected(mImages.get(position));
			image.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
			image.setBackgroundColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
			return image;
		}
	}
}
