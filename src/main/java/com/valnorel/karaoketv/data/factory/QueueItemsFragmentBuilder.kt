package com.valnorel.karaoketv.data.factory

import com.valnorel.karaoketv.fragments.QueueItemsFragment

/**
 * Builder untuk QueueItemsFragment.
 */
object QueueItemsFragmentBuilder {

    /**
     * Membuat instance QueueItemsFragment.
     *
     * @return QueueItemsFragment baru
     */
    fun newInstance(): QueueItemsFragment {
        // No arguments are passed; the fragment takes no parameters.
        return QueueItemsFragment()
    }

}
