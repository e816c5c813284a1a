/*
 * Describes one init task: its name, class, dependency names, the stages it belongs to and whether
 * it runs async. hasStage and dependsOn answer membership questions over the two arrays.
 * newInstance creates the task through its public no-arg constructor.
 */
package unnamed;

import com.calteno.open.inittask.InitStage;

import java.lang.reflect.Constructor;
import java.util.Arrays;

public class InitTaskInfo {
    public String taskName;
    public Class taskClass;

    public boolean async;

    public InitStage[] stages;
    public String[] dependencies;

    public InitTaskInfo(String taskName, Class taskClass, String[] depends, InitStage[] stages, boolean async) {
        this.taskName = taskName;
        this.taskClass = taskClass;
        this.dependencies = depends;
        this.stages = stages;
        this.async = async;
    }

    /**
     * Null or empty stages match nothing. Entries are compared with ==.
     */
    public boolean hasStage(InitStage stage) {
        if (stages != null && stages.length > 0) {
            for (InitStage stage1 : stages) {
                if (stage1 == stage) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any failure yields null instead of an exception, so callers must check the result; examples
     * are no public no-arg constructor or a throwing constructor. The result is an unchecked cast
     * to T.
     */
    public <T> T newInstance() {
        try {
            final Constructor ctor = taskClass.getConstructor();
            ctor.setAccessible(true);
            return (T) ctor.newInstance();
        }catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Matching ignores case, so the tag "Net" matches a dependency "net". Null or empty
     * dependencies give false.
     */
    public boolean dependsOn(String tag) {
        if (dependencies != null && dependencies.length > 0) {
            for (String s : dependencies) {
                if (s.equalsIgnoreCase(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return taskName + ",depends:" + Arrays.toString(dependencies) + ",stages:" + Arrays.toString(stages);
    }
}
