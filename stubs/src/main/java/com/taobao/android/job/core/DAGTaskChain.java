/*
 * Stand-in for the builder of a start-up DAG stage (not served by any registry here): names the
 * tasks of a stage and the order between them.
 */
package com.taobao.android.job.core;

public class DAGTaskChain<T> {
    private final DAGStage<T, ?> stage;

    private DAGTaskChain(DAGStage<T, ?> stage) {
        this.stage = stage;
    }

    public static <T> DAGTaskChain<T> from(DAGStage<T, ?> stage) {
        return new DAGTaskChain<>(stage);
    }

    /** A task that waits for none but the stage's first tasks. */
    public DAGTaskChain<T> createInitialTask(T id) {
        stage.add(id);
        return this;
    }

    /** A task that runs before every other task of the stage. */
    public DAGTaskChain<T> startWith(T id) {
        stage.add(id);
        stage.first.add(id);
        return this;
    }

    public Edge beginWith(T id) {
        stage.add(id);
        return new Edge(id);
    }

    /** The tasks named in then(...) wait for the task begun with. */
    public class Edge {
        private final T from;

        Edge(T from) {
            this.from = from;
        }

        public Edge then(T to) {
            stage.addEdge(from, to);
            return new Edge(to);
        }
    }
}
