package com.calteno.open.seer.monitor.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.seer.monitor.datum.apmpage_start.Datum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TargetRegisterTest {
    @Test
    public void monitorPointFindsItsDatumByModuleAndPoint() {
        MonitorTarget target = TargetRegister.get("apmpage_start");
        assertTrue(target instanceof Datum);
        assertEquals("apm", target.getModule());
        assertEquals("page_start", target.getPoint());
        assertTrue(target.isNoiseTrack());
        assertTrue(target.getDimSet().getSet().keySet().containsAll(java.util.Arrays.asList("device_level", "page_name")));
        assertEquals(4, target.getMeasureSet().getMeasureMap().size());
        assertSame(target, TargetRegister.get("apmpage_start"));
    }

    @Test
    public void pointWithoutDatumKeepsOnlyTheCallersKeys() {
        MonitorTarget asked = new MonitorTarget();
        asked.setModule("nomodule");
        asked.setPoint("nopoint");
        Map<String, String> dims = new HashMap<>();
        dims.put("scene", "home");
        asked.setDimensionSet(DimensionSet.create(dims));
        MeasureSet measures = new MeasureSet();
        measures.addMeasure(new Measure("cost", 12.0, 0.0));
        asked.setMeasureSet(measures);

        MonitorTarget target = TargetRegister.get(asked);
        assertNotNull(target);
        assertEquals("nomodulenopoint", target.getTarget());
        assertEquals("", target.getDimSet().getSet().get("scene").value);
        assertEquals(0.0, target.getMeasureSet().getMeasureMap().get("cost").value, 0.0);
    }
}
