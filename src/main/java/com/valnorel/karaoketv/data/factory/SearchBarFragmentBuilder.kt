package com.valnorel.karaoketv.data.factory

import com.valnorel.karaoketv.fragments.SearchBarFragment

/**
 * Builder untuk SearchBarFragment.
 */
object SearchBarFragmentBuilder {

    /**
     * Membuat instance SearchBarFragment.
     *
     * @return SearchBarFragment baru
     */
    fun newInstance(): SearchBarFragment {
        // No arguments are passed; the fragment takes no parameters.
        return SearchBarFragment()
    }
}
