/*
 * Shows the music queue held by the activity-scoped HomeViewModel as a vertical list. onCreateView
 * inflates the binding. onViewCreated then builds the adapter and starts collecting musicQueue,
 * passing each emitted list to the adapter. onDestroyView drops the binding.
 */
package com.valnorel.karaoketv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnorel.karaoketv.data.adapter.MusicQueueAdapter
import com.valnorel.karaoketv.databinding.FragmentQueueItemsBinding
import com.valnorel.karaoketv.ui.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class QueueItemsFragment : Hilt_QueueItemsFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws through the !! below.
     */
    private var _binding: FragmentQueueItemsBinding? = null
    private val binding get() = _binding!!

    private lateinit var musicQueueAdapter: MusicQueueAdapter
    /**
     * activityViewModels returns the host activity's instance, so queue changes made by the
     * activity or by sibling fragments reach this list.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQueueItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set up first, because the collector started next calls the lateinit
        // adapter.
        setupRecyclerView()
        observeQueueList()
    }

    private fun setupRecyclerView() {
        musicQueueAdapter = MusicQueueAdapter()
        binding.recyclerViewMusics.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = musicQueueAdapter
        }
    }

    private fun observeQueueList() {
        // The view lifecycle scope cancels collection when the view is destroyed, so no list is
        // submitted after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons handling of an older list when a newer one arrives.
            viewModel.musicQueue.collectLatest { newList ->
                musicQueueAdapter.submitList(newList)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
