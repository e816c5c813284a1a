package com.calteno.open.feeds.detail.prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.prefetch.IDataPrefetchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import unnamed.PrefetchKey;

/** An article's text prefetched on the way to its page is loaded once and handed to the page's first reader only. */
@RunWith(RobolectricTestRunner.class)
public class DataPrefetchServiceImplTest {
    @Test
    public void aPrefetchRunsOnceAndItsResultGoesToTheFirstReader() {
        IDataPrefetchService service = ServiceManager.INSTANCE.getService(IDataPrefetchService.class);
        AtomicInteger loads = new AtomicInteger();
        Observable<String> load = Observable.fromCallable(() -> "{\"id\":\"a" + loads.incrementAndGet() + "\"}");

        service.prefetch(PrefetchKey.of("a1", "c1"), load);
        service.prefetch(PrefetchKey.of("a1", "c1"), load);
        Observable<String> read = service.getPrefetchObservable(PrefetchKey.of("a1", "c1"));

        assertEquals("{\"id\":\"a1\"}", read.blockingFirst());
        assertEquals(1, loads.get());
        // Once read, the page's next request loads for itself.
        assertNull(service.getPrefetchObservable(PrefetchKey.of("a1", "c1")));
        // Another article has nothing prefetched.
        assertNull(service.getPrefetchObservable(PrefetchKey.of("a2", "c1")));
    }
}
