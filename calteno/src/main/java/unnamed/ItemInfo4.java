/*
 * Mutable model of one list item whose identity is its uniqueId. equals and hashCode look only at
 * that id, so two items with the same id but different titles are equal. Each accessor first asks
 * AndroidInstantRuntime whether the static $ipChange hook handles its key; if so, it returns the
 * hook's dispatched result in place of the field. setLevel also pushes the new level down as an
 * offset into every non-null sub item.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.comment.CommonMark;

import java.util.List;

public class ItemInfo4 {
    /**
     * Shared by all instances; whenever AndroidInstantRuntime.support returns false for an
     * accessor's key, that accessor reads or writes its field directly.
     */
    private static transient IpChange $ipChange;
    /**
     * Has a setter but no getter in this class, so it is read through the public field.
     */
    public String description;
    /**
     * Read through isTypeOne, which singles out only the value 1, and written through setType.
     */
    public int type;
    public String iconUrl;
    public String label;
    public String title;
    public String subtitle;
    /**
     * Changing it through setLevel also rewrites the offset of each sub item, while assigning the
     * field directly skips that step.
     */
    public int level;
    public boolean selected;
    public boolean hidden;
    public List<Definition> subItems;
    public List<?> tags;
    public CommonMark markdown;
    public String uniqueId;
    public String imageUrl;
    public int index;
    /**
     * Has no accessor in this class and is reached only through the public field.
     */
    public int counter;

    /**
     * Only uniqueId is set here; every other field keeps its default of null, 0 or false until
     * written. A null id is accepted and makes this item equal to any other item with a null id.
     */
    public ItemInfo4(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21710")) {
            // The receiver is passed as the first element of the argument array, so the hook gets
            // this explicitly.
            return (String) ipChange.ipc$dispatch("21710", new Object[]{this});
        }
        return this.uniqueId;
    }

    public int getLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21809")) {
            // The hook's Object result is cast to Integer and unboxed, so a null result throws
            // NullPointerException.
            return ((Integer) ipChange.ipc$dispatch("21809", new Object[]{this})).intValue();
        }
        return this.level;
    }

    public List<Definition> getSubItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21721")) {
            return (List) ipChange.ipc$dispatch("21721", new Object[]{this});
        }
        return this.subItems;
    }

    /**
     * Stores the caller's list reference as is and does not apply the current level. Call setLevel
     * afterwards so the new sub items receive the offset.
     */
    public void setSubItems(List<Definition> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22157")) {
            ipChange.ipc$dispatch("22157", new Object[]{this, list});
            return;
        }
        this.subItems = list;
    }

    public String getSubtitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21704")) {
            return (String) ipChange.ipc$dispatch("21704", new Object[]{this});
        }
        return this.subtitle;
    }

    public void setSubtitle(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22120")) {
            ipChange.ipc$dispatch("22120", new Object[]{this, str});
            return;
        }
        this.subtitle = str;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21825")) {
            return (String) ipChange.ipc$dispatch("21825", new Object[]{this});
        }
        return this.title;
    }

    public void setTitle(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22327")) {
            ipChange.ipc$dispatch("22327", new Object[]{this, str});
            return;
        }
        this.title = str;
    }

    public String getImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21755")) {
            return (String) ipChange.ipc$dispatch("21755", new Object[]{this});
        }
        return this.imageUrl;
    }

    public void setImageUrl(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22179")) {
            ipChange.ipc$dispatch("22179", new Object[]{this, str});
            return;
        }
        this.imageUrl = str;
    }

    public int getIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21780")) {
            return ((Integer) ipChange.ipc$dispatch("21780", new Object[]{this})).intValue();
        }
        return this.index;
    }

    public void setIndex(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22256")) {
            // The int is boxed with Integer.valueOf because the dispatch takes an Object array.
            ipChange.ipc$dispatch("22256", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.index = i;
    }

    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21682")) {
            return ((Boolean) ipChange.ipc$dispatch("21682", new Object[]{this, obj})).booleanValue();
        } else if (this == obj) {
            // Identical references are equal before the id is compared.
            return true;
        } else {
            // instanceof also rejects null, so equals(null) returns false.
            if (!(obj instanceof ItemInfo4)) {
                return false;
            }
            // Guava's Objects.equal treats two null ids as equal. Comparing only ids keeps this
            // method consistent with hashCode.
            return com.google.common.base.Objects.equal(((ItemInfo4) obj).uniqueId, this.uniqueId);
        }
    }

    public void setLevel(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22265")) {
            ipChange.ipc$dispatch("22265", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.level = i;
        // If CollectionUtils3.isCollectionEmpty reports the list empty, the loop is skipped; the
        // level itself has already been stored above.
        if (!CollectionUtils3.isCollectionEmpty(this.subItems)) {
            for (Definition definition : this.subItems) {
                // Null entries are skipped rather than aborting the update for the remaining
                // children.
                if (definition != null) {
                    // Each child gets the parent's level as its offset; for example, setLevel(2)
                    // gives every non-null Definition an offset of 2.
                    definition.setOffset(i);
                }
            }
        }
    }

    public String getIconUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21838")) {
            return (String) ipChange.ipc$dispatch("21838", new Object[]{this});
        }
        return this.iconUrl;
    }

    public void setIconUrl(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22337")) {
            ipChange.ipc$dispatch("22337", new Object[]{this, str});
            return;
        }
        this.iconUrl = str;
    }

    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21953")) {
            return ((Integer) ipChange.ipc$dispatch("21953", new Object[]{this})).intValue();
        }
        String str = this.uniqueId;
        if (str != null) {
            // Matches equals: items with equal ids share that id's String hash, and every item
            // with a null id hashes to 0.
            return str.hashCode();
        }
        return 0;
    }

    public String getLabel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21856")) {
            return (String) ipChange.ipc$dispatch("21856", new Object[]{this});
        }
        return this.label;
    }

    public void setLabel(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22357")) {
            ipChange.ipc$dispatch("22357", new Object[]{this, str});
            return;
        }
        this.label = str;
    }

    public List<?> getTags() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21896")) {
            return (List) ipChange.ipc$dispatch("21896", new Object[]{this});
        }
        // Returns the stored list itself, so changes the caller makes to it are visible through
        // this item.
        return this.tags;
    }

    public void setTags(List<?> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22364")) {
            ipChange.ipc$dispatch("22364", new Object[]{this, list});
            return;
        }
        this.tags = list;
    }

    public CommonMark getMarkdown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21944")) {
            return (CommonMark) ipChange.ipc$dispatch("21944", new Object[]{this});
        }
        return this.markdown;
    }

    public void setMarkdown(CommonMark commonMark) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22400")) {
            ipChange.ipc$dispatch("22400", new Object[]{this, commonMark});
            return;
        }
        this.markdown = commonMark;
    }

    public boolean isTypeOne() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21989")) {
            return ((Boolean) ipChange.ipc$dispatch("21989", new Object[]{this})).booleanValue();
        }
        // Only a type of exactly 1 returns true; 0, 2 or a negative type return false.
        return this.type == 1;
    }

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22022")) {
            return ((Boolean) ipChange.ipc$dispatch("22022", new Object[]{this})).booleanValue();
        }
        return this.selected;
    }

    public void setSelected(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22124")) {
            ipChange.ipc$dispatch("22124", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.selected = z;
    }

    public boolean isHidden() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22054")) {
            return ((Boolean) ipChange.ipc$dispatch("22054", new Object[]{this})).booleanValue();
        }
        return this.hidden;
    }

    public void setHidden(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22387")) {
            ipChange.ipc$dispatch("22387", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.hidden = z;
    }

    public void setDescription(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22098")) {
            ipChange.ipc$dispatch("22098", new Object[]{this, str});
            return;
        }
        this.description = str;
    }

    public void setType(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22144")) {
            ipChange.ipc$dispatch("22144", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.type = i;
    }
}
