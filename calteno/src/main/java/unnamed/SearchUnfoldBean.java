package unnamed;

import com.calteno.open.searchimpl.IUnfoldBean;

/**
 * 搜索页展开项参数
 */
public class SearchUnfoldBean extends SearchParams implements IUnfoldBean {
}
