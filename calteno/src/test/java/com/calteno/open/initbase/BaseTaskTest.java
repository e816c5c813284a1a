package com.calteno.open.initbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
    private final StringBuilder ran = new StringBuilder();

    @Test
    public void runningATaskRunsTheBodyItOverridesOnceWhateverItsName() {
        BaseTask byExecute = new BaseTask("inittask_a", false) {
            @Override
            public void execute() {
                ran.append("execute;");
            }
        };
        BaseTask byC = new BaseTask("inittask_b", true) {
            @Override
            public void c() {
                ran.append("c;");
            }
        };
        BaseTask byOnRun = new BaseTask("inittask_c", true) {
            @Override
            public void onRun() {
                ran.append("onRun;");
            }
        };
        assertEquals(Boolean.TRUE, byExecute.call());
        assertEquals(Boolean.TRUE, byC.call());
        assertEquals(Boolean.TRUE, byOnRun.call());
        assertEquals("execute;c;onRun;", ran.toString());
        assertEquals("inittask_b", byC.getId());
    }

    @Test
    public void applicationHandedInIsTheTaskContext() {
        Application app = RuntimeEnvironment.getApplication();
        BaseTask task = new BaseTask("inittask_context", false) {
            @Override
            public void runTask() {
                ran.append(context == app);
            }
        };
        task.setApplication(app);
        task.call();
        assertSame(app, task.application);
        assertEquals("true", ran.toString());
    }
}
