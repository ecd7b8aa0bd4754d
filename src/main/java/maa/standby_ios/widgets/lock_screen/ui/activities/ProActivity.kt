/*
 * Shows the pro version screen. The base context is swapped for the result of ContextHelper.wrap,
 * then onCreate inflates the layout, applies the shared window and screen settings plus full
 * screen, sets heading fonts, loads an animated crown and wires two buttons. Each button sends its
 * clicks to ClickHandler with this activity and an action index.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import listeners.ClickHandler

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import maa.standby_ios.widgets.lock_screen.R

import app.fonts.FontCache
import app.util.AppUtils

import contexts.ContextHelper

open class ProActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Final, so subclasses cannot skip the wrapping. It runs before onCreate, so everything
     * onCreate does uses the wrapped context.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextHelper.wrap(newBase))
    }

    lateinit var backButton : ImageView
    lateinit var proVersionLayout : LinearLayout
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before every findViewById below, because before inflation those lookups
        // find no views.
        setContentView(R.layout.activity_pro)
        AppUtils.applyWindowSettings(this)
        AppUtils.applyScreenSettings(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        findViewById<TextView>(R.id.title).typeface=FontCache.heading(applicationContext)
        backButton = findViewById(R.id.back)
        proVersionLayout=findViewById(R.id.proVersion)

        findViewById<TextView>(R.id.proLabel).typeface=FontCache.heading(applicationContext)

        val crown = findViewById<ImageView>(R.id.crown)

        Glide.with(this@ProActivity).asGif().load(R.drawable.animated_crown)
            .into(crown)

        // Action 0 handles the back button, action 1 the pro version button.
        backButton.setOnClickListener(ClickHandler(this, 0))

        proVersionLayout.setOnClickListener(ClickHandler(this, 1))

        // The shake starts as soon as the screen is created, with a repeat count of 3.
        YoYo.with(Techniques.Shake).repeat(3).playOn(proVersionLayout)
    }
}
