/*
 * Holds one titled group of programs with its tags. The constructor copies both lists, so later
 * changes to the caller's lists do not reach the group.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.biz.audio.bean.ProgramViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目分组对象
 */
public class ProgramGroup {
    /**
     * 分组标题
     */
    @NonNull
    public String title;
    /**
     * 分组程序数据
     */
    @NonNull
    public List<ProgramViewData> programs;
    /**
     * Tags attached to the group; copied from the constructor argument like programs.
     */
    @NonNull
    public List<String> tags;


    public ProgramGroup(@NonNull String title, @NonNull List<ProgramViewData> programs, @NonNull List<String> tags) {
        this.title = title;
        // The ArrayList copy constructor throws NullPointerException on a null list, so both list
        // arguments must be non-null.
        this.programs = new ArrayList<>(programs);
        this.tags = new ArrayList<>(tags);
    }
}
