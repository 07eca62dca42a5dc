/*
 * Shows a swipeable, zoomable gallery of image attachments passed in as file URI strings, and lets
 * the user rotate or share the current one. Choosing rotate pushes the current page index into
 * rotateRequests. The pipeline built in onCreate then loads that image, turns it, writes it back
 * to the same URI, and feeds two subscribers: one clears Glide's disk cache, and the other puts
 * the new bitmap into the matching PhotoView, found by its "image<index>" tag. Sharing re-encodes
 * the current image as PNG into a new URI from AttachmentStorage and hands it to ShareService.
 */
package com.torvero.tonote.details.attachments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.torvero.tonote.R
import com.torvero.tonote.extensions.SnackbarUtils
import com.torvero.tonote.extensions.load
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.services.ShareService
import com.torvero.tonote.services.preferences.ThemePreferences
import com.torvero.tonote.services.storage.AttachmentStorage
import com.torvero.tonote.ui.ThemeAware
import com.torvero.tonote.utils.base.BaseActivity
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_image_viewer.*
import timber.log.Timber

class ImageActivity : BaseActivity(), ThemeAware {

  companion object {
    private const val EXTRA_URI = "com.torvero.tonote.image.Uri"
    private const val EXTRA_CURRENT_ITEM = "com.torvero.tonote.image.Current"

    fun createIntent(context: Context, images: Collection<AttachmentWithPath>, current: Int): Intent {
      return Intent(context, ImageActivity::class.java).also {
        // Each attachment's path is force-unwrapped, so one with a null path throws here. The
        // current index refers to the order of this collection.
        it.putExtra(EXTRA_URI, images.map { Uri.fromFile(it.path!!).toString() }.toTypedArray())
        it.putExtra(EXTRA_CURRENT_ITEM, current)
      }
    }
  }

  @Inject
  lateinit var themePreference: ThemePreferences

  @Inject
  lateinit var shareService: ShareService

  @Inject
  lateinit var attachmentStorage: AttachmentStorage

  private lateinit var adapter: ImagePagerAdapter

  private val rotateRequests = PublishSubject.create<Int>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(themePreference.getThemeResId())
    setContentView(R.layout.activity_image_viewer)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // A missing or null extra gives an empty array, so the pager shows no pages instead of
    // failing.
    val uri = when {
      intent.hasExtra(EXTRA_URI) -> intent.getStringArrayExtra(EXTRA_URI)
          ?.map(Uri::parse)
          ?.toTypedArray()
          ?: emptyArray()

      else -> emptyArray()
    }

    adapter = ImagePagerAdapter(uri)
    imageViewPager.adapter = adapter

    val current = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0)
    // An out-of-range index is ignored and the pager stays on page 0; for example, current 3 with
    // two images stays at 0.
    if (current in uri.indices) {
      imageViewPager.currentItem = current
    }

    // Rotates the requested image and overwrites its file with the rotated PNG
    rotateRequests
        .map {
          // The index comes from the rotate menu item, and the !! throws when no URI exists at
          // that position, for example when the pager is empty.
          val imageBitmapSource = adapter.getUri(it)!!
          val resolver = contentResolver
          val bitmap = resolver.load(imageBitmapSource)

          val matrix = Matrix()
          // A 270-degree turn is a quarter-turn counterclockwise, so a 400x300 bitmap becomes
          // 300x400.
          matrix.postRotate(270f)
          val rotatedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

          resolver.openOutputStream(imageBitmapSource).use {
            rotatedImage.compress(Bitmap.CompressFormat.PNG, 100, it)
          }
          // The page index travels with the bitmap so the main-thread subscriber can find the
          // matching view.
          it to rotatedImage
        }
        .E0(Schedulers.c())
        .s0()
        .x0()
        .apply {
          n0(Schedulers.d())
              .subscribe(
                  {
                    // Clearing the disk cache keeps Glide from serving the pre-rotation image for
                    // the overwritten file.
                    Glide.get(applicationContext)
                        .clearDiskCache()
                  },
                  Timber::e)
              .addDisposable()

          n0(AndroidSchedulers.mainThread())
              .subscribe(
                  { (imageRequestId, bitmap) ->
                    imageViewPager.findViewWithTag<PhotoView>("image$imageRequestId")
                        ?.setImageBitmap(bitmap)
                    // This is set only after the rotated bitmap reaches this subscriber, so a
                    // failed rotation leaves the result unchanged.
                    setResult(295)
                  },
                  {
                    // Failures while loading, rotating or writing arrive here and show a short
                    // error snackbar.
                    Timber.e(it)
                    Snackbar.make(imageViewPager, R.string.error, Snackbar.LENGTH_SHORT)
                        .apply(SnackbarUtils::show)
                  })
              .addDisposable()
        }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.image_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }

      R.id.menu_item_rotate -> {
        // Only the index is sent; all of the file work happens in the pipeline set up in onCreate.
        rotateRequests.onNext(imageViewPager.currentItem)
        true
      }

      R.id.menu_item_share -> {
        val resolver = contentResolver
        val uri = adapter.getUri(imageViewPager.currentItem)

        if (uri != null) {
          val source = resolver.load(uri)

          // The copy is named after the source's last path segment plus .png, or "image" when
          // there is no segment, so the original file stays untouched.
          val shareUri = attachmentStorage.createUri("${uri.lastPathSegment ?: "image"}.png")
          resolver.openOutputStream(shareUri).use {
            source.compress(Bitmap.CompressFormat.PNG, 100, it)
          }
          shareService.share(shareUri, this)
        }
        // This returns true even when the current page has no URI, in which case nothing is
        // shared.
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  class ImagePagerAdapter(private val images: Array<Uri>) : PagerAdapter() {

    /**
     * Returns null instead of throwing for a position outside the array.
     */
    fun getUri(position: Int) = images.getOrNull(position)

    override fun instantiateItem(container: ViewGroup, position: Int): View {
      val view = PhotoView(container.context)
          .apply {
            setImageURI(images[position])
            // The rotate subscriber looks pages up with this tag, so both places must build it the
            // same way.
            tag = "image" + position
          }
      container.addView(view, MATCH_PARENT, MATCH_PARENT)
      return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }

    override fun getCount(): Int = images.size

    /**
     * instantiateItem returns the PhotoView itself as the page key, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
  }
}
