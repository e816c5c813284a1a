/*
 * Holds audio recording, recognition and search display settings grouped under the nui_config
 * namespace. Each public field starts from a private default constant and maps to the JSON key
 * named in its JsonField annotation, so a config entry with that key can override it.
 */
package com.calteno.open.speech.ui.present;

import com.alibaba.android.eason.JsonField;

/**
 * NUI配置
 */
public class NuiAguaConfig {
  
  /**
   * Name under which these settings are grouped. Nothing else in this class reads it.
   */
  public static final String NAMESPACE = "nui_config";
  
  private static final int MAX_START_SILENCE = 3000;
  
  // 最大无声音的时长
  private static final int MAX_END_SILENCE = 1500;
  
  private static final int SEARCH_DELAY_TIME = 1000;
  
  /**
   * 30 * 1000 evaluates to 30000.
   */
  private static final int MAX_RECORDER_TIME = 30 * 1000;
  
  // 最大查询显示长度
  private static final int MAX_SEARCH_TITLE_LENGTH = 76;
  
  private static final int WAVE_FRAME_SIZE = 640;
  
  private static final int SAMPLE_RATE = 16000;
  
  private static final String SERVER_URL = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";
  
  @JsonField(name = "max_start_silence")
  public int maxStartSilence = MAX_START_SILENCE;
  
  @JsonField(name = "max_end_silence")
  public int maxEndSilence = MAX_END_SILENCE;
  
  @JsonField(name = "max_search_title_length")
  public int maxSearchTitleLength = MAX_SEARCH_TITLE_LENGTH;
  
  @JsonField(name = "max_recorder_time")
  public int maxRecorderTime = MAX_RECORDER_TIME;
  
  @JsonField(name = "search_delay_time")
  public int searchDelayTime = SEARCH_DELAY_TIME;
  
  @JsonField(name = "wave_frame_size")
  public int waveFrameSize = WAVE_FRAME_SIZE;
  
  @JsonField(name = "sample_rate")
  public int sampleRate = SAMPLE_RATE;
  
  /**
   * Defaults to the SERVER_URL constant, and a server_url entry replaces it.
   */
  @JsonField(name = "server_url")
  public String serverUrl = SERVER_URL;
}
