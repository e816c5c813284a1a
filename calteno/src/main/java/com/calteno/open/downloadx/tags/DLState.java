/*
 * Lists the lifecycle states of a download task, each answering a set of yes/no questions about
 * itself. Every predicate defaults to false, and each constant turns on the ones that fit it.
 * Callers ask a state questions such as whether it can be started, rather than comparing it
 * against constants. fillValues is a hook that does nothing in every constant.
 */
package com.calteno.open.downloadx.tags;

import com.calteno.open.downloadx.info.DTaskInfo;

/**
 * 下载状态
 */
public enum DLState {
    CREATED() {
        @Override
        public boolean created() {
            return true;
        }

        @Override
        public boolean canStart() {
            return true;
        }
    },
    /**
     * A queued task also reports downloading() as true, so that predicate cannot tell queued apart
     * from running.
     */
    WAITTING() {
        @Override
        public boolean downloading() {
            return true;
        }
    },
    DOWNLOADING() {
        @Override
        public boolean downloading() {
            return true;
        }
    },
    STOP() {
        @Override
        public boolean stopped() {
            return true;
        }

        @Override
        public boolean canStart() {
            return true;
        }
    },
    ERROR() {
        @Override
        public boolean errored() {
            return true;
        }

        @Override
        public boolean canStart() {
            return true;
        }
    },
    /**
     * A finished task can be started again; its fillValues override is empty, just like the
     * default.
     */
    COMPLETED() {
        @Override
        public void fillValues(DTaskInfo info) {
        }

        @Override
        public boolean canStart() {
            return true;
        }

        @Override
        public boolean completed() {
            return true;
        }
    },
    /**
     * Only deleted() is true here; canStart stays false, so a deleted task cannot be restarted.
     */
    DELETED() {
        @Override
        public boolean deleted() {
            return true;
        }
    },
    ;

    /**
     * 是否为已创建状态
     */
    public boolean created() {
        return false;
    }

    /**
     * 是否在下载中
     */
    public boolean downloading() {
        return false;
    }


    /**
     * 状态可改为——开始
     */
    public boolean canStart() {
        // True for CREATED, STOP, ERROR and COMPLETED, and false for WAITTING, DOWNLOADING and
        // DELETED.
        return false;
    }

    /**
     * 是否已停止
     */
    public boolean stopped() {
        return false;
    }

    /**
     * 是否已完成
     */
    public boolean completed() {
        return false;
    }

    /**
     * 是否出错
     */
    public boolean errored() {
        return false;
    }

    /**
     * 是否已删除
     */

    public boolean deleted() {
        return false;
    }

    public void fillValues(DTaskInfo info) {

    }

}
