package com.obvivex.db.entity

/** Colour of a treatment's row; stored by name. */
enum class ColorStyle(val secondColor: Int) {
    STYLE_1(0xFFFFD6D6.toInt()),
    STYLE_2(0xFFD6E8FF.toInt()),
    STYLE_3(0xFFD9F5DC.toInt()),
    STYLE_4(0xFFFFEFC7.toInt())
}
