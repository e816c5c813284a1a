/*
 * Empty abstract base that ties a generic data type to RecyclerViewItemBinder.
 */
package unnamed;

import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;

public abstract class AbstractItemBinder<Data> implements RecyclerViewItemBinder<Data> {

}
