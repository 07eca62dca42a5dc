/*
 * Feeds a ViewPager a fixed array of image URIs. It creates one ImageItemView per page when the
 * pager asks for it and removes that view when the page is destroyed. The view itself serves as
 * the page key, matched by identity in isViewFromObject.
 */
package ui.gallery

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import widgets.ImageItemView

class ImagePagerAdapter(private val images: Array<Uri>) : PagerAdapter() {
    /**
     * Out-of-range positions return null here, while instantiateItem indexes the array directly.
     */
    fun getImage(position: Int): Uri? {
        return images.getOrNull(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = ImageItemView(container.context)
        view.setImageURI(images[position])
        // Each page is tagged by its position, for example image2 for position 2.
        view.tag = "image$position"
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun getCount() = images.count()
}
