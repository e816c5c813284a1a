/*
 * Describes a page-view tracking event, identified as "pageview", with a RealTime default log
 * category. Each setter stores one public field and returns this, so calls can be chained.
 * makeEventArgs copies the reading duration, end time, read id and the two previous-page spm
 * values into a string map.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * pv埋点
 */
public class PageViewEvent extends AbstractSpmEvent {
  @Override
  public String eventId() {
    return "pageview";
  }

  @Override
  public LogCategory defaultLogCategory() {
    return LogCategory.RealTime;
  }

  /**
   * 阅读时长
   */
  public long duration;

  /**
   * 阅读结束时间
   */
  public long endTime;

  /**
   * 阅读标识  read_id
   */
  public String readId;

  /**
   * 页面id 页面唯一标识
   */
  public String pageId;

  /**
   * 页面统一资源定位符
   */
  public String pageUrl;

  /**
   * 来源页面的spm 上一页
   */
  public String spmPre;

  /**
   * 来源页面的spm 上上页
   */
  public String spmPrePre;

  @Override
  public Map<String, String> makeEventArgs() {
    Map<String, String> args = new HashMap<>(5);
    // The longs go in as decimal text through String.valueOf, so an endTime of 1500 gives "1500".
    // The string fields below go in as they are, null included.
    args.put("duration", String.valueOf(duration));
    args.put("end_time", String.valueOf(endTime));
    args.put("read_id", readId);
    // spmPre holds the source page one step back and spmPrePre the page two steps back, so the
    // keys keep the order of navigation.
    args.put("spm_pre", spmPre);
    args.put("spm_pre_pre", spmPrePre);
    return args;
  }

  public PageViewEvent setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public PageViewEvent setEndTime(long endTime) {
    this.endTime = endTime;
    return this;
  }


  public PageViewEvent setPageId(String pageId) {
    this.pageId = pageId;
    return this;
  }


  public PageViewEvent setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
    return this;
  }

  public PageViewEvent setReadId(String readId) {
    this.readId = readId;
    return this;
  }

  public PageViewEvent setSpmPre(String spmPre) {
    this.spmPre = spmPre;
    return this;
  }

  public PageViewEvent setSpmPrePre(String spmPrePre) {
    this.spmPrePre = spmPrePre;
    return this;
  }

  @Override
  public PageViewEvent setBizArgs(Map<String, String> args) {
    // Narrows the return type for chaining. The cast assumes the inherited call returns a
    // PageViewEvent.
    return (PageViewEvent) super.setBizArgs(args);
  }

}
