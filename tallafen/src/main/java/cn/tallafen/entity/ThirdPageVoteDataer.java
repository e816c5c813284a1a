/*
 * Pages through Votes entries and turns each into the shared item as a vote_flag entry whose
 * detail address is voteDetailUrl with a voteid query. Page queries use pagenum and pagesize as
 * parameter names instead of the base p and n.
 */
package cn.tallafen.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
*	投票单元的二层封装
 */
public class ThirdPageVoteDataer extends ThirdPageDataer{

	private static final long serialVersionUID = 1L;

	/**
	 * These fields hide the base ones of the same name; only the overridden getters below expose
	 * them.
	 */
	private final String paramP = "pagenum";
	private final String paramN = "pagesize";
	private String voteDetailUrl;
	
	public ThirdPageVoteDataer(){}
	
	public ThirdPageVoteDataer(String voteDetailUrl){
		this.voteDetailUrl = voteDetailUrl;
	}
	
	public ThirdPageVoteDataer(String ItemTitle, List<Votes> dataList){
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}
	
	@Override
	public boolean hasNext() {
		// Returns false when dataList is not set.
		return dataList != null && (n + 1) < dataList.size() ? true : false;
	}

	@Override
	public Item initItem(int n) {
		Votes vote = (Votes) dataList.get(n);
		item.setItemTitle(vote.getVotetitle());
		item.setHeaderBarTitle(getItemTitle());
		item.setItemType("vote_flag");
		// Because the type is always vote_flag, every entry counts as web-type in the base
		// navigation. For voteid 42 the address is voteDetailUrl followed by ?voteid=42.
		item.setDetailUrl(voteDetailUrl + "?voteid=" + vote.getVoteid());
		return item;
	}

	@Override
	public Item refresh(JSONObject jsonbject){
		try {
			JSONArray newData = jsonbject.optJSONObject("data").optJSONArray("list");
			List<Votes> addVotes = ParseUtil.parseDataToCollection(newData, Votes.class);
			if(newData.length() > 0){
				p++;
				n++;
				dataList.addAll(addVotes);
				Votes vote = addVotes.get(0);
				item.setItemTitle(vote.getVotetitle());
				item.setItemType("vote_flag");
				item.setDetailUrl(voteDetailUrl + "?voteid=" + vote.getVoteid());
				return item;
			}else{
				return null;
			}
		} catch (Exception e) {
			// On any exception this returns null, like the other dataers.
			e.printStackTrace();
			return null;
		}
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
