/*
 * Empty class whose only content is a minimum API level 21 annotation.
 */
package unnamed;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class ApiLevel21Marker {

}
