/*
 * Names every push kind the app uses as a PushType holding an id, a notification id and a function
 * name. Ids are distinct, but notification ids repeat by group: the measure kinds share 110, the
 * news kinds 120 and the daily reports 150.
 */
package com.obvivex.model

/**
 * Entries declared var can be reassigned, and each PushType has var fields, so a change here is
 * seen by all readers; the three daily retention entries share one name and differ only by id and
 * notification id.
 */
object PushObject {
    /**
     * Fallback kind; its notification id 100 matches VER_UPDATE.
     */
    var None = PushType (1,100,"None")

    /**
     * 常驻的通知
     */
    var Resident = PushType (100,10000,"Resident")

    /**
     *  版本更新
     */
    var VER_UPDATE = PushType(2,100,"Update")

    /**
     *  测量
     */
    var MEASURE = PushType(3,110,"Measure")

    /**
     *  测量血压通知
     */
    var MEASURE_PRESSURE = PushType(8,110,"Measure_Pressure")

    /**
     * Heart rate measure reminder, grouped with the other measure kinds under 110.
     */
    var MEASURE_HEART_RATE = PushType(9,110,"Measure_HearRate")

    /**
     * Blood sugar measure reminder in the same 110 group.
     */
    var MEASURE_SUGAR = PushType(10,110,"Measure_Sugar")

    /**
     *  热门新闻通知
     */
    var NEWS_HOT = PushType(4,120,"News_Hot")

    /**
     * 健康知识资讯
     */
    var NEWS_HEALTH = PushType(7,120,"News_Health")

    /**
     *  科学技术
     */
    var SCIENCE = PushType(5,130,"Science")

    /**
     *  服药
     */
    var TAKE_MEDICINE = PushType(6,140,"Medicine")

    /**
     *  喝水
     */
    var DRINK_WATER = PushType(80,800,"DrinkWater")

    /**
     *  睡眠
     */
    var SLEEP = PushType(90,900,"Sleep")

    /**
     *  记录报告
     */
    var DAILY_REPORT = PushType(15,150,"DailyReport")

    /**
     *  血压记录报告
     */
    var DAILY_REPORT_PRESSURE = PushType(16,150,"DailyReport_Pressure")

    /**
     * Heart rate daily report, under the shared 150 notification id.
     */
    var DAILY_REPORT_HEARRATE = PushType(17,150,"DailyReport_HeartRate")

    var DAILY_REPORT_SUGAR = PushType(18,150,"DailyReport_Sugar")

    /**
     * 新闻或科学
     */
    var NEWS_OR_SCIENCE = PushType(20,120,"")

    /**
     *  天气预报
     */
    var WEATHER = PushType(30,200,"Weather")

    /**
     *  气象预警
     */
    var WEATHER_ALERTS = PushType(35,250,"BadWeather")

    /**
     *  app 闪屏
     */
    val RETENTION_SPLASH= PushType(60,300,"ICON_Retain")

    /**
     *  血压日报
     */
    val RETENTION_DAILY_BP= PushType(61,310,"DailyReport_Retain")

    /**
     *  心率日报
     */
    val RETENTION_DAILY_HR= PushType(68,380,"DailyReport_Retain")

    /**
     *  血糖日报
     */
    val RETENTION_DAILY_BS= PushType(69,390,"DailyReport_Retain")

    /**
     *  测量血压
     */
    val RETENTION_MEASURE_BP= PushType(62,320,"Measure_Pressure_Retain")

    /**
     *  测量血糖
     */
    val RETENTION_MEASURE_BS= PushType(66,360,"Measure_Sugar_Retain")

    /**
     *  测量心率
     */
    val RETENTION_MEASURE_HR= PushType(67,370,"Measure_HearRate_Retain")

    /**
     *  服药
     */
    val RETENTION_TAKE= PushType(63,330,"TakeMedicine_Retain")

    /**
     *  新闻
     */
    val RETENTION_NEWS= PushType(64,340,"News_Retain")

    /**
     *  科学
     */
    val RETENTION_SCIENCE= PushType(65,350,"SciencNNe_Retain")

    /**
     * 计步
     */
    var STEP = PushType(70,700,"Step")

    /**
     * 音乐
     */
    var MUSIC = PushType(110,1100,"Music")
}
