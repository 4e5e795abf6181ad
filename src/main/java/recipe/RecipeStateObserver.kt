package recipe

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.obvivex.ui.fragment.news.RecipeFragment

/** Shows the no-network notice of [fragment] when a page could not be had ([kind] 3). */
class RecipeStateObserver(private val fragment: RecipeFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(failed: Boolean) {
        val binding = fragment.binding ?: return
        binding.refreshLayout.isRefreshing = false
        binding.viewNoNetwork.rootView.isVisible = failed && fragment.recipeAdapter.data.isEmpty()
    }
}
