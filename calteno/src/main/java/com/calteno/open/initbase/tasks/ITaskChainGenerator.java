/*
 * Declares one generation method for each startup case or process kind. Every method takes a
 * DAGTaskChain keyed by String task names and returns nothing, so an implementation can act only
 * through the chain it is given.
 */
package com.calteno.open.initbase.tasks;

import com.taobao.android.job.core.DAGTaskChain;

public interface ITaskChainGenerator {

    void generateNormalWakedTaskChain(DAGTaskChain<String> taskChain);

    void generateSchemeWakedTaskChain(DAGTaskChain<String> taskChain);

    void generatePushWakedTaskChain(DAGTaskChain<String> taskChain);

    void generateBootFinishedTaskChain(DAGTaskChain<String> taskChain);

    void generateIdleTaskChain(DAGTaskChain<String> taskChain);

    void generateAppCreatedTaskChain(DAGTaskChain<String> dagTaskChain);

    //DownLoad进程中的Task
    void generateDownloadProcessTaskChain(DAGTaskChain<String> dagTaskChain);

    // UC进程中的Task
    void generateUCSubProcessTaskChain(DAGTaskChain<String> dagTaskChain);

    void generateChannelProcessTaskChain(DAGTaskChain<String> dagTaskChain);
}
