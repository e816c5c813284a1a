/*
 * Stand-in for a stage of the start-up DAG scheduler (not served by any registry here): a named
 * graph of task ids, each with the ids it waits for, and the provider that turns an id into a task.
 */
package com.taobao.android.job.core;

import com.taobao.android.job.core.task.TaskProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DAGStage<T, R> {
    final String name;
    final TaskProvider<T, R> provider;
    /** Each task id with the ids it waits for, in the order the ids were first named. */
    final Map<T, Set<T>> dependencies = new LinkedHashMap<>();
    /** Ids that run before every other task of the stage. */
    final Set<T> first = new LinkedHashSet<>();
    /** "id:cost ms" or "id:error" of each task run, in the order they ended. */
    final List<String> log = new ArrayList<>();

    DAGStage(String name, TaskProvider<T, R> provider) {
        this.name = name;
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    void add(T id) {
        dependencies.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    void addEdge(T from, T to) {
        add(from);
        add(to);
        dependencies.get(to).add(from);
    }
}
