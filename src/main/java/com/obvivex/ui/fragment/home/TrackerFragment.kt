package com.obvivex.ui.fragment.home

import androidx.fragment.app.Fragment

/**
 * The Tracker tab of the reduced tab set (its record pages come with the tracker issues).
 */
class TrackerFragment : Fragment()
