/*
 * Shows the image attachments passed as file uri strings in a swipeable pager, lets the user
 * rotate the current image in place and share a PNG copy of it. A rotate menu tap pushes the page
 * index into pageSubject. A shared pipeline on the io scheduler rotates the bitmap and overwrites
 * the file, then feeds two subscribers: one clears Glide's disk cache, the other updates the
 * visible ImageView and sets the activity result. Sharing runs on the main thread: it writes a PNG
 * to a uri from attachmentStorage and passes that uri to shareService.
 */
package com.torvero.tonote.details.attachments.images

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import base.BaseActivity
import com.bumptech.glide.Glide
import com.torvero.tonote.model.notes.AttachmentWithPath
import app.binding.PagerToolbarBinding
import app.di.AndroidInjectorHolder
import app.ui.loadBitmap
import app.ui.showSnackbarRes
import ui.gallery.ImagePagerAdapter
import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.string as StringRes
import com.torvero.tonote.R.id as ViewIds
import app.share.ShareService
import app.data.AttachmentStorage
import android.widget.ImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class ImageActivity : BaseActivity(), AndroidInjectorHolder {

    companion object ImageActivityLauncher {

        fun createIntent(context: Context, images: Collection<AttachmentWithPath>, index: Int): Intent {
            return Intent(context, ImageActivity::class.java).apply {
                // Every attachment's path is turned into a file Uri string; a null path throws
                // here.
                putExtra("com.torvero.tonote.image.Uri", images.map { Uri.fromFile(it.path!!).toString() }.toTypedArray())
                putExtra("com.torvero.tonote.image.Current", index)
            }
        }

        private fun readUris(intent: Intent): Array<Uri> {
            // A missing extra gives an empty array, so the pager has no pages.
            return intent.getStringArrayExtra("com.torvero.tonote.image.Uri")?.map(Uri::parse)?.toTypedArray() ?: emptyArray()
        }

        private fun readCurrentIndex(intent: Intent): Int {
            return intent.getIntExtra("com.torvero.tonote.image.Current", 0)
        }
    }

    private lateinit var binding: PagerToolbarBinding
    @Inject
    lateinit var shareService: ShareService
    @Inject
    lateinit var attachmentStorage: AttachmentStorage
    /**
     * Emissions reach only subscribers that already exist; both subscribe in onCreate, before any
     * menu tap can emit.
     */
    private val pageSubject: PublishSubject<Int> = PublishSubject.create()
    private lateinit var pagerAdapter: ImagePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PagerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val uris = readUris(intent)
        pagerAdapter = ImagePagerAdapter(uris)
        binding.imageViewPager.adapter = pagerAdapter
        val current = readCurrentIndex(intent)
        // An index out of range is ignored and the pager keeps its default page; for example,
        // index 3 with 3 uris is skipped.
        if (current >= 0 && current < uris.size) {
            binding.imageViewPager.currentItem = current
        }
        // Rotates the image of each emitted page by 270 degrees and writes it back to its uri
        val async = pageSubject.observeOn(Schedulers.io()).map { index ->
            val uri = pagerAdapter.getImage(index)!!
            val bitmap = contentResolver.loadBitmap(uri)
            val matrix = Matrix()
            matrix.postRotate(270f)
            // With the rotation matrix, the width and height swap in the result, so a 400x300
            // bitmap comes out 300x400.
            val cachedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            contentResolver.openOutputStream(uri)?.use {
                cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The page index is kept with the bitmap so the main-thread subscriber can find the
            // matching view.
            index to cachedBitmap
        }.subscribeOn(Schedulers.io()).share()

        // Because of share(), both subscribers use a single upstream run, so each file is rotated
        // once per tap. Glide requires clearDiskCache to run off the main thread, which is why
        // this subscriber observes on io. retry resubscribes after an error so later taps are
        // still handled.
        addDisposable(async.observeOn(Schedulers.io()).retry().subscribe(
            { Glide.get(applicationContext).clearDiskCache() },
            Timber.Forest::e
        ))

        // doOnError comes before retry, so the snackbar appears for each failed rotation and the
        // chain then resubscribes for the next tap.
        addDisposable(async.observeOn(AndroidSchedulers.mainThread()).doOnError { t ->
            Timber.e(t)
            binding.imageViewPager.showSnackbarRes(StringRes.rotationError)
        }.retry().subscribe(
            { pair ->
                binding.imageViewPager.findViewWithTag<ImageView>("image" + pair.first)?.setImageBitmap(pair.second)
                setResult(295)
            },
            Timber.Forest::e))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.rotate -> {
                pageSubject.onNext(binding.imageViewPager.currentItem)
                true
            }
            ViewIds.share -> {
                pagerAdapter.getImage(binding.imageViewPager.currentItem)?.let {
                    val bitmap = contentResolver.loadBitmap(it)
                    // The file name is the last uri segment plus ".png", so photo.jpg becomes
                    // photo.jpg.png, and a uri with no segment gives image.png.
                    val outputUri = attachmentStorage.getUri((it.lastPathSegment ?: "image") + ".png")
                    // If no output stream can be opened, nothing is written or shared.
                    contentResolver.openOutputStream(outputUri)?.let { outputStream ->
                        outputStream.use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        shareService.share(outputUri, this)
                    }
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
