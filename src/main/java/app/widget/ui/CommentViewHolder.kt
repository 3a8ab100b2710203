/*
 * Keeps the BiteView typed, so the adapter can bind models without casting itemView.
 */
package app.widget.ui

import androidx.recyclerview.widget.RecyclerView

import app.bite.BiteView

class CommentViewHolder(val view: BiteView) : RecyclerView.ViewHolder(view)
