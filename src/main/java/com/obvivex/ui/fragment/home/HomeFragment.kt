package com.obvivex.ui.fragment.home

import androidx.fragment.app.Fragment
import com.appsinnova.android.bloodsugardiary.R

/** The Home tab: the weather card, the chart cards of the trackers and a native-ad card, one under another. */
class HomeFragment : Fragment(R.layout.fragment_home)
