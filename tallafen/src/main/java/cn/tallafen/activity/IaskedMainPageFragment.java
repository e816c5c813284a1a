/*
 * Lists questions in a fragment. onCreateView fetches JSON, maps its "header" object onto
 * IaskedMain for the banner image and title, and shows its "list" array through an
 * IaskedMainAdapter. Tapping any row starts IaskedInfoPageActivity. The fragment keeps its
 * instance across activity recreation, so fields such as the adapter and image loader carry over,
 * while onCreateView inflates and requests again each time.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.IaskedMainAdapter;
import cn.tallafen.base.App;
import cn.tallafen.base.entity.IaskedMain;
import cn.tallafen.base.entity.IaskedMainList;
import cn.tallafen.util.ParseUtil;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class IaskedMainPageFragment extends Fragment {

	private App app;
	FinalHttp httpRequest;
	private String url;
	private ListView listView;
	private JsonArray jsonArray;
	private List<IaskedMainList> listInfo;
	private IaskedMain iaskedInfo;
	private FinalBitmap imageLoader;
	public ArrayList<IaskedMainList> iaskedMainList = new ArrayList<IaskedMainList>();
	private IaskedMainAdapter iaskedMainAdapter;
	private AdapterView.OnItemClickListener m_onItemClickListener;

	private TextView headerTitle;
	private ImageView headerImg;

	public IaskedMainPageFragment() {
		super();
		// A retained instance keeps this object and its fields when the activity is recreated. The
		// view is still rebuilt through onCreateView.
		setRetainInstance(true);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The image loader gets the application context, not the activity.
		app = (App) getActivity().getApplication();
		View view = inflater.inflate(R.layout.activity_iasked_mainpage, null);
		if (imageLoader == null)
			imageLoader = FinalBitmap.create(app);

		findVeiws(view);
		// The views have to be found first, because the reply callback writes into headerImg,
		// headerTitle and listView.
		initializeData();
		setListensers();
		return view;
	}

	private void findVeiws(View view) {

		headerImg = (ImageView) view.findViewById(R.id.iasked_header_img);
		headerTitle = (TextView) view.findViewById(R.id.iasked_header_title);

		listView = (ListView) view.findViewById(R.id.iasked_list);
	}

	private void initializeData() {
		if (httpRequest == null) {
			httpRequest = new FinalHttp();
		}
		url = "http://203.0.113.10/hd/query_list.html";
		httpRequest.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonbject = new JSONObject(result);
					jsonArray = new JsonArray();
					// Only the "header" sub-object is mapped here; list rows come from the sibling
					// "list" array.
					iaskedInfo = ParseUtil.parseDataToEntity(jsonbject,
							"header", IaskedMain.class);

					listInfo = ParseUtil.parseDataToCollection(jsonbject,
							"list", IaskedMainList.class);

					imageLoader.display(headerImg, iaskedInfo.getHeaderpic());
					headerTitle.setText(iaskedInfo.getQuerytitle());

					// The adapter is built only when none exists, which holds across later
					// onCreateView calls on the retained instance.
					if (iaskedMainAdapter == null) {
						iaskedMainAdapter = new IaskedMainAdapter(
								getActivity(), listInfo);
						listView.setAdapter(iaskedMainAdapter);
					}
				} catch (Exception e) {
					// A parse failure only prints the stack trace, so the header and list stay as
					// they were.
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {

			}
		});
	}

	private void setListensers() {

		m_onItemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				// The intent has no extras, so every row opens the same detail page, which loads
				// its own fixed query.
				final Intent intent = new Intent(getActivity(),
						IaskedInfoPageActivity.class);

				getActivity().startActivity(intent);

			}
		};
		listView.setOnItemClickListener(m_onItemClickListener);
	}
}
