package com.calteno.open.service.module.services.reportdd;

/**
 * 上报服务
 */
public interface IReport2DDService {

    //规范上报json格式,必须采用json格式
    //event指代上报的事件名
    //data参数指上报的具体点位数据，采用json格式定义
    //例如{"event":"video_play","data":{"video_id":"如果   太阳就是我们的母鸡会下蛋了","up_member_id":"如果   这是哪吒他根本戏就不多"}}
    void report2DD(String event, String data);

}
