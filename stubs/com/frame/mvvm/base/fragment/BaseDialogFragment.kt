// Stand-in for the in-house MVVM framework: the plain dialog base; the subclass makes its view.
package com.frame.mvvm.base.fragment

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment()
