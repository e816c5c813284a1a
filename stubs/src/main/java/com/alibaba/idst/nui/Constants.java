// Stand-in for the speech engine's constants (com.alibaba.idst.nui), which no registry serves: the log levels, and
// the recognizer's events, voice-detection modes and audio states that it reports.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_NONE, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR }

    public enum NuiEvent { EVENT_VAD_START, EVENT_VAD_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR, EVENT_DIALOG_ERROR }

    public enum VadMode { TYPE_P2T, TYPE_VAD }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiVprEvent { VPR_EVENT_NONE }
}
