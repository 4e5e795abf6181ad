// Stand-in for the in-house ads SDK (com.ads.base): the template a native ad is drawn with.
package com.ads.base.model;

public enum NativeViewType {
    Native1, Native1_1, Native1_2, Native1_BG, Native2, Native2_BG, Native2_Step, Native3, Native3_1,
    Native3_2, Native4, Native4_1, Native4_2, Native5, Native5_1, Native6, Native7, Native7_1,
    Native7_2, Native8, Native9, Native10, Native11, Native12, Native13, Native14, Native15,
    Native16, Native17, NativeInters, NativeOpen
}
