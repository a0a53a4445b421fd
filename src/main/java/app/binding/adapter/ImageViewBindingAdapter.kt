package app.binding.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.binding.util.loadWithRadius
import app.binding.util.setDebouncedClickListener
import callback.ClickHandler

/** The library grid row's names for the image adapters of app.binding.util (ColorUtils.kt). */
fun bindClickListener(listener: ClickHandler, view: View) = setDebouncedClickListener(listener, view)

fun loadWithRadius(view: AppCompatImageView, model: Any?, radius: Float) = view.loadWithRadius(model, radius)
