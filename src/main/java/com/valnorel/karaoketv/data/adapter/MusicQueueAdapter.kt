package com.valnorel.karaoketv.data.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.data.model.MusicEventData

/**
 * Adapter for displaying music queue items using ListAdapter with DiffUtil.
 *
 * This adapter calculates differences between lists and updates only changed items.
 */
class MusicQueueAdapter : ListAdapter<MusicEventData, MusicQueueAdapter.QueueViewHolder>(
    Companion.QueueDiffCallback()
) {

    /**
     * ViewHolder with cached view references and transparency support.
     * Caches TextViews so findViewById is not called on every bind.
     */
    inner class QueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleMusic: TextView = itemView.findViewById(R.id.title_music)
        val artistMusic: TextView = itemView.findViewById(R.id.artist_music)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
    }

    /**
     * Nested in the companion so the callback can be built in the supertype constructor call
     * without an adapter instance.
     */
    companion object {
        /**
         * DiffUtil callback for list updates.
         * Determines if items and contents have changed.
         */
        class QueueDiffCallback : DiffUtil.ItemCallback<MusicEventData>() {

            /**
             * Determines if two items represent the same entity.
             * Uses music code as unique identifier.
             */
            override fun areItemsTheSame(
                oldItem: MusicEventData,
                newItem: MusicEventData
            ): Boolean {
                // Two entries with the same music code count as the same item, so duplicates of
                // one song move or update as one entry.
                return oldItem.music.code == newItem.music.code
            }

            /**
             * Determines if item content has changed.
             * Delegates to equals() for the comparison.
             */
            override fun areContentsTheSame(
                oldItem: MusicEventData,
                newItem: MusicEventData
            ): Boolean {
                // Relies on MusicEventData equality; any changed field triggers a rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_queue_song, parent, false)
        return QueueViewHolder(view)
    }

    /**
     * Binds data to ViewHolder with alpha transparency effect.
     * First item (current song) displayed at full opacity (1.0f).
     * Subsequent items displayed at 60% opacity (0.6f).
     */
    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        // Alpha is set on every bind in both branches, so a recycled holder never keeps the full
        // opacity from position 0.
        val musicEventData = getItem(position)
        val isCurrentSong = position == 0
        // Only the item at position 0 is shown at full opacity; the rest are dimmed to 0.6.
        val alphaValue = if (isCurrentSong) 1.0f else 0.6f

        // Set text content
        holder.titleMusic.text = musicEventData.music.title
        holder.artistMusic.text = musicEventData.music.artist
        holder.nameUser.text = musicEventData.name

        // Apply transparency based on position
        holder.titleMusic.alpha = alphaValue
        holder.artistMusic.alpha = alphaValue
        holder.nameUser.alpha = alphaValue
    }

    /**
     * The item that moves up to position 0 keeps its contents, so the diff does not rebind it;
     * it is rebound here to take the full opacity.
     */
    override fun onCurrentListChanged(previousList: List<MusicEventData>, currentList: List<MusicEventData>) {
        if (currentList.isNotEmpty() && previousList.firstOrNull() !== currentList.first()) notifyItemChanged(0)
    }
}
