package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.calteno.open.database.CommonDbManager;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.history.GetBrowseHistoryListResponse;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryRecorderTest {

    @Before
    @After
    public void closeDatabase() {
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
    }

    @Test
    public void aViewedArticleDetailIsListedInTheHistory() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false));
        FeedsDetail detail = new FeedsDetail();
        detail.id = "a7";
        detail.itemType = FeedsDetail.ITEM_TYPE_NEWS;
        detail.title = "Rail line opens";
        detail.url = "https://news.example/a7";
        detail.publishTime = 1646411400000L;
        // The recorder of the article detail page.
        BrowseHistoryRecorder<FeedsDetail> recorder = new BrowseHistoryRecorder<FeedsDetail>() {
            @NonNull
            @Override
            public BrowseHistory createBrowseHistory(@NonNull FeedsDetail data) {
                return new BrowseHistory(BrowseHistoryFactory.fromFeedsDetail(data));
            }
        };
        recorder.addHistory(detail);

        GetBrowseHistoryListResponse list = null;
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = BrowseHistoryHelperFactory.createBrowserHistoryHelper().getUnLoggedBrowseHistoryList(1, 10)
                    .subscribeOn(Schedulers.io()).blockingFirst();
            if (!list.itemList.isEmpty()) {
                break;
            }
            Thread.sleep(10);
        }
        assertEquals(1, list.itemList.size());
        BrowseHistory row = list.itemList.get(0);
        assertEquals("a7", row.id);
        assertEquals("Rail line opens", row.title);
        assertEquals("https://news.example/a7", row.url);
        assertEquals(1646411400000L, row.publishTime);
    }
}
