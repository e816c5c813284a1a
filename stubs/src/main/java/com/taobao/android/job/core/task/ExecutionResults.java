/*
 * Stand-in for the start-up DAG scheduler's results of a stage (not served by any registry here).
 */
package com.taobao.android.job.core.task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExecutionResults<T, R> {
    private final Map<T, R> results = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<T, Throwable> errors = Collections.synchronizedMap(new LinkedHashMap<>());

    public void add(T id, R result) {
        results.put(id, result);
    }

    public void addError(T id, Throwable error) {
        errors.put(id, error);
    }

    public Map<T, R> getResults() {
        return results;
    }

    public Map<T, Throwable> getErrors() {
        return errors;
    }
}
