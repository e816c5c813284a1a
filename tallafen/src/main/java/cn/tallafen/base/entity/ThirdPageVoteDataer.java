/*
 * Adapts a list of Votes to the reader: each position becomes the shared item typed vote_flag,
 * with a detail URL built from the vote id, so the base class's topic skipping never applies.
 * Paging uses the parameter names "pagenum" and "pagesize".
 */
package cn.tallafen.base.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 投票滑动阅读页面数据包装类
 * 
 */
public class ThirdPageVoteDataer extends ThirdPageDataer {
	private static final long serialVersionUID = 1L;

	private String voteDetailUrl;
	private final String paramP = "pagenum";
	private final String paramN = "pagesize";

	/**
	 * 投票数据包装
	 */
	public ThirdPageVoteDataer(String voteDetailUrl) {
		this.voteDetailUrl = voteDetailUrl;
	}

	public ThirdPageVoteDataer() {

	}

	/**
	 * 生成投票列表
	 * 
	 * @param ItemTitle
	 * @param dataList
	 */
	public ThirdPageVoteDataer(String ItemTitle, List<Votes> dataList) {
		super();
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}

	/**
	 * 是否具有下一页
	 * 
	 * @return 是否具有下一页面
	 */
	@Override
	public boolean hasNext() {
		// Unlike the base version, a null dataList yields false instead of an exception.
		return dataList != null && n + 1 < dataList.size();
	}

	/**
	 * 初始化下一页数据元素
	 * 
	 * @param position
	 * @return item
	 */
	@Override
	public Item initItem(int position) {
		Votes vote = (Votes) dataList.get(position);
		item.setItemTitle(vote.getVotetitle());
		item.setHeaderBarTitle(getItemTitle());
		item.setItemType("vote_flag");
		// For voteid 42, the URL is voteDetailUrl followed by "?voteid=42".
		item.setDetailUrl(voteDetailUrl + "?voteid=" + vote.getVoteid());
		return item;
	}

	/**
	 * 投票的刷新
	 */
	@Override
	public Item refresh(JSONObject json) {
		Item first = null;
		try {
			// A response without data or list makes this chain or the later length check throw.
			// The catch then returns null and leaves p, n and dataList unchanged.
			JSONArray newData = json.optJSONObject("data")
					.optJSONArray("list");
			List<Votes> addVotes = ParseUtil.parseDataToCollection(newData,
					Votes.class);
			// Emptiness is checked on the raw JSON array. The first appended vote fills the shared
			// item, whose header title stays as the last initItem call set it.
			if (newData.length() > 0) {
				p++;
				n++;
				dataList.addAll(addVotes);
				Votes vote = addVotes.get(0); // 刚刚加入的头元素
				item.setItemTitle(vote.getVotetitle());
				item.setItemType("vote_flag");
				item.setDetailUrl(voteDetailUrl + "?voteid=" + vote.getVoteid());
				first = item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return first;
	}

	@Override
	public String getParamP() {
		return paramP;
	}

	@Override
	public String getParamN() {
		return paramN;
	}

}
