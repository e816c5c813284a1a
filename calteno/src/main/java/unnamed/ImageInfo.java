/*
 * Mutable holder of image metadata: labels, URL, dimensions, name, summary and count. It has plain
 * getters and setters. Each accessor first checks whether the dispatcher in $ipChange handles its
 * key and returns or applies through it if so; otherwise it reads or writes the field directly.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ImageInfo {
    private static transient IpChange $ipChange;
    public String[] labels;
    public String imageUrl;
    /**
     * Holds width, height and dpi in that order, as built by setDimensions; it is null until that
     * method is called.
     */
    public int[] dimensions;
    public String name;
    public String summary;
    public int count;

    public ImageInfo() {}

    public String[] getLabels() {
        return AndroidInstantRuntime.support($ipChange, "40973") ? (String[])$ipChange.ipc$dispatch("40973", new Object[]{this}) : this.labels;
    }

    public String getImageUrl() {
        return AndroidInstantRuntime.support($ipChange, "40978") ? (String)$ipChange.ipc$dispatch("40978", new Object[]{this}) : this.imageUrl;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * dimensions.
     */
    public int[] getDimensions() {
        return AndroidInstantRuntime.support($ipChange, "40982") ? (int[])$ipChange.ipc$dispatch("40982", new Object[]{this}) : this.dimensions;
    }

    public String getName() {
        return AndroidInstantRuntime.support($ipChange, "40987") ? (String)$ipChange.ipc$dispatch("40987", new Object[]{this}) : this.name;
    }

    public String getSummary() {
        return AndroidInstantRuntime.support($ipChange, "40994") ? (String)$ipChange.ipc$dispatch("40994", new Object[]{this}) : this.summary;
    }

    public int getCount() {
        return AndroidInstantRuntime.support($ipChange, "40999") ? (Integer)$ipChange.ipc$dispatch("40999", new Object[]{this}) : this.count;
    }

    /**
     * Keeps the caller's array reference without copying, so later changes to that array show up
     * here.
     */
    public void setLabels(String[] labels) {
        if (AndroidInstantRuntime.support($ipChange, "41005")) {
            $ipChange.ipc$dispatch("41005", new Object[]{this, labels});
        } else {
            this.labels = labels;
        }
    }

    public void setImageUrl(String imageUrl) {
        if (AndroidInstantRuntime.support($ipChange, "41009")) {
            $ipChange.ipc$dispatch("41009", new Object[]{this, imageUrl});
        } else {
            this.imageUrl = imageUrl;
        }
    }

    public void setDimensions(int width, int height, int dpi) {
        if (AndroidInstantRuntime.support($ipChange, "41014")) {
            $ipChange.ipc$dispatch("41014", new Object[]{this, width, height, dpi});
        } else {
            // Each call replaces the array with a new three-element one. For example,
            // setDimensions(1920, 1080, 320) stores [1920, 1080, 320].
            this.dimensions = new int[]{width, height, dpi};
        }
    }

    public void setName(String name) {
        if (AndroidInstantRuntime.support($ipChange, "41020")) {
            $ipChange.ipc$dispatch("41020", new Object[]{this, name});
        } else {
            this.name = name;
        }
    }

    public void setSummary(String summary) {
        if (AndroidInstantRuntime.support($ipChange, "41025")) {
            $ipChange.ipc$dispatch("41025", new Object[]{this, summary});
        } else {
            this.summary = summary;
        }
    }

    public void setCount(int count) {
        if (AndroidInstantRuntime.support($ipChange, "41029")) {
            $ipChange.ipc$dispatch("41029", new Object[]{this, count});
        } else {
            this.count = count;
        }
    }
}
