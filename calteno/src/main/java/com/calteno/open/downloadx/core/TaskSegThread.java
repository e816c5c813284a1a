/*
 * Downloads one byte range of a task over HTTP and passes the received bytes to a shared dumper,
 * reporting progress, file size, completion and failure to an ITaskGrouper. run calls connect in a
 * loop; connect builds the request through the configured connect customizer, adds a Range header
 * for break-point tasks, and turns each response code or exception into errorCode. readStream
 * reads chunks capped at the segment's end and hands them to TaskIoThread.dump, which calls back
 * onDumpSucessed or onDumpFailed. After a failed attempt, shouldRetry and retry decide whether to
 * loop again, using retry counters that markProgressed resets whenever data arrives. Other threads
 * share the volatile flags: isRunning through stop, isAssistPending through clearAssist, and
 * hasReceivedData and isProgressed through their accessors.
 */
package com.calteno.open.downloadx.core;

import android.text.TextUtils;

import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.tags.DLCode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.net.ssl.SSLException;

import unnamed.DownloadConfig2;
import unnamed.DownloadManager3;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.SegmentInfo;
import unnamed.TolerantCompare;
import unnamed.UrlUtils;

/**
 * Thread which downloads one segment of a task
 */
public class TaskSegThread implements Runnable, TaskIoThread.DumperListener {
    /**
     * Backup host names that changeHost rotates through. isBackupHostUrl allows a host switch only
     * when the current URL already uses one of them.
     */
    public static final String[] BACKUP_HOSTS = new String[]{"mirror1.example", "mirror2.example", "mirror3.example", "mirror4.example", "mirror5.example", "mirror6.example"};
    /**
     * segment file info
     */
    public final SegmentInfo segInfo;
    /**
     * task info
     */
    public final DTaskInfo taskInfo;
    /**
     * task container
     */
    public final ITaskGrouper grouper;
    /**
     * NONE means no failure. run sets it back to NONE before each retry, and treats a false
     * connect result that still has NONE as a plain stop.
     */
    public DLCode errorCode = DLCode.NONE;
    /**
     * Kept in a field so that run's finally block can disconnect it after every attempt and set it
     * to null.
     */
    public HttpURLConnection connection;
    public InputStream inputStream;
    /**
     * Set by onDataDownloaded and cleared by consumeReceivedFlag, so each batch of data is
     * reported once.
     */
    public volatile boolean hasReceivedData = false;
    /**
     * Set on every chunk read by markProgressed and cleared by run after each connect attempt.
     */
    public volatile boolean isProgressed = false;
    /**
     * The read loop and the run loop both check this flag. It is cleared by stop, on interruption,
     * on completion and on final failure.
     */
    public volatile boolean isRunning = true;
    public volatile boolean isComplete = false;
    /**
     * While this is true, readStream sleeps in 10 ms steps. Only clearAssist clears it, so the
     * assist handling must call clearAssist or the read never resumes.
     */
    public volatile boolean isAssistPending = false;
    //retry
    public int retryCount = 0;
    /**
     * Decremented by updateRetryState. retryCount grows only once this is below zero: starting
     * from 2, the checks see 2, 1 and 0, and the fourth call sees -1 and increments. shouldRetry
     * also switches to hijack recovery once it is negative.
     */
    public int retryCountdown = 2;
    /**
     * Redirect budget. From 10, the post-decrement check allows ten redirects in a row and fails
     * on the eleventh. It goes back to 10 on progress, on non-https socket errors and on generic
     * exceptions.
     */
    public int retryLimit = 10;
    /**
     * The URL for the next attempt. It is rewritten by handleUrl, by redirects, by host changes,
     * by https error handling and by hijack recovery, or set back to the task's origin URL.
     */
    public String url = "";
    /**
     * first thread to fetch file size
     */
    public boolean isFirst;

    /**
     * tryHijackRecover stops replacing the URL after five replacements.
     */
    public int hijackCount = 0;

    public final TaskIoThread.IODumper dataDumper;

    /**
     * Counted by tryHttpsRetry. The finally block of connect clears it unless an https error was
     * counted without reaching the threshold, so only consecutive https failures add up.
     */
    public int httpsErrorCount = 0;

    //change host config
    public int hostIndex = 0;

    /**
     * taskInfo and dataDumper are taken from the grouper here, so the grouper must already provide
     * both when a segment thread is built.
     */
    public TaskSegThread(SegmentInfo segInfo, String url, ITaskGrouper taskGrouper, boolean isFirstThread) {
        this.segInfo = segInfo;
        this.url = url;
        this.grouper = taskGrouper;
        this.isFirst = isFirstThread;
        taskInfo = grouper.getTaskInfo();
        dataDumper = grouper.getDataDumper();

        LogUtils.logDebug("TaskSeg", "create - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirstThread + " , url: " + url);
    }

    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Returns true only when the segment was already downloaded or readStream finished it.
     * Otherwise it returns false with errorCode set, or with NONE when stopped, and every
     * exception is caught and turned into an error code.
     */
    public final boolean connect() {
        // run treats this as completion, without any request.
        if (segInfo.isDownloaded()) return true;
        LogUtils.logDebug("TaskSeg", "connect - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
        // stays true unless an https error has to be counted further
        boolean resetHttpsError = true;
        // Stays -1 when an exception comes before a response, and is then passed on to the stats
        // in that form.
        int responseCode = -1;
        try {
            // handleUrl is applied on every attempt and its result is stored, so rewrites carry
            // over into later attempts.
            url = DownloadConfig2.getInstance().connectCustomizer().handleUrl(url, taskInfo);
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), -1, url);
            LogUtils.logDebug("TaskSeg", "connectPre - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
            final URLConnection connection = DownloadConfig2.getInstance().connectCustomizer().createConnection(url, taskInfo);
            // A non-HTTP connection, such as one for a file: URL, gives PROTOCOL_ERR, which
            // shouldRetry never retries.
            if (!(connection instanceof HttpURLConnection)) {
                errorCode = DLCode.PROTOCOL_ERR;
                return false;
            }
            this.connection = (HttpURLConnection) connection;

            // a full response (200) is written from the file start
            long writePos = 0;
            long startPos = 0;
            // Resumes after the bytes already saved. Example: offset 1000 and dlSize 200 send
            // "Range: bytes=1200-".
            if (taskInfo.isBreakPoint()) {
                segInfo.isDownloaded();
                String breakStr = String.format(Locale.getDefault(), "offset: %d, dSize: %d, segSize: %d", segInfo.getOffset(), segInfo.getDlSize(), segInfo.getSegSize());
                startPos = segInfo.getOffset() + segInfo.getDlSize();
                // A start past the known file size is only reported to the stats; the request is
                // still sent.
                if (taskInfo.getFileSize() > 0 && startPos >= taskInfo.getFileSize()) {
                    DownloadConfig2.getInstance().statMonitorCustomizer().waSegOutOfRange(segInfo.getSegIndex(), segInfo.getSegSize(), segInfo.getOffset(), segInfo.getDlSize(), taskInfo);
                }
                this.connection.setRequestProperty("Range", "bytes=" + startPos + "-");
            }
            // The customizer receives the connection after Range is set, so it can add to the
            // request headers or change them.
            DownloadConfig2.getInstance().connectCustomizer().fillHttpConnection(this.connection, taskInfo);

            long connectT = System.currentTimeMillis();

            this.connection.connect();
            LogUtils.logDebug("TaskSeg", "connectDone - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
            grouper.onStartConnect(getUrl());

            DownloadConfig2.getInstance().connectCustomizer().onHttpConnected(this.connection, taskInfo);

            responseCode = this.connection.getResponseCode();

            LogUtils.logDebug("TaskSeg", "connectResponse - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , rp: " + responseCode);
            // The measured time covers both connecting and waiting for the response code.
            grouper.markeredConnectTime(System.currentTimeMillis() - connectT);
            // A stop during the request ends the attempt with errorCode left as it was, which
            // normally ends run.
            if (!isRunning) {
                return false;
            }

            // A 200 gives its size from Content-Length, and a 206 gives the whole file size from
            // getTotalLength.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == 206) {
                long fileLength = responseCode == HttpURLConnection.HTTP_OK ? getContentLength(this.connection) : getTotalLength(this.connection);
                // A size that does not match the expected check size is marked HTTP_HIJACK, so
                // shouldRetry may route it through tryHijackRecover.
                if (isFileSizeMismatch(fileLength)) {
                    // need retry. hijack file
                    this.errorCode = DLCode.HTTP_HIJACK;
                    LogUtils.logDebug("TaskSeg", "connectHj - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , cs: " + taskInfo.getCheckSize() + " , fs: " + fileLength);
                    return false;
                }
                // A 200 means the server ignored Range and sends the whole file, so the segment
                // restarts at offset 0 with nothing downloaded, and writing starts at 0.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    segInfo.setOffset(0);
                    segInfo.setDlSize(0);
                    notifyFileSize(false, fileLength);
                } else {
                    // A 206 continues at the requested position, and the size it reports counts as
                    // coming from a partial response.
                    notifyFileSize(true, fileLength);
                    writePos = startPos;
                }
                inputStream = this.connection.getInputStream();
                return readStream(writePos, inputStream);
            }

            // Range not satisfiable. The first thread reports the size and ends with HTTP_ERR; any
            // other thread gets OUT_OF_DATE.
            if (responseCode == 416) {
                if (!notifyFileSize(false, getTotalLength(this.connection))) {
                    errorCode = DLCode.OUT_OF_DATE;
                    return false;
                }
                return onHttpError(responseCode);
            }

            // The Location header becomes the next URL. D_ERR_HTTP_REDIRECTS makes shouldRetry
            // return true at once, with no sleep, so the redirect is followed on the next loop.
            if (responseCode == 301 || responseCode == 302) {
                if (retryLimit-- <= 0) {
                    errorCode = DLCode.RES_SERVER_ERR;
                    LogUtils.logDebug("TaskSeg", "connectTry - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
                    return false;
                }
                url = this.connection.getHeaderField("Location");
                errorCode = DLCode.D_ERR_HTTP_REDIRECTS;
                String contentType = this.connection.getHeaderField("Content-Type");
                grouper.handleParseResType(contentType, url);
                LogUtils.logDebug("TaskSeg", "connectJump - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , ty: " + contentType);
                return false;
            }

            // HTTP_FORBIDDEN goes through the same hijack branch of shouldRetry as HTTP_HIJACK.
            if (responseCode == 403) {
                errorCode = DLCode.HTTP_FORBIDDEN;
                return false;
            }

            if (responseCode == 404) {
                errorCode = DLCode.FILE_NOT_FOUND;
                return false;
            }

            // Any other code is recorded as HTTP_ERR together with its response code.
            return onHttpError(responseCode);
        } catch (final MalformedURLException e) {
            LogUtils.logError("TaskSeg", "connectMalformedURLException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            // A malformed URL, for example from a Location header or a rewrite, is treated like a
            // hijacked response.
            errorCode = DLCode.HTTP_HIJACK;
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final FileNotFoundException e) {
            LogUtils.logError("TaskSeg", "connectFileNotFoundException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            errorCode = DLCode.FILE_NOT_FOUND;
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final SocketTimeoutException e) {
            LogUtils.logError("TaskSeg", "connectSocketTimeoutException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            errorCode = DLCode.HTTP_TIME_OUT;
            // For https URLs not yet handled by hijack recovery, the error is counted. The result
            // of tryHttpsRetry decides whether the count is cleared in finally.
            if (needHttpsRetry(url, taskInfo)) {
                resetHttpsError = tryHttpsRetry();
            }
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final SocketException e) {
            LogUtils.logError("TaskSeg", "connectSocketException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            // This branch also handles the "unexpected end of stream" that readStream throws for a
            // short body. Without an https retry, the next attempt goes back to the origin URL
            // with a full redirect budget.
            errorCode = DLCode.HTTP_TIME_OUT;
            if (needHttpsRetry(url, taskInfo)) {
                resetHttpsError = tryHttpsRetry();
            } else {
                url = taskInfo.getOriginUrl();
                retryLimit = 10;
            }
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final UnknownHostException e) {
            LogUtils.logError("TaskSeg", "connectUnknownHostException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            errorCode = DLCode.HTTP_TIME_OUT;
            if (needHttpsRetry(url, taskInfo)) {
                resetHttpsError = tryHttpsRetry();
            }
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final InterruptedException e) {
            LogUtils.logError("TaskSeg", "connectInterruptedException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            // errorCode is not changed here, so run ends on its next check of isRunning.
            isRunning = false;
        } catch (final SSLException e) {
            LogUtils.logError("TaskSeg", "connectSSLException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            // When hijack handling is already done for this URL, the SSL failure becomes
            // SSL_INVALID, which is never retried. Otherwise it is a server error that may count
            // toward the https retry.
            if (DownloadConfig2.getInstance().connectCustomizer().isHijackDone(url, taskInfo)) {
                errorCode = DLCode.SSL_INVALID;
            } else {
                errorCode = DLCode.RES_SERVER_ERR;
                if (needHttpsRetry(url, taskInfo)) {
                    resetHttpsError = tryHttpsRetry();
                }
            }
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } catch (final Exception e) {
            LogUtils.logError("TaskSeg", "connectException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);
            errorCode = DLCode.RES_SERVER_ERR;
            url = taskInfo.getOriginUrl();
            retryLimit = 10;
            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), responseCode, e.toString());
        } finally {
            // Example: three https timeouts in a row count 1 and 2 (false, count kept), then 3,
            // which replaces the URL, returns true and clears the count.
            if (resetHttpsError) {
                httpsErrorCount = 0;
            }
        }

        return false;
    }

    /**
     * @param startPos file position the read data is written to
     * @param ipStream stream of the response body
     * @return true if the segment or the stream is finished
     */
    public final boolean readStream(long startPos, final InputStream ipStream) throws IOException, InterruptedException {
        // This local count tracks the bytes handed to the dumper. segInfo's own dlSize advances
        // separately through the onDumpSucessed callback.
        long dlSize = segInfo.getDlSize();
        byte[] buffer = TaskIoThread.obtainBuffer();
        // calcReadSize keeps each read from going past the segment's end.
        int bufLen = calcReadSize(buffer.length, dlSize);

        int state = ipStream.read(buffer, 0, bufLen);

        while (state != -1 && isRunning) {
            // This thread is passed as the listener, so the dump result comes back through
            // onDumpSucessed or onDumpFailed.
            TaskIoThread.dump(dataDumper, buffer, state, startPos, this);

            startPos += state;
            dlSize += state;

            // Each chunk read resets the retry counters, so only failures without progress use up
            // retries.
            markProgressed();

            //if download finished, return
            if (segInfo.getSegSize() != -1 && dlSize >= segInfo.getSegSize()) {
                // The segment has reached its size. With a nonzero assist id, the grouper is asked
                // for assist handling and the thread waits. segSize is read again after the wait,
                // so if it was enlarged, reading continues on the same stream.
                if (segInfo.getAssistId() != 0) {
                    isAssistPending = true;
                    this.grouper.handleSegmentAssist(this);
                    while (isAssistPending) {
                        Thread.sleep(10);
                    }
                    if (dlSize < segInfo.getSegSize()) {
                        buffer = TaskIoThread.obtainBuffer();
                        bufLen = calcReadSize(buffer.length, dlSize);
                        state = ipStream.read(buffer, 0, bufLen);
                        continue;
                    }
                }
                return true;
            }

            buffer = TaskIoThread.obtainBuffer();
            bufLen = calcReadSize(buffer.length, dlSize);
            state = ipStream.read(buffer, 0, bufLen);
        }

        // -1 means end of stream. Otherwise the loop ended because the thread was stopped.
        if (state == -1) {
            // A stream that ends before a known segment size is a broken connection: the retry
            // asks for the rest from the saved size.
            if (segInfo.getSegSize() != -1 && dlSize < segInfo.getSegSize()) {
                throw new SocketException("unexpected end of stream");
            }
            // When the size was unknown (-1), the bytes received become the segment size. Example:
            // 5000 bytes read gives segSize 5000.
            segInfo.setSegSize(dlSize);
            return true;
        } else {
            // Stopped. errorCode holds either the dump failure or NONE.
            return false;
        }
    }

    /**
     * Only sets the flag. A read already waiting is not interrupted, and the loops notice the flag
     * at their next check.
     */
    public void stop() {
        this.isRunning = false;
    }

    /**
     * Clamps the saved size to segSize and passes the grouper only the change. Example: segSize
     * 1000, dlSize 900 and byteCount 200 give dlSize 1000 and a reported change of 100.
     */
    public void onDataDownloaded(final long byteCount) {
        long dlSize = segInfo.getDlSize() + byteCount;
        if (segInfo.getSegSize() != -1 && dlSize > segInfo.getSegSize()) {
            dlSize = segInfo.getSegSize();
        }

        grouper.onTaskSegDlSizeChanged(dlSize - segInfo.getDlSize());
        segInfo.setDlSize(dlSize);
        hasReceivedData = true;
    }

    /**
     * Called by retry before it sleeps. With no network, the counters go back to their start
     * values, so offline time does not use up retries.
     */
    public final void updateRetryState() {
        if (!NetworkUtils.isNetworkAvailable(DownloadManager3.getContext())) {
            // network unavailable: reset the retry state
            this.retryCountdown = 2;
            this.retryCount = 0;
            return;
        }

        // After the countdown runs out, retryCount grows, and it goes back to 0 while the grouper
        // still receives data. On every third count of a timeout on a backup host, the IP
        // addresses are logged and the host is switched.
        if (retryCountdown-- < 0) {
            this.retryCount++;
            if (grouper.isReceivingData()) {
                this.retryCount = 0;
            }
            if (DLCode.HTTP_TIME_OUT == errorCode && this.retryCount > 0 && this.retryCount % 3 == 0) {
                if (isBackupHostUrl()) {
                    checkIp();
                    changeHost();
                }
            }
        }
    }

    /**
     * Picks the next backup host that differs from the current one and replaces the first match of
     * the old host in the URL. Example: with hostIndex 0 and the URL on the first host, that host
     * is skipped and the second one is chosen, leaving hostIndex at 2. The modulo keeps hostIndex
     * in range, so the loop runs until a different host is found.
     */
    public final void changeHost() {
        if (!DownloadConfig2.getInstance().downloadCustomizer().canSupportChangeHost(this.taskInfo)) {
            return;
        }

        String oldHost = UrlUtils.getHost3(url);
        String newHost = oldHost;
        while (hostIndex < BACKUP_HOSTS.length) {
            newHost = BACKUP_HOSTS[hostIndex];
            hostIndex = (++hostIndex) % BACKUP_HOSTS.length;
            if (TextUtils.equals(newHost, oldHost)) {
                continue;
            }

            url = url.replaceFirst(oldHost, newHost);
            break;
        }

        LogUtils.logDebug("TaskSeg", "changeHost - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , " + oldHost + " > " + newHost);
    }

    /**
     * handle https error
     *
     * @return true once more than two https errors were counted and the url was replaced
     */
    public final boolean tryHttpsRetry() {
        // The URL is replaced on the third error counted in a row.
        if (++httpsErrorCount > 2) {
            url = DownloadConfig2.getInstance().connectCustomizer().handleHttpsErrorUrl(url, taskInfo);
            LogUtils.logDebug("TaskSeg", "HttpsErr - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
            return true;
        }

        return false;
    }

    /**
     * Diagnostics only. It resolves the URL's host, the local address and all of the host's
     * addresses, logs them and sends them to the stats with code -1, or with -2 and the exception
     * if resolving fails. url is not changed.
     */
    public final void checkIp() {
        try {
            String remoteHost = UrlUtils.getHost3(url);
            String trIp = InetAddress.getByName(remoteHost).getHostAddress();
            String lcIp = InetAddress.getLocalHost().getHostAddress();
            StringBuffer listIp = new StringBuffer();
            InetAddress[] listAdr = InetAddress.getAllByName(remoteHost);
            for (InetAddress addr : listAdr) {
                listIp.append(addr.getHostAddress()).append("|");
            }
            String msg = "ipCheck - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , host: " + remoteHost + " , trIp: " + trIp + " , lcIp: " + lcIp + " , listIp: " + listIp.toString();
            LogUtils.logDebug("TaskSeg", msg);

            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), -1, msg);

        } catch (Exception e) {
            LogUtils.logError("TaskSeg", "ipCheckException - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url, e);

            DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(taskInfo.getUniqueID(), getSegIndex(), -2, e.toString());
        }
    }

    /**
     * @param contentLength file size reported by the server
     * @return true if the size doesn't match the expected check size
     */
    public final boolean isFileSizeMismatch(long contentLength) {
        // With no check requested, every size is accepted. Otherwise the size only has to be close
        // enough to the task's check size by TolerantCompare.
        if (!DownloadConfig2.getInstance().downloadCustomizer().needCheckFileSize(taskInfo)) {
            return false;
        }
        return !TolerantCompare.isCloseEnough(contentLength, taskInfo.getCheckSize());
    }

    /**
     * Always returns false, so callers can return its result as a failed attempt.
     */
    public final boolean onHttpError(int responseCode) {
        this.errorCode = DLCode.HTTP_ERR;
        DownloadConfig2.getInstance().statMonitorCustomizer().addHttpRespErrMsg(this.taskInfo.getUniqueID(), getSegIndex(), responseCode, "");
        return false;
    }

    /**
     * Test-and-clear: returns true once after data arrives, until new data sets the flag again.
     */
    public boolean consumeReceivedFlag() {
        if (hasReceivedData) {
            hasReceivedData = false;
            return true;
        }
        return false;
    }

    /**
     * Example: segSize 10000, dlSize 9000 and a 4096-byte buffer give a read of 1000. An unknown
     * size (-1) always uses the full buffer.
     */
    public final int calcReadSize(final int bufferSize, final long dlSize) {
        final int readSize;
        if (segInfo.getSegSize() != -1 && segInfo.getSegSize() < bufferSize + dlSize) {
            readSize = (int) (segInfo.getSegSize() - dlSize);
        } else {
            readSize = bufferSize;
        }
        return readSize;
    }

    /**
     * Returns -1 when the header is missing or not a number.
     */
    public final long getContentLength(HttpURLConnection httpConnection) {
        long out = -1;
        try {
            String fileLength = httpConnection.getHeaderField("Content-Length");
            if (!TextUtils.isEmpty(fileLength)) {
                out = Long.parseLong(fileLength);
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    /**
     * Takes the total after the "/". Example: "bytes 100-199/5000" gives 5000, and a total that is
     * not a number gives -1.
     */
    public final long getContentRangeLength(HttpURLConnection httpConnection) {
        long out = -1;
        try {
            String fileLength = httpConnection.getHeaderField("Content-Range");
            if (!TextUtils.isEmpty(fileLength)) {
                int pos = fileLength.indexOf("/");
                if (pos >= 0) {
                    out = Long.parseLong(fileLength.substring(pos + 1));
                }
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public DLCode getErrorCode() {
        return errorCode;
    }

    public int getSegIndex() {
        return segInfo.getSegIndex();
    }

    public SegmentInfo getSegInfo() {
        return segInfo;
    }

    /**
     *
     * @return content-length + off + dl. It represents the whole file size
     */
    public final long getTotalLength(HttpURLConnection httpConnection) {
        long fileLength = getContentRangeLength(httpConnection);
        if (fileLength == -1) {
            fileLength = segInfo.getOffset() + segInfo.getDlSize() + getContentLength(httpConnection);
        }
        return fileLength;
    }

    /**
     * PROTOCOL_ERR and SSL_INVALID end the segment, and redirects always loop again. OUT_OF_DATE,
     * HTTP_HIJACK and HTTP_FORBIDDEN are retried normally until retryCountdown is negative, then
     * through tryHijackRecover.
     */
    public final boolean shouldRetry() {
        switch (this.errorCode) {
            case PROTOCOL_ERR:
            case SSL_INVALID:
                return false;

            case D_ERR_HTTP_REDIRECTS:
                return true;

            case OUT_OF_DATE:
            case HTTP_HIJACK:
            case HTTP_FORBIDDEN:
                if (retryCountdown < 0) {
                    return tryHijackRecover();
                }
                return retry();

            default:
                return retry();
        }
    }

    /**
     * handle hijack url
     *
     * @return true if the connection should be tried again
     */
    public final boolean tryHijackRecover() {
        // When hijack handling is off, the count is used up or the URL is already handled, the
        // thread keeps trying only while other data is still arriving.
        if (!DownloadConfig2.getInstance().connectCustomizer().isHandleHijack(taskInfo)) {
            return waitIfReceiving();
        }
        if (this.hijackCount >= 5) {
            return waitIfReceiving();
        }

        if (DownloadConfig2.getInstance().connectCustomizer().isHijackDone(url, taskInfo)) {
            return waitIfReceiving();
        }

        ++this.hijackCount;
        url = DownloadConfig2.getInstance().connectCustomizer().handleHijack(this.taskInfo);
        return true;
    }

    /**
     * A task without break points cannot resume, so once any bytes are saved a retry would mean a
     * restart, and it gives up. Example: with retryCnt 10, it stops when retryCount reaches 9 and
     * sleeps 6 s instead of 3 s once retryCount is above 5.
     */
    public final boolean retry() {
        boolean shouldContinue;

        LogUtils.logDebug("TaskSeg", "retry - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);

        if (!taskInfo.isBreakPoint() && segInfo.getDlSize() > 0) {
            shouldContinue = false;
            LogUtils.logDebug("TaskSeg", "retryNoBp - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
        } else {
            if (retryCount >= taskInfo.getRetryCnt() - 1) {
                shouldContinue = false;
                LogUtils.logDebug("TaskSeg", "retryLimit - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url);
            } else {
                // May change url through a host switch before the sleep.
                updateRetryState();
                try {
                    Thread.sleep(retryCount > (taskInfo.getRetryCnt() / 2) ? 6000 : 3000);

                    shouldContinue = true;
                } catch (final InterruptedException e) {
                    // hit if stop while retry
                    shouldContinue = false;
                }
            }
        }
        return shouldContinue;
    }

    /**
     * Connects again and again until the segment completes, fails or is stopped.
     */
    @Override
    public void run() {
        while (isRunning) {
            try {
                boolean completed = connect();
                LogUtils.logDebug("TaskSeg", "connectEnd - > taskID: " + segInfo.getUniqueId() + " , segIndex: " + segInfo.getSegIndex() + " , isFirst: " + isFirst + " , url: " + url + " , complete: " + completed + " , err: " + errorCode);
                // Cleared here so that a thread stuck before its next read shows no progress.
                isProgressed = false;
                // finish dl or have errorCode
                if (completed) {
                    isComplete = true;
                    this.grouper.handleSegmentComplete(this);
                    isRunning = false;
                    return;
                } else if (errorCode != DLCode.NONE) {
                    if (shouldRetry()) {
                        // Cleared so that the next attempt's result is judged on its own error.
                        errorCode = DLCode.NONE;
                    } else {
                        grouper.handleSegmentFailed(this);
                        isRunning = false;
                        return;
                    }
                } else {
                    // A false result with no error means the thread was stopped or interrupted.
                    isRunning = false;
                }
            } finally {
                // Runs after every attempt, including the return paths, so each retry opens a new
                // connection and stream.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (final Exception ignored) {
                    } finally {
                        inputStream = null;
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }
    }

    public boolean isCompleted() {
        return isComplete;
    }

    /**
     * True only for a non-empty https URL of a task whose hijack handling is not yet done for that
     * URL.
     */
    public final boolean needHttpsRetry(String url, final DTaskInfo taskInfo) {
        if (TextUtils.isEmpty(url) || taskInfo == null) return false;

        if (!url.startsWith("https")) return false;

        return !DownloadConfig2.getInstance().connectCustomizer().isHijackDone(url, taskInfo);
    }

    public final boolean isBackupHostUrl() {
        String host = UrlUtils.getHost3(this.url);
        for (int i = 0; i < BACKUP_HOSTS.length; i++) {
            if (TextUtils.equals(BACKUP_HOSTS[i], host)) {
                return true;
            }
        }
        return false;
    }

    public boolean isProgressedFlag() {
        return this.isProgressed;
    }

    public void clearAssist() {
        this.isAssistPending = false;
    }

    /**
     *
     * @param isPPSegSize whether the size comes from a partial response
     * @param fileLength  file real size
     * @return true if this was the first thread and the size was reported
     */
    public final boolean notifyFileSize(boolean isPPSegSize, long fileLength) {
        // Only the first thread reports a size, and only once, because isFirst is cleared after
        // the first report.
        if (isFirst) {
            grouper.onFileSizeFetched(this, isPPSegSize, fileLength);
            isFirst = false;
            return true;
        }
        return false;
    }

    /**
     * Puts every retry counter back to its start value, so later failures are counted from zero.
     */
    public final void markProgressed() {
        isProgressed = true;
        this.retryCountdown = 2;
        this.retryCount = 0;
        this.retryLimit = 10;
    }

    /**
     * @return true while waiting, if some threads are downloading
     */
    public final boolean waitIfReceiving() {
        if (grouper.isReceivingData()) {
            try {
                Thread.sleep(2000);
            } catch (final InterruptedException ignored) {
            }

            return true;
        }

        return false;
    }

    /**
     * Callbacks from a segment thread to the object that owns the task's threads, called on the
     * segment's own thread.
     */
    public interface ITaskGrouper {

        DTaskInfo getTaskInfo();

        void handleParseResType(String contentType, String location);

        void onStartConnect(String url);

        void markeredConnectTime(long ts);

        TaskIoThread.IODumper getDataDumper();

        boolean isReceivingData();

        //callback to notify which thread completes.
        void handleSegmentComplete(TaskSegThread segThread);

        void handleSegmentFailed(TaskSegThread segThread);

        /**
         * The segment thread waits until clearAssist is called.
         */
        void handleSegmentAssist(TaskSegThread segThread);

        /**
         * isPPSegSize is true when the size came from a 206 response.
         */
        void onFileSizeFetched(TaskSegThread fetchedThread, boolean isPPSegSize, long fileSize);

        /**
         * Receives only the change in size, not the segment's total.
         */
        void onTaskSegDlSizeChanged(long dlSize);
    }

    @Override
    public void onDumpFailed(final DLCode dlCode) {
        // The error is kept and the read loop ends at its next isRunning check, so readStream
        // returns false. A stopped thread leaves run without a callback, so the failure is
        // reported here.
        this.errorCode = dlCode;
        stop();
        grouper.handleSegmentFailed(this);
    }

    @Override
    public void onDumpSucessed(final int dumpedSize) {
        onDataDownloaded(dumpedSize);
    }
}
