/*
 * Lists the kinds of rows a content list can show. InfoDetailBean reports a constant's ordinal as
 * its item type, so inserting or reordering constants shifts every later type number.
 */
package com.obvivex.model

enum class DataType {

    Data,
    AD1, AD1_2, AD1_BG, AD2, AD3, AD3_1, AD4, AD4_1, AD4_2, AD5, AD6, AD7, AD9, AD12, AD13, AD14, AD15, AD16, AD17,

    More, More_Science, More_RADIUS0,

    ADD,
    Head,

    Data_NoImage,
    Data_NoImage_HasMedia,

    /**
     * 链接
     */
    Data_Link,

    Data_Image,

    Data_Video,

    Data_Voice,

    Data_Recommend, Data_Recommend_1, Data_Recommend_NoImage,

    /**
     * 样式+间隔
     */
    Data_Line_14, Data_Line_0_5, Data_Line_4, Data_Line_12,
    Data_Line_80,

    /**
     * 查看更多
     */
    Data_ViewALL,

    /**
     * 列表
     */
    Faq_List, Music_List,

    /**
     * Sleep 首页 音乐item
     */
    Sleep_Home_Music_List
}
