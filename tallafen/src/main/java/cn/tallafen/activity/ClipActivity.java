package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.tallafen.R;
import cn.tallafen.util.MyToast;

/**
 * 头像裁剪：取 path 给出的图片中间的正方形，缩成头像大小存成文件，把文件路径以 path 返回
 */
public class ClipActivity extends Activity {

	private static final int AVATAR_SIZE = 300;
	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip);
		mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (mBitmap == null) {
			MyToast.showToast(this, R.string.image_load_fail, MyToast.LENGTH_SHORT);
			finish();
			return;
		}
		int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		mBitmap = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
		((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(mBitmap);
		findViewById(R.id.btn_clip_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_clip_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(getCacheDir(), "avatar_clip.jpg");
				try {
					FileOutputStream out = new FileOutputStream(file);
					Bitmap.createScaledBitmap(mBitmap, AVATAR_SIZE, AVATAR_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
				} catch (IOException e) {
					MyToast.showToast(ClipActivity.this, R.string.image_load_fail, MyToast.LENGTH_SHORT);
				}
				finish();
			}
		});
	}
}
