/*
 * Defines the download error codes and, for each one, how a failed task should be handled. There
 * are four policy checks: restart from scratch, delete the source file, resume automatically once
 * conditions allow, or resume after outside action. The base methods at the bottom return false
 * for all four, and each constant overrides only the checks that apply to it. The trailing number
 * comments on the constants match each constant's ordinal(), so inserting a constant shifts the
 * numbering of every later one.
 */
package com.calteno.open.downloadx.tags;

import com.calteno.open.downloadx.interfaces.IDLCode;

/**
 * 下载错误码
 */
public enum DLCode implements IDLCode {
    /**
     * Overrides nothing, so all four policy checks return false.
     */
    NONE,//0、没有错误
    /**
     * NO_NETWORK, MOBILE_NETWORK and PROCESS_CRASH are the three codes that answer true to both
     * shouldContinue and shouldAutoContinue.
     */
    NO_NETWORK {
        @Override
        public boolean shouldAutoContinue() {
            return true;
        }

        @Override
        public boolean shouldContinue() {
            return true;
        }
    },
    MOBILE_NETWORK {
        @Override
        public boolean shouldAutoContinue() {
            return true;
        }

        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//2
    NO_SDCARD {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//3、内存卡不可用、未插入、只读状态
    NO_SPACE {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },
    HTTP_TIME_OUT {//时间连接超时
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },
    /**
     * The only code that asks for both a restart and deletion of the source file.
     */
    FILE_LOST {
        @Override
        public boolean shouldRestart() {
            return true;
        }

        @Override
        public boolean shouldDelete() {
            return true;
        }
    },//6.下载路径中文件丢失(可能被删除)
    DB_ERR {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//7.保存、读取数据库发生异常
    FILE_ERR {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//8
    FILE_CREATE {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//9
    /**
     * URL_ERR, FILE_NOT_FOUND, OUT_OF_DATE and PROTOCOL_ERR only ask for deletion; they never
     * allow resuming or restarting.
     */
    URL_ERR {
        @Override
        public boolean shouldDelete() {
            return true;
        }
    },//10
    // 【HTTP错误响应码】
    FILE_NOT_FOUND {
        @Override
        public boolean shouldDelete() {
            return true;
        }
    },//11、HTTP_404 文件未找到：删除
    OUT_OF_DATE {
        @Override
        public boolean shouldDelete() {
            return true;
        }
    },//12、HTTP_410 下载路径已过期：标记删除
    PROTOCOL_ERR {
        @Override
        public boolean shouldDelete() {
            return true;
        }
    },//13、协议错误
    HTTP_ERR {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//14、其他网络问题
    RES_SERVER_ERR {//服务器处理请求出错
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },
    /**
     * NO_BP_SUPPORT, HTTP_HIJACK and HTTP_REPLACE restart the download but keep the file record,
     * since shouldDelete stays false.
     */
    NO_BP_SUPPORT {
        @Override
        public boolean shouldRestart() {
            return true;
        }
    },//16断点续传失败(文件可能被修改)
    HTTP_HIJACK {
        @Override
        public boolean shouldRestart() {
            return true;
        }
    },//17状态码：直接返回文件流、而非内容范围
    SSL_INVALID {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },//18网络SSL证书认证发生错误，无法建立安全连接
    /**
     * Resumes automatically, but shouldContinue stays false, unlike the network codes above.
     */
    D_ERR_HTTP_REDIRECTS {
        @Override
        public boolean shouldAutoContinue() {
            return true;
        }
    },
    HTTP_FORBIDDEN {
        @Override
        public boolean shouldContinue() {
            return true;
        }
    },
    PROCESS_CRASH {
        @Override
        public boolean shouldContinue() {
            return true;
        }

        @Override
        public boolean shouldAutoContinue() {
            return true;
        }
    },//进程被杀/崩溃（仅限在执行过程中发生错误才记录）
    HTTP_REPLACE {
        @Override
        public boolean shouldRestart() {
            return true;
        }
    },//重定向，资源已经被替换，且有了新的Location跳转链接
    ;

    /**
     * Returns the constant's own name, so renaming a constant changes the string callers receive.
     */
    @Override
    public String getCodeName() {
        return name();
    }

    /**
     * 是否应该重新下载
     */
    @Override
    public boolean shouldRestart() {
        // Defaults are false so that a constant only opts into a policy by overriding it.
        return false;
    }

    /**
     * 是否应该删除源文件
     */
    @Override
    public boolean shouldDelete() {
        return false;
    }

    /**
     * 是否应该自动等可用后继续下载
     */
    @Override
    public boolean shouldAutoContinue() {
        return false;
    }

    /**
     * 是否应该等待外界操作后继续下载
     */
    @Override
    public boolean shouldContinue() {
        return false;
    }
}
