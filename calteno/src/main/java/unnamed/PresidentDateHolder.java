/*
 * Holds one nullable PresidentDateEntity in a public mutable field, set at construction and
 * replaceable later.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.newpresident.PresidentDateEntity;

public class PresidentDateHolder {
    @Nullable
    public PresidentDateEntity dateEntity;

    public PresidentDateHolder(@Nullable PresidentDateEntity dateEntity) {
        this.dateEntity = dateEntity;
    }
}
