/*
 * Serializable bean for one gallery photo. It holds strings for the photo's number, id, name,
 * brief, tag, URL, four storage paths and a current date, plus a showSuccess flag. All fields
 * start as null, and showSuccess starts as false. The one-argument constructor sets only the name,
 * and toString prints every field except showSuccess.
 */
package cn.tallafen.entity;

import java.io.Serializable;

public class GalleryItem implements Serializable {
    /**
     * Static and not final, so the class holds one value, and setSerialversionuid changes it for
     * every caller.
     */
    private static long serialVersionUID = 1L;

    /**
     * These fields are package-private, so code in cn.tallafen.entity can read and write them
     * without the accessors.
     */
    String num;
    String photo_id;
    String photo_name;
    String photo_brief;
    String photo_tag;
    String photo_url;
    /**
     * photo_path and photo_path1 to photo_path3 are four separate strings with their own
     * accessors; nothing in this class ties them together.
     */
    String photo_path;
    String photo_path1;
    String photo_path2;
    String photo_path3;
    String photo_current_date;
    /**
     * Defaults to false and is left out of toString.
     */
    boolean showSuccess;
  

	public static long getSerialversionuid() {
        return serialVersionUID;
    }


    /**
     * Writes the static value shared by the whole class, not anything on an instance.
     */
    public static void setSerialversionuid(long serialversionuid) {
        GalleryItem.serialVersionUID = serialversionuid;
    }


	public GalleryItem() {

    }

    /**
     * Only photo_name is set; super() is the Object constructor, so every other field stays null.
     */
    public GalleryItem(String photo_name) {
        super();
        this.photo_name = photo_name;
    }

    public String getNum() {
        return num;
    }


    public void setNum(String num) {
        this.num = num;
    }


	public String getPhoto_id() {
        return photo_id;
    }
    
    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }
    
    public String getPhoto_name() {
        return photo_name;
    }
    
    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }
    
    public String getPhoto_brief() {
        return photo_brief;
    }
    
    public void setPhoto_brief(String photo_brief) {
        this.photo_brief = photo_brief;
    }
    
    public String getPhoto_tag() {
        return photo_tag;
    }
    
    public void setPhoto_tag(String photo_tag) {
        this.photo_tag = photo_tag;
    }
    
    public String getPhoto_url() {
        return photo_url;
    }
    
    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getPhoto_path1() {
        return photo_path1;
    }
    
    public void setPhoto_path1(String photo_path1) {
        this.photo_path1 = photo_path1;
    }
    
	public String getPhoto_path2() {
    	return photo_path2;
    }


	public void setPhoto_path2(String photo_path2) {
    	this.photo_path2 = photo_path2;
    }

    public String getPhoto_path3() {
        return photo_path3;
    }

    public void setPhoto_path3(String photo_path3) {
        this.photo_path3 = photo_path3;
    }

    public String getPhoto_current_date() {
    	return photo_current_date;
    }
    
    public void setPhoto_current_date(String photo_current_date) {
    	this.photo_current_date = photo_current_date;
    }
    


    public boolean isShowSuccess() {
		return showSuccess;
	}


	public void setShowSuccess(boolean showSuccess) {
		this.showSuccess = showSuccess;
	}


	@Override
	public String toString() {
		return "GalleryItem [num=" + num + ", photo_id=" + photo_id
				+ ", photo_name=" + photo_name + ", photo_brief="
				+ photo_brief + ", photo_tag=" + photo_tag + ", photo_url="
				+ photo_url + ", photo_path=" + photo_path + ", photo_path1="
				+ photo_path1 + ", photo_path2=" + photo_path2
				+ ", photo_path3=" + photo_path3 + ", photo_current_date="
				+ photo_current_date + "]";
	}

    	
}
