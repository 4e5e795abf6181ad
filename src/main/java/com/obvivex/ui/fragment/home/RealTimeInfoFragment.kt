package com.obvivex.ui.fragment.home

import androidx.fragment.app.Fragment

/**
 * The News tab (its category pages come with the news issue).
 */
class RealTimeInfoFragment : Fragment() {

    enum class NewsCategory { Hot, Health, Science, Recipe }
}
