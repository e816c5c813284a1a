/*
 * Wraps one non-null LiveStatusInfo in a public, reassignable payload field.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PayloadHolder {

    @NonNull
    public LiveStatusInfo payload;

    public PayloadHolder(@NonNull LiveStatusInfo status){
        payload = status;
    }

}
