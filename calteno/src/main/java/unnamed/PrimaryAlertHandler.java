package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calteno.open.service.module.services.home.IHomeAlertService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home page's alerts (upgrade, permission reminder …), each registered as an
 * IHomeAlertService: one visit of the home page shows the first alert, by priority, that needs
 * to be shown.
 */
public class PrimaryAlertHandler {
    private static final PrimaryAlertHandler INSTANCE = new PrimaryAlertHandler();
    public final List<IHomeAlertService> alerts = new ArrayList<>();

    public static PrimaryAlertHandler getInstance() {
        return INSTANCE;
    }

    private PrimaryAlertHandler() {
        alerts.addAll(ExtensionLoader.loadServices(IHomeAlertService.class));
        alerts.sort(Comparator.comparingInt(IHomeAlertService::priority));
    }

    public boolean needProcess() {
        for (IHomeAlertService alert : alerts) {
            if (alert.needProcess()) {
                return true;
            }
        }
        return false;
    }

    public void process(@NonNull AppCompatActivity activity) {
        for (IHomeAlertService alert : alerts) {
            if (alert.needProcess()) {
                alert.process(activity);
                return;
            }
        }
    }
}
