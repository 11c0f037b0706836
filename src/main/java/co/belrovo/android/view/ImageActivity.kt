/*
 * Shows one remote image full screen. It picks a TV or a handheld layout from the current UI mode
 * and puts the passed name in a label or in the toolbar title. It hands the close button or the
 * toolbar's navigation click to a NavigationClickListener. Glide then loads the URL into the
 * zoomable PhotoView that both layouts share.
 */
package co.belrovo.android.view

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.belrovo.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.chrisbanes.photoview.PhotoView
import androidx.appcompat.app.AppCompatActivity
import unnamed.NavigationClickListener

class ImageActivity : AppCompatActivity() {
    lateinit var uiModeManager: UiModeManager
    lateinit var url: String
    lateinit var name: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the "url" and "name" extras are required, because a missing extra gives null and
        // the unsafe cast to String throws during onCreate.
        url = intent.extras?.get("url") as String
        name = intent.extras?.get("name") as String

        uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            setContentView(R.layout.tv_activity_image)
            // On TV the close button takes focus at once, so a remote's D-pad has something to act
            // on.
            findViewById<ImageView>(R.id.iv_close_image).requestFocus()
            findViewById<ImageView>(R.id.iv_close_image).setOnClickListener(
                NavigationClickListener(0, this)
            )
            findViewById<TextView>(R.id.tv_image_name).text = name
        } else {
            setContentView(R.layout.activity_image)
            findViewById<Toolbar>(R.id.tb_image).title = name
            findViewById<Toolbar>(R.id.tb_image).setNavigationOnClickListener(
                NavigationClickListener(
                    1, this
                )
            )
        }

        findViewById<PhotoView>(R.id.iv_att).visibility = View.VISIBLE
        // The placeholder icon shows until the image arrives and the close icon replaces it if
        // loading fails; Glide ties the request to this activity's lifecycle.
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.ic_image_white)
            .error(R.drawable.ic_close_white)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<PhotoView>(R.id.iv_att))
    }
}
