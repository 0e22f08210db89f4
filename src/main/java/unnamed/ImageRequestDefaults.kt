/*
 * Declares typed extras keys for image request options, each built with an initial value. It adds
 * RequestOptions accessors for the bitmap config and the color space, plus a helper that sets a
 * builder's target to an ImageView. JvmName exposes these top-level members to Java as
 * ImageRequestDefaults.
 */
@file:JvmName("ImageRequestDefaults")

package unnamed

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import coil3.target.ImageViewTarget

@JvmField val transformations = ExtrasKey<List<ImageTransformation>>(emptyList())
@JvmField val precision = ExtrasKey(ViewTargetFactory.defaultOptions)
@JvmField val bitmapConfigKey = ExtrasKey(BitmapSizes.HARDWARE_CONFIG)
@JvmField val colorSpaceKey = ExtrasKey<ColorSpace?>(null)
@JvmField val allowHardware = ExtrasKey(true)
@JvmField val lifecycle = ExtrasKey<Lifecycle?>(null)
@JvmField val allowConversionToSoftware = ExtrasKey(true)
@JvmField val allowAnimation = ExtrasKey(true)
@JvmField val allowInexactSize = ExtrasKey(false)

val RequestOptions.bitmapConfig: Bitmap.Config
  get() = value(bitmapConfigKey)

/**
 * The getter is limited to API 26 and up, where the ColorSpace class exists.
 */
val RequestOptions.colorSpace: ColorSpace?
  @RequiresApi(Build.VERSION_CODES.O)
  get() = value(colorSpaceKey)

fun setImageViewTarget(builder: ContinuationState.Builder, imageView: ImageView) {
  builder.target = ImageViewTarget(imageView)
}
