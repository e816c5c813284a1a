/*
 * Walks a list of entries with a cursor n and a page counter p, moving to the nearest entry whose
 * item type a web view can open. Subclasses supply initItem, which maps an index to an Item and
 * may fill the shared item field, and refresh, which appends a further page parsed from JSON.
 * Paging starts at p = 1, n = 0.
 */
package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public abstract class ThirdPageDataer implements Serializable{

	private static final long serialVersionUID = 1L;
	
	protected List dataList;
	protected int maxN = 20;
	private boolean isGetData = false;
	
	/**
	 * Default query parameter names for page and count; subclasses can return other names by
	 * overriding getParamP and getParamN.
	 */
	protected final String paramP = "p";
	protected final String paramN = "n";
	protected int p, n;
	protected Item item = new Item();
	protected String ItemTitle;
	protected String url;
	
	public ThirdPageDataer(){
		this.p = 1;
		this.n = 0;
	}

	public boolean hasNext(){
		// False for a missing or empty list; otherwise true only if an index follows n, e.g. size
		// 3 with n 1 but not with n 2.
		if(dataList == null || dataList.size() == 0)
			return false;
		if((n + 1) < dataList.size())
			return true;
		else
			return false;
	}
	
	public boolean hasPrevious(){
		// Looks only at n, not at the list.
		if((n - 1) >= 0)
			return true;
		else
			return false;
	}
	
	/**
	 *	判断itemType是否适合webview打开
	 */
	private boolean isWebType(String type){
		if("article_flag".equals(type) || "ad_url_flag".equals(type) || "video_flag".equals(type) || "album_flag".equals(type) || "vote_flag".equals(type))
			return true;
		return false;
	}
	
	public Item getNextItem(){
		if(hasNext()){
			isGetData = false;
			// Stops at the first web-type entry after n: types [article_flag, other, video_flag]
			// with n 0 skip index 1 and set n to 2. With no match n stays and null is returned;
			// initItem runs on each scanned index.
			for(int i = n + 1;i < dataList.size(); i++){
				Item item = initItem(i);
				if(isWebType(item.getItemType())){
					isGetData = true;
					n = i;
					break;
				}
			}
			if(isGetData){
				return initItem(n);
			}else{
				return null;
			}
		}else
			return null;
	}
	
	public Item getNextItemInformation(){
		if(hasNext()){
			isGetData = false;
			int nInformation = 0;
			// Same scan, but the match goes into a local, so n stays unchanged and this only
			// peeks.
			for(int i = n + 1;i < dataList.size(); i++){
				Item item = initItem(i);
				if(isWebType(item.getItemType())){
					isGetData = true;
					nInformation = i;
					break;
				}
			}
			if(isGetData){
				return initItem(nInformation);
			}else{
				return null;
			}
		}else
			return null;
	}
	
	public Item getPreviousItem(){
		if(hasPrevious()){
			isGetData = false;
			for(int i = n - 1;i >= 0; i--){
				Item item = initItem(i);
				if(isWebType(item.getItemType())){
					isGetData = true;
					n = i;
					break;
				}
			}
			if(isGetData){
				return initItem(n);
			}else{
				return null;
			}
		}else
			return null;
	}
	
	public Item getPreviousItemInformation(){
		if(hasPrevious()){
			isGetData = false;
			int nInformation = 0;
			for(int i = n - 1;i >= 0; i--){
				Item item = initItem(i);
				if(isWebType(item.getItemType())){
					isGetData = true;
					nInformation = i;
					break;
				}
			}
			if(isGetData){
				return initItem(nInformation);
			}else{
				return null;
			}
		}else
			return null;
	}
	
	public abstract Item initItem(int n);
	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public void clearList(){
		if(dataList != null){
			dataList.clear();
			dataList = null;
		}
	}
	
	public int getN() {
		return n;
	}
	public void setN(int n) {
		this.n = n;
	}  
	public int getMaxN() {
		return maxN;
	}
	public void setMaxN(int maxN) {
		this.maxN = maxN;
	}
  
	public Item getItem() {
		return item;
	}
	public void setItem(Item item) {
		this.item = item;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}

	public String getParamP() {
		return paramP;
	}

	public String getParamN() {
		return paramN;
	}

	public abstract Item refresh(JSONObject jsonbject);
}
